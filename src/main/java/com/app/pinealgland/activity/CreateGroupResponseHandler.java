/*
 * Handles the create-group request result for the group-building activity: an error shows the
 * server message as a toast, and success opens a dialog whose two buttons both end the activity.
 */
package com.app.pinealgland.activity;

import android.app.AlertDialog;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class CreateGroupResponseHandler extends ResponseHandler {
    final NewBuildGroupActivity activity;

    CreateGroupResponseHandler(NewBuildGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String message) {
        this.activity.showToast(message, false);
    }

    /**
     * The dialog is not cancelable, so back or outside taps cannot close it and one of the two
     * buttons must be used.
     */
    @Override
    protected void onSuccessResponse(JSONObject response) {
        (new AlertDialog.Builder(this.activity)).setMessage("建群成功，去完善资料吧").setPositiveButton("去完善", new GoToGroupDetailListener(this, response)).setNegativeButton("取消", new CancelGroupDialogListener(this)).setCancelable(false).show();
    }
}
