/*
 * Turns a live album view response into a LiveRoom and hands it to the LiveCallback. onFinish is
 * called before parsing, so a failed parse gives onFinish then onError; an error response gives
 * onError, onFinish and a toast with the server message.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.LiveRoom;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LiveAlbumViewCallback extends ResponseHandler {
    final LiveModel model;
    final LiveModel.LiveCallback callback;

    LiveAlbumViewCallback(LiveModel liveModel, LiveModel.LiveCallback callback) {
        super();
        this.model = liveModel;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        callback.onFinish();
        try {
            JSONObject data = response.getJSONObject("data");
            // A new room is built for each response, so the caller gets a separate instance every
            // time.
            LiveRoom room = new LiveRoom();
            room.fromJson(data);
            callback.onSuccess(room);
        } catch (JSONException e) {
            callback.onError();
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable arg0, String code, String message) {
        callback.onError();
        callback.onFinish();
        ToastUtils.showShortToast(AppApplication.getApp().getApplicationContext(), message);
    }
}
