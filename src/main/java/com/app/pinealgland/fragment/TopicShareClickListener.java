/*
 * Records a share with the adapter, then opens ShareHelper's topic share with the topic's content,
 * picture and id; the content is passed twice.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.TopicEntity2;
import com.app.pinealgland.utils.ShareHelper;

class TopicShareClickListener implements View.OnClickListener {
    final HotFragment.HotTopicAdapter holder;
    final TopicEntity2 story;

    TopicShareClickListener(HotFragment.HotTopicAdapter hotTopicAdapter, TopicEntity2 entity2) {
        this.holder = hotTopicAdapter;
        this.story = entity2;
    }

    @Override
    public void onClick(View view) {
        // The report uses the signed-in uid, the topic id and the code "8". It is sent on every
        // tap, before shareTopic, whatever the share's outcome.
        holder.reportShare(Account.getInstance().getUid(), story.getTopicId(), "8");
        ShareHelper.getInstance().shareTopic(holder.outer.getActivity(), story.getContent(), story.getPic(), story.getTopicId(), story
                .getContent());
    }
}
