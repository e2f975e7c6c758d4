/*
 * Opens the record list for the station in AppApplication.entity, marked as a category, and
 * remembers that station's id in SharePref first.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.activity.PlayRecordListActivity;
import com.app.pinealgland.data.other.SharePref;

/**
 * Opens the record list of the station now playing (AppApplication.entity).
 */
class PlayRecordClickListener implements View.OnClickListener {
    final NewHomePageFragment fragment;

    PlayRecordClickListener(NewHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PlayRecordListActivity.class);
        // AppApplication.entity is read at tap time, so it must be set whenever this view can be
        // clicked.
        intent.putExtra("id", AppApplication.entity.getId());
        intent.putExtra("isCategory", "1");
        // The same id is saved under "media_id" before the screen opens, so it stays available
        // outside this intent.
        SharePref.getInstance().saveString("media_id", AppApplication.entity.getId());
        fragment.startActivity(intent);
    }
}
