/*
 * Click handler that opens RechargeActivity from the random-talk fragment, with no extras and no
 * analytics event.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.mine.activity.RechargeActivity;

// 充值金币
class RandomTalkRechargeClickListener implements View.OnClickListener {
    final RandomTalkFragment fragment;

    RandomTalkRechargeClickListener(RandomTalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.startActivity(new Intent(
                fragment.getActivity(), RechargeActivity.class));
    }
}
