/*
 * On tap, stores the drawable now shown in the row's topic background image in the static
 * AppApplication.topicBackgound. It then opens the topic's detail for this topic and row position
 * through the home adapter.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.TopicEntity2;

class TopicBackgroundClickListener  implements View.OnClickListener {
                final NewPageFragment.HomeListAdapter fragmentBinding;
  final NewPageFragment.TopicViewHolder viewHolder;
  final TopicEntity2 topic;
  final int position;

  TopicBackgroundClickListener(NewPageFragment.HomeListAdapter fragmentBinding,
                               NewPageFragment.TopicViewHolder viewHolder, TopicEntity2  topic, int position) {
    this.fragmentBinding = fragmentBinding;
    this.viewHolder = viewHolder;
    this.topic = topic;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // The static is set first, so it already holds this row's drawable when openTopicDetail runs,
    // and it keeps that drawable until it is next overwritten.
    AppApplication.topicBackgound = viewHolder.topicBgImage.getDrawable();
    fragmentBinding.openTopicDetail(topic, position);
  }
}
