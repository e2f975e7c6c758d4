/*
 * Click listener built for one adapter row with that row's key; a click removes the key from the
 * activity's topicList and logs the list.
 */
package com.app.pinealgland.mine.activity;

import android.util.Log;
import android.view.View;

class ConsultantRemoveListener implements View.OnClickListener {
    final ConsultantDetailActivity.ListenTopicAdapter holder;
    final String key;

    ConsultantRemoveListener(ConsultantDetailActivity.ListenTopicAdapter holder, String key) {
        this.holder = holder;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        // Removing a key that is not present leaves topicList unchanged.
        holder.activity.topicList.remove(key);
        Log.e("list1", "" + holder.activity.topicList);
    }
}
