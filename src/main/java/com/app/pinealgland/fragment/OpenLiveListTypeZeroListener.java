/*
 * Click handler that opens LiveListActivity with its PARAM_TYPE extra set to 0;
 * OpenLiveListTypeOneListener differs only by passing 1.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.ui.video.view.LiveListActivity;

class OpenLiveListTypeZeroListener implements View.OnClickListener {
    final PublicClassFragment fragment;

    OpenLiveListTypeZeroListener(PublicClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LiveListActivity.class);
        // The key is a literal string, so it must match exactly the key LiveListActivity reads.
        intent.putExtra("com.app.pinealgland.ui.video.view.LiveListActivity.PARAM_TYPE", 0);
        fragment.startActivity(intent);
    }
}
