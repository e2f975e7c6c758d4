/*
 * Click handler in InteractionFragment's reply list that starts TopicDetailActivity for one
 * TopicItem. It copies the item's fields into extras and sets "reload" to true. The context comes
 * from the adapter's initLifecycleHelper(), which is called once for the intent and again to start
 * it.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.activity.TopicDetailActivity;
import com.app.pinealgland.entity.TopicItem;

/**
 * Opens the detail of the topic that was replied to.
 */
class TopicDetailClickListener implements View.OnClickListener {
    final InteractionFragment.ReplyAdapter adapter;
    final TopicItem topic;

    TopicDetailClickListener(InteractionFragment.ReplyAdapter adapter, TopicItem topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.initLifecycleHelper(), TopicDetailActivity.class);
        intent.putExtra("title", topic.getTitle());
        intent.putExtra("topic_id", topic.getTopicId());
        // "content" is also filled with the title, not with a separate body.
        intent.putExtra("content", topic.getTitle());
        intent.putExtra("topic_icon", topic.getTopicIcon());
        intent.putExtra("isV", topic.getIsV());
        intent.putExtra("userType", topic.getUserType());
        intent.putExtra("ownname", topic.getOwnName());
        // commentNum and type arrive as strings and are parsed to int. An empty commentNum becomes
        // 0, and an empty type leaves its extra out. A non-numeric value throws
        // NumberFormatException.
        intent.putExtra("commentNum", TextUtils.isEmpty(topic.getCommentNum()) ? 0 : Integer.parseInt(topic.getCommentNum()));
        intent.putExtra("viewNum", topic.getViewNum());
        intent.putExtra("uid", topic.getUid());
        intent.putExtra("reload", true);
        if (!TextUtils.isEmpty(topic.getType())) {
            intent.putExtra("type", Integer.parseInt(topic.getType()));
        }
        intent.putExtra("showOrderTitle", topic.getShowOrderTitle());
        adapter.initLifecycleHelper().startActivity(intent);
    }
}
