/*
 * Click handler that logs the "N_Class_Topup" analytics event and then starts GuoBiTopUpActivity
 * from the fragment's host activity, which getActivity() returns as null once the fragment is
 * detached.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.GuoBiTopUpActivity;
import com.umeng.analytics.MobclickAgent;

class TopUpClickListener implements View.OnClickListener {
    final PublicClassFragment fragment;

    TopUpClickListener(PublicClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "N_Class_Topup");
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), GuoBiTopUpActivity.class));
    }
}
