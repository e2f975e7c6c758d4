/*
 * On tap, records a share of the topic through the home adapter with the user's uid, the topic id
 * and the type string "8". It then opens ShareHelper's topic share with the topic's content,
 * summary and id.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.TopicEntity2;
import com.app.pinealgland.utils.ShareHelper;

class ShareTopicClickListener  implements View.OnClickListener {
  final NewPageFragment.HomeListAdapter fragmentBinding;
  final TopicEntity2 topic;

  ShareTopicClickListener(NewPageFragment.HomeListAdapter fragmentBinding,
                          TopicEntity2  topic) {
    this.fragmentBinding = fragmentBinding;
    this.topic = topic;
  }

  @Override
  public void onClick(View view) {
    fragmentBinding.shareTopic(Account.getInstance().getUid(), topic.getTopicId(), "8");
    // The topic's content is passed as both the second and the last argument, with the summary and
    // id between them.
    ShareHelper.getInstance().shareTopic(fragmentBinding.fragment.getActivity(), topic.getContent(),
      topic.getSummary(), topic.getTopicId(), topic.getContent());
  }
}
