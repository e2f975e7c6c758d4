// Small working replacement for the michaelye EasyDialog library (not served by any registry): an android.app.Dialog holding the layout on a coloured panel, placed beside the attached view.
package com.michael.easydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class EasyDialog {
    private final Dialog dialog;
    private final FrameLayout panel;
    private View attachedView;
    /** Side of the attached view: 0 above, 1 below, 2 left, 3 right. */
    private int gravity = 1;
    private boolean matchParent = true;
    private int marginLeft, marginRight;

    public EasyDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        panel = new FrameLayout(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(pad, pad, pad, pad);
        dialog.setContentView(panel);
    }

    public EasyDialog setLayout(View layout) {
        panel.removeAllViews();
        if (layout.getParent() != null) ((ViewGroup) layout.getParent()).removeView(layout);
        panel.addView(layout);
        return this;
    }

    public EasyDialog setBackgroundColor(int color) {
        panel.setBackgroundColor(color);
        return this;
    }

    public EasyDialog setLocationByAttachedView(View view) {
        this.attachedView = view;
        return this;
    }

    public EasyDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public EasyDialog setTouchOutsideDismiss(boolean dismiss) {
        dialog.setCanceledOnTouchOutside(dismiss);
        return this;
    }

    public EasyDialog setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
        return this;
    }

    public EasyDialog setMarginLeftAndRight(int left, int right) {
        this.marginLeft = left;
        this.marginRight = right;
        return this;
    }

    /**
     * Only the panel's position is set here; no triangle is drawn toward the attached view, unlike
     * EasyDialog, which draws one on the panel's side facing that view.
     */
    public EasyDialog show() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            int screenWidth = panel.getResources().getDisplayMetrics().widthPixels;
            params.width = matchParent ? screenWidth - marginLeft - marginRight : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.x = marginLeft;
            if (attachedView != null) {
                int[] at = new int[2];
                attachedView.getLocationOnScreen(at);
                panel.measure(View.MeasureSpec.makeMeasureSpec(screenWidth - marginLeft - marginRight, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.UNSPECIFIED);
                int w = panel.getMeasuredWidth(), h = panel.getMeasuredHeight();
                switch (gravity) {
                    case 0: params.y = at[1] - h; break;
                    case 2: params.x = at[0] - w; params.y = at[1]; break;
                    case 3: params.x = at[0] + attachedView.getWidth(); params.y = at[1]; break;
                    default: params.y = at[1] + attachedView.getHeight(); break;
                }
                if (!matchParent && (gravity == 0 || gravity == 1)) {
                    params.x = Math.max(marginLeft, Math.min(at[0] + (attachedView.getWidth() - w) / 2, screenWidth - marginRight - w));
                }
            }
            window.setAttributes(params);
        }
        dialog.show();
        return this;
    }
}
