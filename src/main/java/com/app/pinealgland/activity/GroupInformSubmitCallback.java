/*
 * Response handler for submitting a group report. Success shows a fixed confirmation toast and
 * closes the report screen. An error shows the server's message and keeps the screen open so the
 * user can try again.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class GroupInformSubmitCallback extends ResponseHandler {
    final GroupInformActivity activity;

    GroupInformSubmitCallback(GroupInformActivity groupInformActivity) {
        super();
        activity = groupInformActivity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonobject) {
        activity.showToast("举报成功！", false);
        activity.finish();
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String content, String errorMessage) {
        activity.showToast(errorMessage, false);
    }
}
