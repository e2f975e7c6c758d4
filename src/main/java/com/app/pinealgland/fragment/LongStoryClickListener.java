/*
 * Opens LongStoryActivity for one topic. It passes the topic id, praise count, comment count and
 * title as extras under the keys topic_Id, praiseNum, commentNum and title.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.LongStoryActivity;
import com.app.pinealgland.entity.TopicEntity2;

class LongStoryClickListener implements View.OnClickListener {
    final HotFragment.HotTopicAdapter holder;
    final TopicEntity2 story;
    LongStoryClickListener(HotFragment.HotTopicAdapter hotTopicAdapter, TopicEntity2 topicEntity2) {
        this.holder = hotTopicAdapter;
        this.story = topicEntity2;
    }

    @Override
    public void onClick(View view) {
        // initLifecycleHelper supplies the Context, both for building the Intent and for starting
        // it.
        Intent intent = new Intent(holder.initLifecycleHelper(), LongStoryActivity.class);
        intent.putExtra("topic_Id", story.getTopicId());
        intent.putExtra("praiseNum", story.getPraiseNum());
        intent.putExtra("commentNum", story.getCommentNum());
        intent.putExtra("title", story.getTitle());
        holder.initLifecycleHelper().startActivity(intent);
    }
}
