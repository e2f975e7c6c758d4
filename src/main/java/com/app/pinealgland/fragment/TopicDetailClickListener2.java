/*
 * On tap, saves the row's current background drawable in the static AppApplication.topicBackgound,
 * then opens the topic's detail for this topic and row position through the home adapter.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.TopicEntity2;

class TopicDetailClickListener2 implements View.OnClickListener {
  final NewPageFragment.HomeListAdapter fragmentBinding;
  final NewPageFragment.TopicViewHolder viewHolder;
  final TopicEntity2 topic;
  final int position;

  TopicDetailClickListener2(NewPageFragment.HomeListAdapter homeAdapter,
                            NewPageFragment.TopicViewHolder holder, TopicEntity2  topic, int position) {
    this.fragmentBinding = homeAdapter;
    this.viewHolder = holder;
    this.topic = topic;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // The drawable is stored before the detail opens, so openTopicDetail already finds this row's
    // background in the static; it stays held there until the next tap overwrites it.
    AppApplication.topicBackgound = viewHolder.topicBgImage.getDrawable();
    fragmentBinding.openTopicDetail(topic, position);
  }
}
