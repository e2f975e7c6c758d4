/*
 * Click handler for a group member shown in a dialog: a tap passes the member to the activity
 * presenter's applyToGroup, then closes the dialog.
 */
package com.app.pinealgland.activity;

import android.app.Dialog;
import android.view.View;

import com.app.pinealgland.entity.ChatSessionEntity;

class GroupMemberClickListener implements View.OnClickListener{
    final AllGroupActivity activity;
    final ChatSessionEntity member;
    final Dialog dialog;

    GroupMemberClickListener(AllGroupActivity activity, ChatSessionEntity member, Dialog dialog){this.activity=activity;this.member=member;this.dialog=dialog;}

    @Override
    public void onClick(View v) {
        activity.presenter.applyToGroup(member);
        dialog.dismiss();
    }
}
