/*
 * Broadcast receiver for CallInActivity that branches on the intent action. Video pause, video
 * open and gift reminder broadcasts go to the main thread as CallPauseRunnable, CallOpenRunnable
 * and GiftRemindRunnable. Headset plug events switch the speakerphone. A closeAgoraCallInView
 * broadcast whose type extra matches the current call id schedules CallCloseRunnable.
 */
package com.app.pinealgland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.pinealgland.utils.ThreadUtils;

class CallReceiver extends BroadcastReceiver {
    final CallInActivity activity;

    CallReceiver(CallInActivity callInActivity) {
        this.activity = callInActivity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("video_call_pause")) {
            ThreadUtils.runOnMain(new CallPauseRunnable(this));
        } else if (intent.getAction().equals("video_call_open")) {
            ThreadUtils.runOnMain(new CallOpenRunnable(this));
        } else if (intent.getAction().equals("video_gift_remind")) {
            ThreadUtils.runOnMain(new GiftRemindRunnable(this, intent));
        } else if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
            // In call mode "1" the speakerphone is turned off whatever the headset state.
            if (this.activity.callMode.equals("1")) {
                this.activity.callPresenter.setSpeakerphone(false);
            } else if (!intent.hasExtra("state")) {
            } else {
                // Per the platform's HEADSET_PLUG extra, state 0 means unplugged, so audio goes to
                // the speaker, and 1 means plugged in, so the speaker is turned off.
                if (intent.getIntExtra("state", 0) == 0) {
                    this.activity.callPresenter.setSpeakerphone(true);
                } else if (intent.getIntExtra("state", 0) == 1) {
                    this.activity.callPresenter.setSpeakerphone(false);
                }
            }
        } else if (!intent.getAction().equals("closeAgoraCallInView")) {
        } else {
            // A broadcast with no type, or with another call's id, is ignored.
            if (!TextUtils.isEmpty(intent.getStringExtra("type")) && intent.getStringExtra("type").equals(CallInActivity.mCurrentCallId)) {
                int i = 0;
                // If the call never started while this side is the player, the busy message is
                // shown and the close waits 8000 ms so it can be read; otherwise the delay stays 0
                // and the close runs at once.
                if (!this.activity.isCalling && this.activity.isPlayer) {
                    i = 8000;
                    this.activity.statusLabel.setText("对方忙碌中，请稍后重试！");
                }
                ThreadUtils.postOnMainDelayed(new CallCloseRunnable(this), i);
            }
        }
    }
}
