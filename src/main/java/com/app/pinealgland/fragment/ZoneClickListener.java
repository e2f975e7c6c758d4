/*
 * Click handler in NewHomePageFragment that starts NewZoneActivity with a "uid" extra. The uid is
 * read at click time from the static AppApplication.entity, so it follows whichever entity is
 * current at that moment.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.mine.activity.NewZoneActivity;

/**
 * Opens the zone of the owner of the station now playing.
 */
class ZoneClickListener implements View.OnClickListener {
    final NewHomePageFragment fragment;

    ZoneClickListener(NewHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), NewZoneActivity.class);
        intent.putExtra("uid", AppApplication.entity.getUid());
        fragment.startActivity(intent);
    }
}
