/*
 * Uses service.currentActivity as the context for opening the chat, and the service itself as the
 * context for the error toast.
 */
package com.app.pinealgland.service;

import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to acceptInvi: on success opens the chat with the inviter (data.uid), otherwise shows the
 * server's message.
 */
class ToChatCallback extends ResponseHandler {
    final IMCMDService service;

    ToChatCallback(IMCMDService service) {
        this.service = service;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            // A missing "data" or "uid" throws JSONException, and then no chat opens.
            String uid = response.getJSONObject("data").getString("uid");
            ActivityIntentHelper.toChatActivity(service.currentActivity, uid, "chat");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String response) {
        // The service is the toast's context, so the message shows even without an activity.
        ToastUtils.showShortToast(service, response);
    }
}
