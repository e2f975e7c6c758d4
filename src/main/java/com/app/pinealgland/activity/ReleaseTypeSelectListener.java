/*
 * Records the tapped topic position on the release screen and redraws the topic list with the new
 * selectedTopic. The position is stored without a range check.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

class ReleaseTypeSelectListener implements AdapterView.OnItemClickListener {
    ReleaseTypeSelectListener(ReleaseNeedActivity activity) {
        this.activity = activity;
    }

    final ReleaseNeedActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedTopic = position;
        this.activity.topicAdapter.notifyDataSetChanged();
    }
}
