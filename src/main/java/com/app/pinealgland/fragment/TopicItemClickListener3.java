/*
 * Click handler that opens TopicDetailActivity for one topic by copying the topic's fields into
 * intent extras; the topic is fixed when the listener is created, not looked up at click time.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.activity.TopicDetailActivity;
import com.app.pinealgland.entity.TopicItem;

class TopicItemClickListener3 implements View.OnClickListener {
    final PostFragment.TopicAdapter owner;
    final TopicItem topic;

    TopicItemClickListener3(PostFragment.TopicAdapter owner, TopicItem topic) {
        this.owner = owner;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getContext(), TopicDetailActivity.class);
        intent.putExtra("title", topic.getTitle());
        intent.putExtra("topic_id", topic.getTopicId());
        // The "content" extra also carries the title.
        intent.putExtra("content", topic.getTitle());
        intent.putExtra("topic_icon", topic.getTopicIcon());
        intent.putExtra("isV", topic.getIsV());
        intent.putExtra("userType", topic.getUserType());
        intent.putExtra("ownname", topic.getOwnName());
        // An empty comment count becomes 0; a non-empty one must be numeric, or Integer.parseInt
        // throws NumberFormatException.
        if (!TextUtils.isEmpty(topic.getCommentNum())) {
            intent.putExtra("commentNum", Integer.parseInt(topic.getCommentNum()));
        } else {
            intent.putExtra("commentNum", 0);
        }
        // viewNum is passed as the raw string only when it is non-empty.
        if (!TextUtils.isEmpty(topic.getViewNum())) {
            intent.putExtra("viewNum", topic.getViewNum());
        } else {
            intent.putExtra("praiseNum", 0);
        }
        intent.putExtra("uid", topic.getUid());
        intent.putExtra("reload", true);
        // type has no empty check, so it must hold an integer string: "2" gives extra 2, while ""
        // throws NumberFormatException.
        intent.putExtra("type", Integer.parseInt(topic.getType()));
        intent.putExtra("showOrderTitle",topic.getShowOrderTitle());
        owner.getContext().startActivity(intent);
    }
}
