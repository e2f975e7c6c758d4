/*
 * Hands the ChatSessionEntity under a tapped group row to AllGroupActivity's presenter. The
 * adapter's items must be ChatSessionEntity for the cast to succeed.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.ChatSessionEntity;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final AllGroupActivity activity;

    GroupItemClickListener(AllGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ChatSessionEntity session = (ChatSessionEntity) adapterView.getAdapter().getItem(position);
        activity.presenter.handleGroupAction(session);
    }
}
