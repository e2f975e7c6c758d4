/*
 * Handles the reply to GroupModel.quitGroup, relaying the reply's msg to an optional
 * ResultCallback on success and the handler's msg on failure.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.activity.ResultCallbacks;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class QuitGroupCallback extends ResponseHandler {
    final GroupModel model;
    final ResultCallbacks.ResultCallback callback;

    QuitGroupCallback(GroupModel model, ResultCallbacks.ResultCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            // If msg is missing, the JSONException is only printed and neither callback method is
            // called.
            String msg = response.getString("msg");
            if (this.callback != null) {
                this.callback.onSuccess(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String msg) {
        if (this.callback != null) {
            this.callback.onFailure(msg);
        }
    }
}
