/*
 * Item click handler for the gift list that hands the clicked adapter view and row position to the
 * presenter, which decides what selecting that gift means. The row id is ignored.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

class GiftRewardItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final GiftRewardActivity activity;

    GiftRewardItemClickListener(GiftRewardActivity giftRewardActivity) {
        activity = giftRewardActivity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.presenter.selectItem(parent, position);
    }
}
