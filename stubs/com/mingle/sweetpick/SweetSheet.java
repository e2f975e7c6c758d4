// Small working replacement for the zzz40500 SweetSheet library (not served by any registry): show() adds the menu to the bottom of the parent over a dimmed cover; a click on the cover dismisses it.
package com.mingle.sweetpick;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mingle.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;

public class SweetSheet {

    public interface OnMenuItemClickListener {
        /** Returning true dismisses the sheet. */
        boolean onItemClick(int position, MenuEntity menuEntity);
    }

    private final ViewGroup parent;
    private List<MenuEntity> menuList = new ArrayList<>();
    private Delegate delegate = new RecyclerViewDelegate(false);
    private OnMenuItemClickListener listener;
    private FrameLayout cover;

    public SweetSheet(ViewGroup parent) {
        this.parent = parent;
    }

    public void setMenuList(List<MenuEntity> menuList) {
        this.menuList = menuList;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the library's sheet, which animates in, this one appears at once, with its menu half
     * the screen tall at the bottom over a fixed translucent black cover; calling it again while
     * shown does nothing.
     */
    public void show() {
        if (cover != null) return;
        cover = new FrameLayout(parent.getContext());
        cover.setBackgroundColor(0x66000000);
        cover.setOnClickListener(v -> dismiss());
        View menu = delegate.createView(parent.getContext(), menuList, this);
        menu.setClickable(true);
        cover.addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getResources().getDisplayMetrics().heightPixels / 2, Gravity.BOTTOM));
        parent.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (cover == null) return;
        parent.removeView(cover);
        cover = null;
    }

    void onItemClick(int position) {
        if (listener != null && listener.onItemClick(position, menuList.get(position))) dismiss();
    }
}
