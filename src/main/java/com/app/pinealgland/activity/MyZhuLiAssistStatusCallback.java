/*
 * Reads the assistant status response on MyZhuLiActivity and shows it through the checkbox, the
 * status text and the openState field.
 */
package com.app.pinealgland.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

class MyZhuLiAssistStatusCallback extends ResponseHandler {
    final MyZhuLiActivity activity;

    MyZhuLiAssistStatusCallback(MyZhuLiActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        AppLogger.error(jsonObject.toString());
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            // Only the exact string "0" means off; any other value, including an empty one, turns
            // the checkbox on.
            if (data.getString("is_assistant_on").equals("0")) {
                activity.openCheckBox.setChecked(false);
                activity.statusText.setText("关闭接待助理");
            } else {
                activity.openCheckBox.setChecked(true);
                activity.statusText.setText("打开接待助理");
            }
            // Read after the checkbox is updated, so a response missing "isSystemAssistOn" still
            // updates the checkbox and text but leaves openState as it was.
            activity.openState = data.getString("isSystemAssistOn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String error_msg, String msg) {
        activity.showToast(msg, false);
    }

}
