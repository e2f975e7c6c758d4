/*
 * Dialog button handler created by ApplyLiveClickListener; on click it starts
 * ApplyListenerWebActivity from the activity hosting that listener's fragment, whichever button
 * index is reported.
 */
package com.app.pinealgland.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.pinealgland.mine.activity.ApplyListenerWebActivity;

class ApplyListenerDialogListener implements DialogInterface.OnClickListener {
    final ApplyLiveClickListener parent;

    ApplyListenerDialogListener(ApplyLiveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.fragment.getActivity().startActivity(new Intent(parent.fragment.getActivity(), ApplyListenerWebActivity.class));
    }
}
