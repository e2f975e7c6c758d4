/*
 * Network response handler that turns a group intro update response into a ResultCallback call:
 * the server's msg on success and the error message on failure.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.activity.ResultCallbacks.ResultCallback;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class GroupIntroUpdateCallback extends ResponseHandler {
    final GroupIntroActivity activity;
    final ResultCallback callback;

    GroupIntroUpdateCallback(GroupIntroActivity groupIntroActivity, ResultCallback resultcallback) {
        super();
        activity = groupIntroActivity;
        callback = resultcallback;
    }


    @Override
    protected void onErrorResponse(Throwable throwable, String str, String str2) {
        // A null callback is allowed, and the response is then dropped without notice.
        if (callback != null) {
            callback.onError(str2);
        }
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            // If the response lacks msg, the JSONException is caught and logged, and the callback
            // gets neither onSuccess nor onError.
            String msg = response.getString("msg");
            if (callback != null) {
               callback.onSuccess(msg);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
