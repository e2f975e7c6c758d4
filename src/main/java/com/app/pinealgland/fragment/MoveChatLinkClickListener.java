/*
 * Starts a chat with the fragment's current listener through ActivityIntentHelper, passing its uid
 * and the literal "chat". listenerEntity is read when the tap happens.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.logic.ActivityIntentHelper;

/**
 * The talk area of the cover opens a chat with the listener.
 */
class MoveChatLinkClickListener implements View.OnClickListener {
    final MoveFragment fragment;

    MoveChatLinkClickListener(MoveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityIntentHelper.toChatActivity(fragment.getActivity(), fragment.listenerEntity.getUid(), "chat");
    }
}
