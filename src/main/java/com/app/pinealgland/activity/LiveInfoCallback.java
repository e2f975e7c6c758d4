/*
 * Fills ApplyLiveActivity from a loaded LiveRoom. onStart shows the loading dialog and onFinish
 * closes it. onSuccess copies the room's host, text, cover, time, price, status, media URLs,
 * durations, captures, group and user name into the activity, then redraws through refreshViews. A
 * null room, and onError, leave the fields unchanged.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;

import com.app.pinealgland.activity.model.LiveModel;
import com.app.pinealgland.entity.LiveRoom;

class LiveInfoCallback implements LiveModel.LiveCallback {
    final ApplyLiveActivity activity;

    LiveInfoCallback(ApplyLiveActivity activity) {
        this.activity = activity;
    }

    @Override // com.app.pinealgland.activity.model.LiveModel.LiveCallback
    public void onStart() {
        this.activity.showLoadingDialog("加载中！");
    }

    @Override // com.app.pinealgland.activity.model.LiveModel.LiveCallback
    public void onSuccess(LiveRoom liveRoom) {
        if (liveRoom != null) {
            this.activity.hostUid = liveRoom.getUid();
            this.activity.title = liveRoom.getTitle();
            this.activity.content = liveRoom.getDescription();
            this.activity.coverPath = liveRoom.getPic();
            this.activity.startTime = liveRoom.getStartTime();
            this.activity.price = liveRoom.getPrice();
            this.activity.liveStatus = liveRoom.getStatus();
            // sourceFrom is fixed to "zhibo" for every room loaded here.
            this.activity.sourceFrom = "zhibo";
            this.activity.aipaiUrl = liveRoom.getAipaiUrl();
            // previewUrl and playbackUrl both take the aipai URL, the same value as aipaiUrl.
            this.activity.previewUrl = liveRoom.getAipaiUrl();
            this.activity.previewDuration = liveRoom.getForeDuration();
            this.activity.playbackUrl = liveRoom.getAipaiUrl();
            this.activity.playbackDuration = liveRoom.getRecordedTime();
            this.activity.groupId = liveRoom.getGroupId();
            this.activity.username = liveRoom.getUsername();
            this.activity.playbackCapture = liveRoom.getCapture();
            this.activity.previewCapture = liveRoom.getForeCapture();
            // liveId comes from the launching intent, not from the room.
            this.activity.liveId = this.activity.getIntent().getStringExtra("id");
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the notice shows only when no id extra
            // was passed.
            this.activity.listenerLawLayout.setVisibility(TextUtils.isEmpty(this.activity.liveId) ? 0 : 4);
            // refreshViews runs after every field is set, so the views read the new values.
            this.activity.refreshViews();
        }
    }

    @Override // com.app.pinealgland.activity.model.LiveModel.LiveCallback
    public void onFinish() {
        this.activity.cancelLoadingDialog();
    }

    @Override // com.app.pinealgland.activity.model.LiveModel.LiveCallback
    public void onError() {
    }
}
