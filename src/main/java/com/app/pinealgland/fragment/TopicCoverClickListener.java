/*
 * When tapped, stores the row's background drawable in the static AppApplication.topicBackgound.
 * It then opens the topic's detail through the adapter, with the row position captured at bind
 * time.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.TopicEntity2;

class TopicCoverClickListener implements View.OnClickListener {
    final HotFragment.TopicViewHolder viewHolder;
    final TopicEntity2 story;
    final int position;
    final HotFragment.HotTopicAdapter holder;

    TopicCoverClickListener(HotFragment.HotTopicAdapter hotTopicAdapter, HotFragment.TopicViewHolder topicViewHolder, TopicEntity2 entity2, int position) {
        this.holder = hotTopicAdapter;
        this.viewHolder = topicViewHolder;
        this.story = entity2;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so this is whatever the image shows then, or null if it has no
        // drawable.
        AppApplication.topicBackgound = viewHolder.topicBgImage.getDrawable();
        holder.openTopicDetail(story, position);
    }
}
