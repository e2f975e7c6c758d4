/*
 * On tap of the topic image, saves the row's current background drawable in
 * AppApplication.topicBackgound and opens the topic's detail for this topic and row position.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.TopicEntity2;

class TopicImageClickListener implements View.OnClickListener {
  final NewPageFragment.HomeListAdapter homeAdapter;
  final NewPageFragment.TopicViewHolder holder;
  final TopicEntity2 topic;
  final int position;

  TopicImageClickListener(NewPageFragment.HomeListAdapter homeAdapter,
                                 NewPageFragment.TopicViewHolder holder, TopicEntity2 topic, int position) {
    this.homeAdapter = homeAdapter;
    this.holder = holder;
    this.topic = topic;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // Storing first means the static holds this row's drawable by the time openTopicDetail runs;
    // the reference stays until overwritten.
    AppApplication.topicBackgound = holder.topicBgImage.getDrawable();
    homeAdapter.openTopicDetail(topic, position);
  }
}
