/*
 * Click handler for the home event ad; it opens HuodongWebActivity for the event held at bind
 * time.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.HuodongWebActivity;
import com.app.pinealgland.entity.NewHomePageEntity;

/**
 * Opens the page of the event shown in the home ad.
 */
class HuodongClickListener implements View.OnClickListener {
    final NewHomePageFragment fragment;
    final NewHomePageEntity.Huodong huodong;

    HuodongClickListener(NewHomePageFragment fragment, NewHomePageEntity.Huodong huodong) {
        this.fragment = fragment;
        this.huodong = huodong;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), HuodongWebActivity.class);
        // The title is a fixed label, while url and id are read at tap time from the stored
        // Huodong object.
        intent.putExtra("title", "活动详情");
        intent.putExtra("url", huodong.getUrl());
        intent.putExtra("id", huodong.getId());
        fragment.startActivity(intent);
    }
}
