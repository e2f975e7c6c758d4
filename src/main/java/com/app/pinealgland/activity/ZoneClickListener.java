/*
 * Click listener for a comment row that opens the profile of the comment's author through
 * ActivityIntentHelper.toZoneActivity.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.view.View;

import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.logic.ActivityIntentHelper;

/**
 * Opens the profile of the comment's author.
 */
class ZoneClickListener implements View.OnClickListener {
    final LongStoryCommentActivity.CommentAdapter adapter;
    final CommentEntity comment;

    ZoneClickListener(LongStoryCommentActivity.CommentAdapter adapter, CommentEntity comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // The cast requires adapter.initLifecycleHelper() to return an Activity. The uid comes
        // from the comment bound when the listener was created, not from the tapped view.
        ActivityIntentHelper.toZoneActivity((Activity) adapter.initLifecycleHelper(), comment.getUid());
    }
}
