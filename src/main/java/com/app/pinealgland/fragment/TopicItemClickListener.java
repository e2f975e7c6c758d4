/*
 * Opens a topic's detail when an item in the row's inner list is clicked. It first stores the
 * row's background drawable in the static AppApplication.topicBackgound.
 */
package com.app.pinealgland.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.TopicEntity2;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final HotFragment.TopicViewHolder viewHolder;
    final TopicEntity2 story;
    final HotFragment.HotTopicAdapter holder;

    TopicItemClickListener(HotFragment.HotTopicAdapter hotTopicAdapter, HotFragment.TopicViewHolder topicViewHolder, TopicEntity2 entity2) {
        this.holder = hotTopicAdapter;
        this.viewHolder = topicViewHolder;
        this.story = entity2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int topicPosition,
                            long id) {
        // The drawable comes from the topic row bound to this listener, not from the clicked item.
        AppApplication.topicBackgound = viewHolder.topicBgImage.getDrawable();
        // The clicked item's position in the AdapterView is passed, whereas the cover and preview
        // listeners pass a row position stored at bind time.
        holder.openTopicDetail(story, topicPosition);

    }

}
