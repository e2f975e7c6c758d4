/*
 * Button listener for the agent-application success dialog; it reaches the manifesto activity
 * through the callback and the submit listener, then finishes it.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class ApplySuccessDialogListener implements DialogInterface.OnClickListener {
    final ApplyAgentCallback parent;

    ApplySuccessDialogListener(ApplyAgentCallback applyAgentCallback) {
        this.parent = applyAgentCallback;
    }

    @Override
    public void onClick(
            DialogInterface dialog,
            int which) {
        parent.parent.activity.finish();
    }
}
