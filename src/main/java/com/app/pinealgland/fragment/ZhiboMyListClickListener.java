/*
 * Click handler that logs an analytics event, opens ZhiboMyListActivity and then hides the
 * fragment's new-message icon.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.ZhiboMyListActivity;
import com.umeng.analytics.MobclickAgent;

class ZhiboMyListClickListener implements View.OnClickListener {
    final PublicClassFragment fragment;

    ZhiboMyListClickListener(PublicClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "N_Class_Notification");
        Intent intent = new Intent(fragment.getActivity(), ZhiboMyListActivity.class);
        fragment.startActivity(intent);
        // INVISIBLE keeps the icon's layout space, so the views around it do not shift.
        fragment.newMsgIcon.setVisibility(View.INVISIBLE);
    }
}
