/*
 * Handles the reply to the info-entry submission. It toasts the server message, sets the agent
 * flag to "1", and shows a success dialog that cannot be cancelled; the dialog's button finishes
 * the activity.
 */
package com.app.pinealgland.activity;

import android.app.AlertDialog;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class WriteInfoCallback extends ResponseHandler {
    final SpokesmanWriteInfoActivity activity;

    WriteInfoCallback(SpokesmanWriteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject resp) {
        try {
            activity.showToast(resp.getString("msg"), false);

            AppApplication.isAgent = "1";
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog appears even when msg is missing; in that case only the toast and the flag
        // update are skipped.
        new AlertDialog.Builder(activity)
                .setMessage("认证成功")
                .setPositiveButton("确定", new WriteInfoDialogListener(this))
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onErrorResponse(Throwable e,
                                   String code, String msg) {
        activity.showToast(msg, false);
    }
}
