/*
 * Opens the zone page for the static ChatActivity.uid, passed as the uid extra, only when the
 * phone fragment reports no call in progress; during a call the tap does nothing.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.mine.activity.NewZoneActivity;

class ChatZoneClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatZoneClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.chatPhoneFm.isCalling()) {
            Intent intent = new Intent(activity, NewZoneActivity.class);
            intent.putExtra("uid", ChatActivity.uid);
            activity.startActivity(intent);
        }
    }
}
