/*
 * Handles the server's reply to a live-session application sent from ApplyLiveActivity. When the
 * activity was opened with isFromHuodong set, the reply body is not read: the main screen's live
 * tab is checked and MainActivity is started. Otherwise a code of "0" passes the form's title,
 * description, price, start time, category and the returned data id on to UploadVideoActivity. A
 * network error and a malformed reply both close the loading dialog.
 */
package com.app.pinealgland.activity;

import android.content.Intent;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ApplySubmitCallback extends ResponseHandler {
    final ApplyLiveActivity activity;

    ApplySubmitCallback(ApplyLiveActivity activity) {
        this.activity = activity;
    }

    @Override // com.app.pinealgland.http.ResponseHandler
    protected void onSuccessResponse(JSONObject jSONObject) {
        try {
            // This branch runs before code is read, so it navigates whatever code the server
            // returned.
            if (this.activity.isFromHuodong) {
                AppApplication.mainActivity.check(R.id.rb_zhibo);
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                this.activity.finish();
            } else if (jSONObject.getString("code").equals("0")) {
                AppLogger.verbose("申请已提交!");
                Intent intent = new Intent(this.activity, UploadVideoActivity.class);
                intent.putExtra("title", this.activity.liveTitleText.getText().toString());
                intent.putExtra("description", this.activity.contentText.getText().toString());
                // The price is sent with a label prefix, e.g. price "30" becomes "果币:30".
                intent.putExtra("price", "果币:" + this.activity.price);
                intent.putExtra("startTime", this.activity.startTime);
                intent.putExtra("classify", (CharSequence) this.activity.classifyText.getText());
                // If data or id is missing, a JSONException is thrown here and the catch closes
                // the dialog without navigating.
                intent.putExtra("id", jSONObject.getJSONObject("data").getString("id"));
                this.activity.startActivity(intent);
                this.activity.cancelLoadingDialog();
                this.activity.finish();
            }
        } catch (JSONException e) {
            this.activity.cancelLoadingDialog();
        }
    }

    @Override // com.app.pinealgland.http.ResponseHandler
    protected void onErrorResponse(Throwable th, String str, String str2) {
        this.activity.cancelLoadingDialog();
        // str2 is the error text shown to the user.
        this.activity.showToast(str2, false);
    }
}
