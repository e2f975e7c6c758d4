/*
 * Handles the server reply to a need-release request for ReleaseNeedActivity. A reply whose code
 * is "0" stores the new demand id in the activity's jsonData and clears the draft saved under
 * SAVE_ADD_NEED. Any other code, a malformed body or a transport error shows a failure toast and
 * re-enables the next button with its blue background, so the user can submit again.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ReleaseNeedCallback extends ResponseHandler {
    final ReleaseNeedActivity activity;

    ReleaseNeedCallback(ReleaseNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject json) {
        AppLogger.error(json.toString());
        try {
            // A missing code, data or id field throws JSONException and takes the outer catch
            // path, which restores the button.
            if (json.getString("code").equals("0")) {
                String id = json.getJSONObject("data").getString("id");
                // jsonData is replaced rather than merged, so after success it holds only
                // demandId.
                activity.jsonData = new JSONObject();
                try {
                    activity.jsonData.put("demandId", id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SharePref.getInstance().saveString(ReleaseNeedActivity.SAVE_ADD_NEED,"");
            } else {
                activity.showToast(String.valueOf("发布需求失败"), false);
                activity.releaseNextButton.setEnabled(true);
                activity.releaseNextButton.setBackgroundResource(R.drawable.btn_blue_bg);
            }
        } catch (JSONException e) {
            activity.releaseNextButton.setEnabled(true);
            activity.releaseNextButton.setBackgroundResource(R.drawable.btn_blue_bg);
            e.printStackTrace();
            activity.showToast(String.valueOf("发布需求失败"), false);
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String desc) {
        activity.releaseNextButton.setEnabled(true);
        activity.releaseNextButton.setBackgroundResource(R.drawable.btn_blue_bg);
        // An empty desc falls back to the generic failure text; any exception thrown while showing
        // either toast is caught and ignored.
        if (TextUtils.isEmpty(desc)) {
            try {
                activity.showToast(String.valueOf("发布需求失败"), false);
            } catch (Exception e) {
            }
        } else {
            try {
                activity.showToast(desc, false);
            } catch (Exception e) {
            }
        }
    }
}
