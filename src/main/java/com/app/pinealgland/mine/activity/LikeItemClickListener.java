/*
 * Maps a tap on a liked item to one of TopicNavigator's open calls, chosen by the item's type
 * string and given its topic id.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.TopicItem;
import com.app.pinealgland.utils.TopicNavigator;

/**
 * Opens the liked topic by its type: "0" the play record list, "1" a topic, "2" a long story.
 */
class LikeItemClickListener implements AdapterView.OnItemClickListener {
    final LikeActivity activity;

    LikeItemClickListener(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every adapter item is a TopicItem.
        TopicItem topic = (TopicItem) parent.getAdapter().getItem(position);
        // Any type other than "0", "1" or "2", including null, falls through and the tap does
        // nothing.
        if ("0".equals(topic.getType())) {
            TopicNavigator.getInstance(activity).openPlayRecordList(topic.getTopicId());
        } else if ("1".equals(topic.getType())) {
            TopicNavigator.getInstance(activity).openTopic(topic.getTopicId());
        } else if ("2".equals(topic.getType())) {
            TopicNavigator.getInstance(activity).openLongStory(topic.getTopicId());
        }
    }
}
