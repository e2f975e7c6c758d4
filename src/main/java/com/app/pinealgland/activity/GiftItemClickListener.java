/*
 * Item click listener that makes the tapped gift the single selection: every gift is disabled
 * except the one at the clicked position, then the adapter redraws. GiftPayClickListener later
 * reads that enabled gift.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

class GiftItemClickListener implements AdapterView.OnItemClickListener {
    final GiftPlayTourActivity activity;

    GiftItemClickListener(GiftPlayTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < activity.gifts.size(); i++) {
            activity.gifts.get(i).setEnabled(i == position);
        }
        activity.giftAdapter.notifyDataSetChanged();
    }
}
