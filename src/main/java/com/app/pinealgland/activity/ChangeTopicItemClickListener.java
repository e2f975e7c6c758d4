/*
 * Topic list tap handler: it takes the TopicItem the adapter holds at the tapped position, returns
 * its label as the "topic" extra and finishes.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChangeTopicItemClickListener implements AdapterView.OnItemClickListener {
    final ChangeTopicActivity activity;

    ChangeTopicItemClickListener(ChangeTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChangeTopicActivity.TopicItem topicItem = (ChangeTopicActivity.TopicItem) parent.getAdapter().getItem(position);
        Intent intent = new Intent();
        intent.putExtra("topic", topicItem.getLabel());
        // Back and cancel use the same code 111, so a caller can tell a choice apart only by the
        // topic extra.
        activity.setResult(111, intent);
        activity.finish();
    }
}
