/*
 * Response handler for a topic deletion: success shows a toast and removes the topic from the
 * fragment's topicAdapter, and failure shows a toast and leaves the list unchanged.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.entity.TopicItem;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class DeleteTopicCallback extends ResponseHandler {
    final PostFragment.TopicAdapter holder;
    final TopicItem topic;

    DeleteTopicCallback(PostFragment.TopicAdapter holder, TopicItem topic) {
        this.holder = holder;
        this.topic = topic;
    }

    @Override
    protected void onSuccessResponse(JSONObject data) {
        holder.showToast4("删除成功", false);
        // The row is removed only after the server reports success, so it stays visible until
        // then.
        holder.fragment.topicAdapter.remove(topic);
    }

    @Override
    protected void onErrorResponse(Throwable ex, String feedback, String info) {
        holder.showToast4("删除失败", false);
    }
}
