/*
 * Applies the user info reply to MineCenterActivity, writing birthday, age and introduction into
 * the activity's fields and views and the introduction into the shared Account, each key checked
 * on its own; a failed request only shows the server message as a toast.
 */
package com.app.pinealgland.mine.activity;

import android.text.TextUtils;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.DataUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the birthday (seconds, shown as "yyyy-MM-dd"), age and introduction of the user info reply;
 * keys that are absent leave the screen as it was.
 */
class MineCenterInfoCallback extends ResponseHandler {
    final MineCenterActivity activity;

    MineCenterInfoCallback(MineCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            long seconds = data.optLong("birthday", 0);
            // A missing or non-positive birthday comes back as 0, so the stored birthday text and
            // its view keep their old values.
            if (seconds > 0) {
                activity.birthday = DataUtil.format(seconds, false);
                activity.birthView.setText(activity.birthday);
            }
            if (data.has("age")) {
                // Only the field changes, not a view; optInt falls back to the current age if the
                // value is not a number.
                activity.age = data.optInt("age", activity.age);
            }
            String introduce = data.optString("introduce");
            // optString gives an empty string for a missing key and the text "null" for a JSON
            // null, so both leave the account's introduction alone.
            if (!TextUtils.isEmpty(introduce) && !"null".equals(introduce)) {
                Account.getInstance().setIntroduce(introduce);
                activity.introduceView.setText(introduce);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        activity.showToast("" + message, false);
    }
}
