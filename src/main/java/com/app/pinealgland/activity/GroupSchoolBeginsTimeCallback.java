/*
 * Passes the result of a server request to an optional ResultCallback: on success it sends the
 * response's "msg" string, on error the server's message text, and with a null listener both
 * outcomes are dropped.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.activity.ResultCallbacks.ResultCallback;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class GroupSchoolBeginsTimeCallback extends ResponseHandler {
    final GroupSchoolBeginsTimeActivity activity;
    final ResultCallback listener;

    GroupSchoolBeginsTimeCallback(GroupSchoolBeginsTimeActivity activity, ResultCallback resultCallback) {
        this.activity = activity;
        this.listener = resultCallback;
    }

    @Override
    protected void onSuccessResponse(JSONObject object) {
        try {
            // getString throws JSONException when "msg" is absent, and then the listener hears
            // nothing, neither success nor error.
            String msg = object.getString("msg");
            if (listener != null) {
                listener.onSuccess(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable t, String errorNo, String strMsg) {
        if (listener != null) {
            listener.onError(strMsg);
        }
    }
}
