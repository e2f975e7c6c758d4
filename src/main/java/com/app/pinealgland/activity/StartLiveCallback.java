/*
 * Response handler that stores the recording id and push address on UploadVideoActivity, sets the
 * SDK app key and then starts ZhiboLiveActivity for a result. If parsing fails it shows a toast
 * and stops before anything is launched.
 */
package com.app.pinealgland.activity;

import android.content.Intent;

import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ui.PrefsStore;
import com.qukan.clientsdk.ClientSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server opened a recording: keeps its id and push address and starts the recorder
 * (ZhiboLiveActivity in recording mode, type 1), whose result comes back to onActivityResult.
 */
class StartLiveCallback extends ResponseHandler {
    final UploadVideoActivity activity;

    StartLiveCallback(UploadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            // getString throws for a missing key, so the recorder starts only when both recId and
            // videoUrl were present.
            activity.recordId = data.getString("recId");
            activity.videoUrl = data.getString("videoUrl");
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("获取录制信息出错", false);
            return;
        }
        // The app key is set on ClientSdk before the recorder activity is created, so it is
        // already in place when that activity runs.
        ClientSdk.setAppKey(PrefsStore.getKeyString());
        Intent intent = new Intent(activity, ZhiboLiveActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("rtmpUrl", activity.videoUrl);
        // Request code 1 is the code UploadVideoActivity gets back in onActivityResult for this
        // launch.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String message) {
        activity.showToast(message, false);
    }
}
