/*
 * Click handler that only records the "kremark" analytics event through MobclickAgent with the
 * fragment's activity as context, changing nothing on screen.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ServiceRemarkClickListener implements View.OnClickListener {
    final RandomZhiMingFragment fragment;

    ServiceRemarkClickListener(RandomZhiMingFragment randomZhiMingFragment) {
        this.fragment = randomZhiMingFragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.fragment.getActivity(), "kremark");
    }
}
