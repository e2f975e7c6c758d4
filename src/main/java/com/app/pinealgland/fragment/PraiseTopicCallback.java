/*
 * Handles the server reply to praising a topic. On success it sets the fragment's liked flag,
 * redraws the adapter and broadcasts "refreshPraise" app-wide. On failure it shows the server's
 * message.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Marks the topic as praised and tells the topic lists ("refreshPraise" with the item's position
 * and comment count) so they count the praise too.
 */
class PraiseTopicCallback extends ResponseHandler {
    final TopicDetailFragement.TopicCommentAdapter adapter;

    PraiseTopicCallback(TopicDetailFragement.TopicCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // The flag is set only after the server confirms; the adapter then redraws so the row
        // shows it.
        adapter.fragment.isLiked = true;
        adapter.notifyDataSetChanged();
        Intent intent = new Intent("refreshPraise");
        intent.putExtra("position", adapter.fragment.position);
        // position and commentNum are read from the fragment when the reply arrives, not when the
        // request was sent.
        intent.putExtra("commentNum", adapter.fragment.commentNum);
        // Sent through the application context as a global broadcast, so every registered
        // "refreshPraise" receiver in the app gets it.
        AppApplication.getApp().sendBroadcast(intent);
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {
        adapter.fragment.showToast5(msg, false);
    }
}
