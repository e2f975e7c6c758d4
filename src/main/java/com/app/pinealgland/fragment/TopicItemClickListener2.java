/*
 * Item-click handler for a list inside a topic row. Any item tap saves the row's background
 * drawable in AppApplication.topicBackgound and opens this topic's detail. The position passed on
 * is the clicked item's index in that inner list, not the topic's row position.
 */
package com.app.pinealgland.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.TopicEntity2;

class TopicItemClickListener2 implements AdapterView.OnItemClickListener {
  final NewPageFragment.HomeListAdapter holder;
  final NewPageFragment.TopicViewHolder viewHolder;
  final TopicEntity2 topic;

  TopicItemClickListener2(NewPageFragment.HomeListAdapter homeAdapter,
                          NewPageFragment.TopicViewHolder holder, TopicEntity2  topic) {
    this.holder = homeAdapter;
    this.viewHolder = holder;
    this.topic = topic;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
    AppApplication.topicBackgound = viewHolder.topicBgImage.getDrawable();
    // The same topic opens whichever inner item was tapped; only the position differs, e.g.
    // tapping the third item passes 2.
    holder.openTopicDetail(topic, position);
  }
}
