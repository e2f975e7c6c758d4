/*
 * Switches the player list into detail mode. It hides the holder's no-comment layout, disables
 * pull-to-refresh, sets showDetail, removes each local comment from the adapter, appends one blank
 * CommentEntity and hides the comment bar.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.CommentEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PlayerAddCommentClickListener implements View.OnClickListener {
    private final PlayRecordListActivity.PlayerAdapter adapter;
    private final PlayRecordListActivity.PlayerHolder holder;

    PlayerAddCommentClickListener(PlayRecordListActivity.PlayerAdapter adapter, PlayRecordListActivity.PlayerHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.noCommentLayout.setVisibility(View.GONE);

        // Every step after hiding the layout runs only on the first switch; while showDetail is
        // already set, a tap just hides the layout.
        if (!adapter.activity.showDetail) {
            adapter.activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
            adapter.activity.showDetail = true;
            for (int i = 0; i < adapter.activity.localComments.size(); i++) {
                adapter.activity.playerAdapter.remove(adapter.activity.localComments.get(i));
            }
            CommentEntity entity = new CommentEntity();
            adapter.activity.playerAdapter.addItem(entity);
            adapter.activity.commentLayout.setVisibility(View.GONE);
        }
    }
}
