/*
 * Opens LongStoryActivity for the tapped topic. Its id, praise and comment counts, title and a
 * hide flag of true go in as extras. The home adapter's context both builds and starts the Intent.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.LongStoryActivity;
import com.app.pinealgland.entity.TopicEntity2;

class StoryClickListener implements View.OnClickListener {
  final NewPageFragment.HomeListAdapter fragmentBinding;
  final TopicEntity2 topic;

  StoryClickListener(NewPageFragment.HomeListAdapter fragmentBinding, TopicEntity2 t) {
    this.fragmentBinding = fragmentBinding;
    this.topic = t;
  }

  @Override
  public void onClick(View view) {
    // 点击进入专栏
    Intent intent = new Intent(fragmentBinding.initLifecycleHelper(), LongStoryActivity.class);
    // Extra keys are case-sensitive, so this value can only be read back under exactly "topic_Id".
    intent.putExtra("topic_Id", topic.getTopicId());
    intent.putExtra("praiseNum", topic.getPraiseNum());
    intent.putExtra("commentNum", topic.getCommentNum());
    intent.putExtra("title", topic.getTitle());
    // hide is always true from this listener.
    intent.putExtra("hide", true);
    fragmentBinding.initLifecycleHelper().startActivity(intent);
  }
}
