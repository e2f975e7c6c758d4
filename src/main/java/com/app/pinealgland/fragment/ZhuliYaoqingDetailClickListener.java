/*
 * Click handler that opens YaoqingDetailActivity from the assistant fragment, with an intent that
 * carries no extras.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.YaoqingDetailActivity;

class ZhuliYaoqingDetailClickListener implements View.OnClickListener {
    final ZhuliYaoqingFragment zhuliYaoqingFragment;

    ZhuliYaoqingDetailClickListener(ZhuliYaoqingFragment fragment) {
        this.zhuliYaoqingFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.zhuliYaoqingFragment.getActivity(), YaoqingDetailActivity.class);
        this.zhuliYaoqingFragment.startActivity(intent);
    }
}
