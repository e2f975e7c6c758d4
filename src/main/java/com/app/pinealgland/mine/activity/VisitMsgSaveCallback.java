package com.app.pinealgland.mine.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Reply handler used by the settings screen that does nothing on success and toasts the error
 * description on failure; the checkbox is not changed here.
 */
class VisitMsgSaveCallback extends ResponseHandler {
    final SettingActivity activity;

    VisitMsgSaveCallback(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject entries) {
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String desc) {
        this.activity.showToast(desc, false);
    }
}
