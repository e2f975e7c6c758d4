/*
 * Handles the order transfer reply for a TransferConfirmListener. An error shows the message and
 * closes the loading dialog. Success opens a chat with the chosen listener, finishes the refund
 * screen, shows a success toast and closes the dialog.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class TransferCallback extends ResponseHandler {
    TransferCallback(TransferConfirmListener parent) {
        this.parent = parent;
    }

    final TransferConfirmListener parent;

    @Override
    protected void onErrorResponse(Throwable throwable, String response, String message) {
        this.parent.activity.showToast(message, false);
        this.parent.activity.cancelLoadingDialog();
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // The listener entity chosen in the dialog supplies the uid of the chat partner.
        ActivityIntentHelper.toChatActivity(this.parent.activity, this.parent.entity.getUid(), "chat");
        this.parent.activity.finish();
        this.parent.activity.showToast("转单成功", false);
        this.parent.activity.cancelLoadingDialog();
    }
}
