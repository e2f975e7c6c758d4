/*
 * Opens the topic behind a tapped row of the comment list, choosing the TopicNavigator screen from
 * the item's type code.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.TopicItem;
import com.app.pinealgland.utils.TopicNavigator;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final CommentActivity activity;

    CommentItemClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item is cast to TopicItem, so every row this adapter returns must hold one.
        TopicItem topic = (TopicItem) parent.getAdapter().getItem(position);
        // Type "0" opens the play record list, "1" the topic and "2" the long story; any other
        // code does nothing, and getType() must not return null.
        if (topic.getType().equals("0")) {
            TopicNavigator.getInstance(activity).openPlayRecordList(topic.getTopicId());
        } else if (topic.getType().equals("1")) {
            TopicNavigator.getInstance(activity).openTopic(topic.getTopicId());
        } else if (topic.getType().equals("2")) {
            TopicNavigator.getInstance(activity).openLongStory(topic.getTopicId());
        }
    }
}
