/*
 * Item click handler for ZhiboFragment's live list. The LiveRoom at the tapped position is read
 * from the list view's own adapter, and its status string picks openWatchActivity for "0" and
 * openApplyActivity for anything else.
 */
package com.app.pinealgland.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.LiveRoom;

/**
 * Opens the tapped live: a foreshow (status "0") plays in the watch screen, a replay or a live now
 * opens the live's detail screen.
 */
class ZhiboItemClickListener implements AdapterView.OnItemClickListener {
    final ZhiboFragment fragment;

    ZhiboItemClickListener(ZhiboFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LiveRoom entity = (LiveRoom) parent.getAdapter().getItem(position);
        // equals is called on the literal, so a null status goes to openApplyActivity.
        if ("0".equals(entity.getStatus())) {
            fragment.openWatchActivity(entity);
        } else {
            fragment.openApplyActivity(entity);
        }
    }
}
