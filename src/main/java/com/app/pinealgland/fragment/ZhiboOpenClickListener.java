/*
 * Click handler for starting a live in ZhiboFragment. Like ShowOrderButtonListener, it branches on
 * the signed-in user's type string: "1" starts ApplyLiveActivity and "2" shows a waiting toast.
 * Any other value, null included, starts ApplyListenerWebActivity.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.ApplyLiveActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.ApplyListenerWebActivity;

/**
 * Opens the live application for a listener ("1"); a pending listener ("2") is told to wait, anyone
 * else is sent to the listener application.
 */
class ZhiboOpenClickListener implements View.OnClickListener {
    final ZhiboFragment fragment;

    ZhiboOpenClickListener(ZhiboFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(Account.getInstance().getUser().type)) {
            fragment.startActivity(new Intent(fragment.getActivity(), ApplyLiveActivity.class));
        } else if ("2".equals(Account.getInstance().getUser().type)) {
            fragment.showToast5("慧员认证中，请耐心等候...", false);
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), ApplyListenerWebActivity.class));
        }
    }
}
