/*
 * Commits the picked home topic: it stores the type key and, if set, the image name in shared
 * preferences, marks every group "1" topic movable, updates topic "1" and the picked type, then
 * returns RESULT_OK.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.view.View;

import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.model.ListenerTopic;

import java.util.List;

class HomeCustomTopicConfirmListener implements View.OnClickListener {

    final HomeCustomTopicActivity activity;

    HomeCustomTopicConfirmListener(HomeCustomTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharePref.getInstance().saveString("home_topic_type", activity.homeTopicType);
        // With no image name, any "home_topic_pic" value stored earlier is left unchanged.
        if (activity.topicType != null) {
            SharePref.getInstance().saveString("home_topic_pic", activity.topicType);
        }
        List<ListenerTopic> listenerTopic = ListenerTopic.getAllData("1");
        for (int i = 0; i < listenerTopic.size(); i++) {
            ListenerTopic topic = listenerTopic.get(i);
            topic.canMove = true;
            topic.save();
        }
        ListenerTopic.update("1","1",false);

        ListenerTopic.update(activity.homeTopicType,"1",false);
        // RESULT_OK tells the caller a topic was picked.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
