/*
 * Handles the server reply to the agent application sent from the manifesto screen. On success it
 * toasts the server message, sets the global agent flag to "1" and shows a success dialog that
 * cannot be cancelled; its button closes that screen. On error it toasts the error message.
 */
package com.app.pinealgland.activity;

import android.app.AlertDialog;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyAgentCallback extends ResponseHandler {
    final ManifestoSubmitListener parent;

    ApplyAgentCallback(ManifestoSubmitListener manifestoSubmitListener) {
        this.parent = manifestoSubmitListener;
    }

    @Override
    protected void onSuccessResponse(JSONObject resp) {
        try {
            // If the reply has no "msg" string, getString throws, and both the flag update and the
            // dialog are skipped.
            parent.activity.showToast(resp.getString("msg"), false);

            AppApplication.isAgent = "1";

            new AlertDialog.Builder(parent.activity)
                    .setMessage("认证成功")
                    .setPositiveButton("确定", new ApplySuccessDialogListener(this))
                    .setCancelable(false)
                    .show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable e,
                                   String code, String msg) {
        parent.activity.showToast(msg, false);
    }
}
