/*
 * Starts a private chat with the topic's author through ActivityIntentHelper. When the author's
 * uid equals the signed-in account's uid, it shows a "you can't message yourself" toast instead.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.TopicEntity2;
import com.app.pinealgland.logic.ActivityIntentHelper;

class TopicChatClickListener2  implements View.OnClickListener {
  final NewPageFragment.HomeListAdapter fragmentBinding;
  final TopicEntity2 topic;

  TopicChatClickListener2(NewPageFragment.HomeListAdapter fragmentBinding, TopicEntity2  topic) {
    this.fragmentBinding = fragmentBinding;
    this.topic = topic;
  }

  @Override
  public void onClick(View view) {
    // The account uid must be non-null since equals is called on it. A null topic uid is never
    // equal, so toChatActivity is called with null.
    if (!Account.getInstance().getUid().equals(topic.getUid())) {
      ActivityIntentHelper.toChatActivity(fragmentBinding.initLifecycleHelper(), topic.getUid(), "chat");
    } else {
      fragmentBinding.
        showToast4("不能私信自己哦~", false);
    }
  }
}
