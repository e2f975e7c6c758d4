/*
 * Click handler for an article row in the search results. It opens LongStoryActivity for that
 * article and records an analytics event first.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.entity.MessageEntity;
import com.umeng.analytics.MobclickAgent;

class ArticleItemClickListener implements View.OnClickListener {
    final SearchPersonResultActivity.ArticleListAdapter holder;
    final MessageEntity article;

    ArticleItemClickListener(SearchPersonResultActivity.ArticleListAdapter holder, MessageEntity article) {
        this.holder = holder;
        this.article = article;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(holder.activity, LongStoryActivity.class);
        // The key is "topic_Id" with a capital I, unlike the "topic_id" key
        // TopicDetailClickListener sends. Each target activity reads its own exact key.
        intent.putExtra("title", article.getTitle());
        intent.putExtra("topic_Id", article.getDbId());
        // Passing "hide" as true is the only flag this row sets for the opened screen.
        intent.putExtra("hide",true);
        MobclickAgent.onEvent(holder.activity, "shouye_changwenzhang");
        holder.activity.startActivity(intent);
    }
}
