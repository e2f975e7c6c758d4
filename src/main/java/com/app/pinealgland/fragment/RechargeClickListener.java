/*
 * Click handler that opens RechargeActivity, starting it through the fragment with the fragment's
 * activity as the intent context.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.mine.activity.RechargeActivity;

class RechargeClickListener implements View.OnClickListener {
    final RandomZhiMingFragment fragment;

    RechargeClickListener(RandomZhiMingFragment randomZhiMingFragment) {
        this.fragment = randomZhiMingFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), RechargeActivity.class));
    }
}
