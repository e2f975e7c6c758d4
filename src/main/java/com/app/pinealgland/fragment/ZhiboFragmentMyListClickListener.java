/*
 * Click handler that opens ZhiboMyListActivity from the live fragment and hides the new-message
 * icon.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.ZhiboMyListActivity;

class ZhiboFragmentMyListClickListener implements View.OnClickListener {
    final ZhiboFragment zhiboFragment;

    ZhiboFragmentMyListClickListener(ZhiboFragment fragment) {
        this.zhiboFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.zhiboFragment.getActivity(), ZhiboMyListActivity.class);
        this.zhiboFragment.startActivity(intent);
        // The icon is hidden on every click with INVISIBLE, so it keeps its place in the layout.
        this.zhiboFragment.newMsgIcon.setVisibility(View.INVISIBLE);
    }
}
