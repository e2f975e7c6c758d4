/*
 * Opens a private chat with a topic's author, using the adapter's context. If the author is the
 * signed-in account, it shows a toast instead.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.TopicEntity2;
import com.app.pinealgland.logic.ActivityIntentHelper;

class TopicChatClickListener implements View.OnClickListener {
    final HotFragment.HotTopicAdapter holder;
    final TopicEntity2 story;

    TopicChatClickListener(HotFragment.HotTopicAdapter hotTopicAdapter, TopicEntity2 entity2) {
        this.holder = hotTopicAdapter;
        this.story = entity2;
    }

    @Override
    public void onClick(View view) {
        // The account's uid is the receiver of equals, so it must be non-null; a null topic uid
        // counts as another user.
        if (!Account.getInstance().getUid().equals(story.getUid())) {
            ActivityIntentHelper.toChatActivity(holder.initLifecycleHelper(), story.getUid(), "chat");
        } else {
            holder.showToast4("不能私信自己哦~", false);
        }
    }
}
