/*
 * Runs after each load of the gift list and brings the activity's shared selection state back in
 * line with what the adapter now holds.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.entity.GiftItem;

/**
 * After a page: ends the refresh, keeps giftIdList as the ids of the gifts that can still be
 * exchanged (checking them too while select-all is on), shows the empty area when there are no
 * gifts and updates the amount.
 */
class GainMyGiftRefreshListener implements PagedListAdapter.PageLoadListener {
    final GainMyGiftActivity activity;

    GainMyGiftRefreshListener(GainMyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int count) {
        activity.listView.onRefreshComplete();
        activity.progressBar.setVisibility(View.GONE);
        // giftIdList is rebuilt from scratch from adapter.getList(), so ids of gifts that are no
        // longer listed or no longer exchangeable drop out.
        activity.giftIdList.clear();
        for (GiftItem gift : activity.adapter.getList()) {
            if ("0".equals(gift.getStatus())) {
                activity.giftIdList.add(gift.getId());
                // Gifts that arrive while select-all is on are checked too, so a newly loaded page
                // follows the box.
                if (activity.selectAllBox.isChecked()) {
                    gift.setChecked(true);
                }
            }
        }
        activity.emptyArea.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        // Called last, after the loop, so the selection counts every gift checked above.
        SelectAllCheckedListener.updateSelection(activity);
    }

    @Override
    public void onFailed(String message) {
        // On failure the list, giftIdList and the selection are left as they were.
        activity.listView.onRefreshComplete();
        activity.progressBar.setVisibility(View.GONE);
        activity.showToast(message, false);
    }
}
