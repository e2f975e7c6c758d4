/*
 * Shares a topic from a search row. It first reports the share through countShare with type "8",
 * then opens the share flow.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.TopicEntity;
import com.app.pinealgland.utils.ShareHelper;

class TopicShareClickListener implements View.OnClickListener {
    final SearchPersonResultActivity.TopicListAdapter holder;
    final TopicEntity entity;

    TopicShareClickListener(SearchPersonResultActivity.TopicListAdapter holder, TopicEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        SearchPersonResultActivity.countShare(holder.activity, entity.getUid(), entity.getDbId(), "8");
        // The topic content is passed both as the share text and as the last argument, with the
        // icon and id in between.
        ShareHelper.getInstance().shareTopic(holder.activity, entity.getContent(),
                entity.getIcon(), entity.getDbId(), entity.getContent());
    }
}
