/*
 * Static helpers that build a small text popup and place a PopupWindow beside an anchor view,
 * mostly at absolute window coordinates taken from getLocationInWindow, plus a delayed dismissal
 * through DismissTask.
 */
package com.app.pinealgland.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.utils.DisplayUtil;
import com.app.pinealgland.utils.ThreadUtils;

import java.lang.ref.WeakReference;

/**
 * @Description: Help you show popup with specific gravity.
 */
public class PopupHelper {

    public static PopupWindow createOrangePopup(Activity activity, String text) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_orange_pop_view, null);
        TextView popText = (TextView) contentView.findViewById(R.id.text);
        popText.setText(text);
        // The content is measured unconstrained so that its size is known before the popup is
        // shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        // The window takes no focus, and a set background lets outside touches dismiss it on older
        // platform releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        return popupWindow;
    }

    /**
     * make popup showing above anchor.
     *
     * @param parentView parentView.
     * @param anchorView anchorView.
     * @param popup      popup.
     */
    public static void showAbove(View parentView, View anchorView, PopupWindow popup) {
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // x is the anchor's left edge and y is its top minus the popup's configured height. An
        // anchor at (100, 500) and a height of 80 put the popup's corner at (100, 420).
        popup.showAtLocation(parentView,
                Gravity.NO_GRAVITY,
                location[0],
                location[1] - popup.getHeight());
    }

    public static void showAboveCentered(View parentView, View anchorView, PopupWindow popup) {
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // The anchor is measured without a width limit, and x moves left by half that width. A
        // left edge of 200 and a width of 120 give x 140.
        anchorView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0);
        int discountPricewidth = anchorView.getMeasuredWidth();
        popup.showAtLocation(parentView, Gravity.NO_GRAVITY, location[0] - discountPricewidth / 2
                , location[1] - popup.getHeight());
    }

    /**
     * make popup showing left of anchor.
     *
     * @param parentView parentView.
     * @param anchorView anchorView.
     * @param popup      popup.
     */
    public static void showLeftOf(View parentView, View anchorView, PopupWindow popup) {
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // x is the anchor's left edge minus the popup's configured width, and y is the anchor's
        // top.
        popup.showAtLocation(parentView,
                Gravity.NO_GRAVITY,
                location[0] - popup.getWidth(),
                location[1]);

    }

    /**
     * make popup showing right of anchor.
     *
     * @param parentView parentView.
     * @param anchorView anchorView.
     * @param popup      popup.
     */
    public static void showRightOf(View parentView, View anchorView, PopupWindow popup) {
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // This uses the anchor's laid-out width, not a measured one, so the anchor must already be
        // laid out.
        popup.showAtLocation(parentView,
                Gravity.NO_GRAVITY,
                location[0] + anchorView.getWidth(),
                location[1]);
    }


    public static void dismissAfter(PopupWindow popupWindow, int seconds) {
        WeakReference<PopupWindow> popupWindowWeakReference = new WeakReference<PopupWindow>(popupWindow);
        // The delay is seconds times 1000 milliseconds, so 3 gives 3000. DismissTask skips a
        // window that was collected meanwhile.
        ThreadUtils.postOnMainDelayed(new DismissTask(popupWindowWeakReference), seconds * 1000);
    }

    public static void showAsDropDownCentered(PopupWindow popupWindow, View mTvTitle) {
        // measure(0, 0) passes unspecified specs. xPos is half the size difference, always applied
        // leftward. An anchor 100 wide and a popup 300 wide give an offset of -100, which lines up
        // their midpoints. The popup sits 5 dp below the anchor.
        popupWindow.getContentView().measure(0, 0);
        int width = popupWindow.getContentView().getMeasuredWidth();
        int xPos = Math.abs(mTvTitle.getWidth() - width) / 2;
        popupWindow.showAsDropDown(mTvTitle, -xPos, DisplayUtil.dpToPx(5, AppApplication.getApp()));
    }
}
