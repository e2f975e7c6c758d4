/*
 * Handles the response to ending a broadcast. On success it opens ZhiBoEndActivity with the click
 * count, duration and praise count read from the on-screen views, clears the saved time and closes
 * the live activity.
 */
package com.app.pinealgland.activity;

import android.content.Intent;

import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ui.AppUtil;

import org.json.JSONObject;

class LiveEndHttpCallback extends ResponseHandler {
    final ZhiboLiveActivity activity;

    LiveEndHttpCallback(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.cancelLoadingDialog();
        Intent intent = new Intent(activity, ZhiBoEndActivity.class);
        intent.putExtra("clickNum", activity.clickNumView.getText().toString());
        intent.putExtra("duration", activity.timeView.getText().toString());
        intent.putExtra("praiseNum", activity.praiseNumView.getText().toString());
        activity.startActivity(intent);
        // Zeroes the key that LiveTimeSaveHttpCallback writes, which is liveId followed by
        // timeUsed.
        SharePref.getInstance().setLong(activity.liveId + "timeUsed", 0L);
        activity.finish();
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        // On failure the activity still closes, and a toast shows the server message.
        activity.finish();
        AppUtil.showLongToast(activity.getApplicationContext(), message);
        activity.cancelLoadingDialog();
    }
}
