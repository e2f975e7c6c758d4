/*
 * Click handler for a comment's avatar in the topic comment list; it starts NewZoneActivity from
 * the adapter's fragment, with the author's uid as the "uid" extra.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.entity.CommentItem;
import com.app.pinealgland.mine.activity.NewZoneActivity;

/**
 * Opens the zone of the comment's author.
 */
class AvatarClickListener implements View.OnClickListener {
    final TopicDetailFragement.TopicCommentAdapter adapter;
    final CommentItem item;

    AvatarClickListener(TopicDetailFragement.TopicCommentAdapter adapter, CommentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The intent is built and started through the fragment, so the fragment must be attached
        // to an activity when the tap arrives.
        Intent intent = new Intent(adapter.fragment.getActivity(), NewZoneActivity.class);
        intent.putExtra("uid", item.getComment().getUid());
        adapter.fragment.startActivity(intent);
    }
}
