/*
 * Single-choice selection for RewardActivity's price list: the tapped row becomes the only
 * selected RewardItem, and its price is copied into selectedPrice.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

class RewardItemClickListener implements AdapterView.OnItemClickListener {
    final RewardActivity activity;

    RewardItemClickListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every item is cleared and only the tapped one is set again, e.g. tapping row 2 of 4
        // leaves rows 0, 1 and 3 unselected.
        for (int i = 0; i < parent.getAdapter().getCount(); i++) {
            RewardActivity.RewardItem rewardItem = (RewardActivity.RewardItem) parent.getAdapter().getItem(i);
            rewardItem.setSelected(false);
            if (i == position) {
                rewardItem.setSelected(true);
                activity.selectedPrice = rewardItem.getPrice();
            }
        }
        // Rebinds the list so each row redraws its selected state.
        activity.rewardAdapter.notifyDataSetChanged();
    }
}
