/*
 * Opens a chat with a searched user when clicked. It passes the user's uid, username and the
 * "chat" mode to ActivityIntentHelper.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.logic.ActivityIntentHelper;

class ChatButtonListener implements View.OnClickListener {
    final SearchPersonResultActivity activity;
    final UserEntity entity;

    ChatButtonListener(SearchPersonResultActivity activity, UserEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        ActivityIntentHelper.toChatActivity(activity, entity.getUid(), entity.getUsername(), "chat");
    }
}
