/*
 * Network response handler that passes a group notice update result to a ResultCallback: the
 * server's msg on success and the error message on failure. A null callback is ignored.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.activity.ResultCallbacks.ResultCallback;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class GroupNoticeUpdateCallback extends ResponseHandler {
    final GroupNoticeActivity activity;
    final ResultCallback callback;

    GroupNoticeUpdateCallback(GroupNoticeActivity groupNoticeActivity, ResultCallback resultcallback) {
        super();
        activity = groupNoticeActivity;
        callback = resultcallback;
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String content, String errorMessage) {
        if (callback != null) {
            callback.onError(errorMessage);
        }
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonobject) {
        try {
            // A response without msg throws here and is logged, and the callback then receives
            // nothing.
            String msg = jsonobject.getString("msg");
            if (callback != null) {
                callback.onSuccess(msg);
            }

        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
