/*
 * Handles a tap on the watch screen's action control. It shows a toast and does nothing more when
 * the signed-in user is the anchor of this live.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.Account;

class ActionClickListener implements View.OnClickListener {
    final ZhiboWatchActivity activity;

    ActionClickListener(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Account.getInstance().getUid().equals(activity.anchorUid)) {
            activity.showToast("不能对自己操作", false);
        } else {
            // When liveStatus is "0" the tap calls buyCourse. Any other value opens giftTourWindow
            // at rootLayout.
            if (activity.liveStatus.equals("0")) {
                activity.buyCourse();
            } else {
                activity.giftTourWindow.showPopupWindow(activity.rootLayout);
            }
        }
    }
}
