/*
 * Opens NewZoneActivity for the listener the fragment holds, passing its uid as the "uid" extra.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.mine.activity.NewZoneActivity;

/**
 * The listener's picture on the cover opens the listener's zone.
 */
class MoveChatClickListener implements View.OnClickListener {
    final MoveFragment fragment;

    MoveChatClickListener(MoveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), NewZoneActivity.class);
        // listenerEntity is read at tap time, so the fragment must have set it before the picture
        // can be tapped.
        intent.putExtra("uid", fragment.listenerEntity.getUid());
        fragment.startActivity(intent);
    }
}
