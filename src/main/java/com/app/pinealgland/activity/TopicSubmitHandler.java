/*
 * Handles the reply to publishing a topic. An error logs the message, shows it and re-enables the
 * next button so the user can send again. Success clears the input, hands the new id and current
 * uid to the activity, blanks two stored string entries and closes the screen with RESULT_OK.
 */
package com.app.pinealgland.activity;

import android.app.Activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class TopicSubmitHandler extends ResponseHandler {
    final NewAddTopicActivity activity;

    TopicSubmitHandler(NewAddTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String message) {
        AppLogger.verbose(message);
        this.activity.nextButton.setEnabled(true);
        this.activity.showToast(message, false);
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        AppLogger.verbose(response.toString());
        this.activity.contentEdit.setText("");

        try {
            // If data.id is missing the exception is only printed, and pendingText keeps whatever
            // it held before, which onReleaseSuccess then receives.
            this.activity.pendingText = response.getJSONObject("data").getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.activity.onReleaseSuccess(this.activity.pendingText, Account.getInstance().getUid());
        this.activity.nextButton.setEnabled(true);
        SharePref.getInstance().saveString(Account.getInstance().getUid() + "_topic_tag", "");
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
        // finish() only schedules the close, so this line still runs.
        SharePref.getInstance().saveString("save_add_topic", "");
    }
}
