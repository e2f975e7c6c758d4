/*
 * Loads the visit message setting into the settings screen: data.visitMsg is stored as savedState
 * and drives troubleCheckBox, and a failed request shows the error description.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class VisitMsgLoadCallback extends ResponseHandler {
    final SettingActivity activity;

    VisitMsgLoadCallback(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject entries) {
        try {
            this.activity.savedState = entries.getJSONObject("data").getString("visitMsg");
            // The box is inverted against the stored value: "1" unchecks it, and any other string
            // checks it.
            if ("1".equals(this.activity.savedState)) {
                this.activity.troubleCheckBox.setChecked(false);
            } else {
                this.activity.troubleCheckBox.setChecked(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String desc) {
        this.activity.showToast(desc, false);
    }
}
