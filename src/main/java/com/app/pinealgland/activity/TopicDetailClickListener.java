/*
 * Opens TopicDetailActivity from a topic row. It packs the topic's display fields and author into
 * extras and logs an analytics event before starting.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.entity.TopicEntity;
import com.umeng.analytics.MobclickAgent;

class TopicDetailClickListener implements View.OnClickListener {
    final SearchPersonResultActivity.TopicListAdapter holder;
    final TopicEntity entity;

    TopicDetailClickListener(SearchPersonResultActivity.TopicListAdapter holder, TopicEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(holder.activity, TopicDetailActivity.class);
        intent.putExtra("title", entity.getTitle());
        intent.putExtra("topic_id", entity.getDbId());
        // The topic title is sent under both "title" and "content".
        intent.putExtra("content", entity.getTitle());
        intent.putExtra("topic_icon", entity.getIcon());
        intent.putExtra("userType", entity.getIsShowAuthIcon());
        // The comment count goes through Integer.valueOf. If it were a non-numeric string this
        // would throw NumberFormatException.
        intent.putExtra("commentNum", Integer.valueOf(entity.getCommentNum()));
        intent.putExtra("viewNum", entity.getViewNum());
        intent.putExtra("ownname", entity.getUsername());
        intent.putExtra("uid", entity.getUid());
        // "reload" is always true from this entry point.
        intent.putExtra("reload", true);
        MobclickAgent.onEvent(holder.activity, "shouye_xinqing");
        holder.activity.startActivity(intent);

    }
}
