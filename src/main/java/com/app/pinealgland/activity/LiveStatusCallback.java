/*
 * Handles the live-status reply for ApplyLiveActivity and decides whether to enter the live. It
 * enters when data.isLive is "1", or when the session's liveStatus is anything other than "2".
 * Only status "2" with no live running shows 不在授课中！.
 */
package com.app.pinealgland.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

class LiveStatusCallback extends ResponseHandler {
    final ApplyLiveActivity activity;

    LiveStatusCallback(ApplyLiveActivity activity) {
        this.activity = activity;
    }

    @Override // com.app.pinealgland.http.ResponseHandler
    protected void onSuccessResponse(JSONObject jSONObject) {
        try {
            if (jSONObject.getJSONObject("data").getString("isLive").equals("1")) {
                this.activity.enterLive();
            } else if (!this.activity.liveStatus.equals("2")) {
                this.activity.enterLive();
            } else {
                this.activity.showToast("不在授课中！", false);
            }
            // Reached only when the reply parses; the catch below just logs.
            this.activity.cancelLoadingDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override // com.app.pinealgland.http.ResponseHandler
    protected void onErrorResponse(Throwable th, String str, String str2) {
        this.activity.cancelLoadingDialog();
        // The error text str2 is logged and shown as a toast.
        AppLogger.verbose(str2);
        this.activity.showToast(str2, false);
    }
}
