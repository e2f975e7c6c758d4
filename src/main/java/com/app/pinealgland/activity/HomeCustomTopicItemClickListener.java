/*
 * Makes the topic grid single-select: every item is unselected, the tapped one is selected, the
 * list is redrawn, and its type key and image name are kept on the activity for the confirm step.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

class HomeCustomTopicItemClickListener implements AdapterView.OnItemClickListener {
    final HomeCustomTopicActivity activity;

    HomeCustomTopicItemClickListener(HomeCustomTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing all items first leaves at most one topic selected, whichever was picked before.
        for (int i = 0; i < parent.getAdapter().getCount(); i++) {
            HomeCustomTopicActivity.Topic2 t2 = (HomeCustomTopicActivity.Topic2) parent.getAdapter().getItem(i);
            t2.setSelected(false);
        }
        HomeCustomTopicActivity.Topic2 topic2 = (HomeCustomTopicActivity.Topic2) parent.getAdapter().getItem(position);
        topic2.setSelected(true);
        activity.topicAdapter.notifyDataSetChanged();
        activity.homeTopicType = topic2.typeKey;
        activity.topicType = topic2.getImageName();
    }
}
