/*
 * onStart and onFinish bracket the live room request with the loading dialog. The extras are
 * written into the activity's own intent before initNormal is called, so anything initNormal reads
 * from getIntent() sees the loaded values.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.activity.model.LiveModel;
import com.app.pinealgland.entity.LiveRoom;

/**
 * Opened from a system message: puts the loaded album's details into the intent, as a normal
 * start would have them, and then sets the screen up the normal way.
 */
class CourseInfoCallback implements LiveModel.LiveCallback {
    final SpecialDetailsActivity activity;

    CourseInfoCallback(SpecialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog();
    }

    @Override
    public void onSuccess(LiveRoom liveRoom) {
        // A null room leaves the screen as it is, and initNormal is not called.
        if (liveRoom != null) {
            activity.getIntent().putExtra("username", liveRoom.getUsername());
            activity.getIntent().putExtra("uid", liveRoom.getUid());
            activity.getIntent().putExtra("title", liveRoom.getTitle());
            activity.getIntent().putExtra("description", liveRoom.getDescription());
            activity.getIntent().putExtra("price", liveRoom.getPrice());
            activity.initNormal();
        }
    }

    /**
     * Failures show nothing here.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onFinish() {
        activity.cancelLoadingDialog();
    }
}
