/*
 * Click handler that opens LiveListActivity with its PARAM_TYPE extra set to 1;
 * OpenLiveListTypeZeroListener differs only by passing 0.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.ui.video.view.LiveListActivity;

class OpenLiveListTypeOneListener implements View.OnClickListener {
    final PublicClassFragment fragment;

    OpenLiveListTypeOneListener(PublicClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LiveListActivity.class);
        // The key is a literal string, so it must match exactly the key LiveListActivity reads.
        intent.putExtra("com.app.pinealgland.ui.video.view.LiveListActivity.PARAM_TYPE", 1);
        fragment.startActivity(intent);
    }
}
