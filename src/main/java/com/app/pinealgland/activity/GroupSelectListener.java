/*
 * Click listener built for one group and its dialog. It starts payment for that group through the
 * AllGroupActivity presenter, then dismisses the dialog. Each instance stays bound to the group it
 * was created with.
 */
package com.app.pinealgland.activity;

import android.app.Dialog;
import android.view.View;

import com.app.pinealgland.entity.ChatSessionEntity;

class GroupSelectListener implements View.OnClickListener {
    final AllGroupActivity activity;
    final ChatSessionEntity group;
    final Dialog dialog;

    GroupSelectListener(AllGroupActivity allGroupActivity, ChatSessionEntity groupEntity, Dialog dialog) {
        this.activity = allGroupActivity;
        this.group = groupEntity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.presenter.startGroupPayment(this.activity, this.group);
        this.dialog.dismiss();
    }
}
