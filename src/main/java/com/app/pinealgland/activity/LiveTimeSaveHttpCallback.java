/*
 * Handles the save-time request. On success it records the elapsed time as savedTimeUsed, persists
 * it under liveId followed by timeUsed, and closes the activity.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ui.AppUtil;

import org.json.JSONObject;

class LiveTimeSaveHttpCallback extends ResponseHandler {
    final ZhiboLiveActivity activity;

    LiveTimeSaveHttpCallback(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.cancelLoadingDialog();
        // pausedMillis comes from LiveDurationTimerTask, so the saved total includes earlier saved
        // time.
        activity.savedTimeUsed = activity.pausedMillis;
        SharePref.getInstance().setLong(activity.liveId + "timeUsed", activity.savedTimeUsed);
        activity.finish();
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        AppUtil.showLongToast(activity.getApplicationContext(), message);
        activity.cancelLoadingDialog();
    }
}
