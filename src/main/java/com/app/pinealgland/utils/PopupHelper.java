/*
 * Wraps one content view in a PopupWindow and shows it in several placements. Every show method
 * except showAsDropDown builds a fresh PopupWindow, either wrap-width or full-width, with a
 * transparent background and outside touch and focus enabled. showAsDropDown reuses the last
 * window instead. dismiss and setFocusableOutside act on the current window, so a show or create
 * method must have run first.
 */
package com.app.pinealgland.utils;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.app.pinealgland.R;

public class PopupHelper {


    /**
     * Width modes for createPopup. Any other value keeps the current popupWindow, which must then
     * already exist.
     */
    private static final int WIDTH_WRAP = 0;
    private static final int WIDTH_MATCH = 1;

    private View           contentView;
    private PopupWindow popupWindow;

    public PopupHelper(View contentView) {
        this.contentView = contentView;
    }

    public void showAsDropDown(View anchor){
        // Only the first call creates the window; later calls show the same instance.
        if (popupWindow == null){
            createPopup(WIDTH_WRAP);
        }
        popupWindow.showAsDropDown(anchor);
    }

    public void showAsDropDownAt(View anchor, int xoff, int yoff){
        createPopup(WIDTH_WRAP);
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAtLocation(View parent, int gravity, int x, int y){
        createPopup(WIDTH_WRAP);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Requires that a popup was created earlier, because popupWindow starts out null.
     */
    public void dismiss(){
        if (popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    public void showAboveView(View anchor){
        showAboveViewAt(anchor, 0, 0);
    }

    public void showAboveViewAt(View anchor, int offsetX, int offsetY){
        createPopup(WIDTH_WRAP);
        popupWindow.setAnimationStyle(R.style.AnimationUpPopup);
        // Measures the content so its height is known before it is placed above the anchor.
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int yMove = contentView.getMeasuredHeight();
        int[] pos = new int[2];
        anchor.getLocationInWindow(pos);
        // Puts the popup's top edge one popup height above the anchor's top, in window
        // coordinates. An anchor at y 800 with a 200 px popup and no offset gives y 600.
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, pos[0] + offsetX, pos[1] - yMove + offsetY);
    }

    public void showFromBottom(View parent){
        createPopup(WIDTH_MATCH);
        popupWindow.setAnimationStyle(R.style.AnimationFromButtom);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    public void showFromTop(View parent){
        createPopup(WIDTH_MATCH);
        popupWindow.setAnimationStyle(R.style.AnimationFromTop);
        // Shown 25dp below the top edge, using the value from getDisplayOffset.
        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, 0, getDisplayOffset());
    }

    public void setFocusableOutside(boolean focusable){
        if (focusable){
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }else {
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
        }
    }

    public void createPopup(int type){
        if (type == WIDTH_WRAP){
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (type == WIDTH_MATCH){
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Colour 0 is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        setFocusableOutside(true);
    }

    private int  getDisplayOffset(){
        // 25dp 转换为像素
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Uses the system display density, so density 3.0 gives 75 px.
        return Math.round(25 * density);
    }
}
