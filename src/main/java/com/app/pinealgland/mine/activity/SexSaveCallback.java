/*
 * Finishes the sex editing screen once the server accepts the change. The chosen code is written
 * as a string into both the account singleton and its cached user, then handed back to the caller
 * with RESULT_OK. On failure the screen stays open and only shows the error description.
 */
package com.app.pinealgland.mine.activity;

import android.app.Activity;
import android.content.Intent;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class SexSaveCallback extends ResponseHandler {
    final SexEditActivity activity;

    SexSaveCallback(SexEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject entries) {
        Account.getInstance().setSex(this.activity.sexValue + "");
        Account.getInstance().getUser().sex = this.activity.sexValue + "";
        Intent intent = new Intent();
        intent.putExtra("sex", this.activity.sexValue);
        // The "sex" extra carries the int code, not the string form.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String desc) {
        this.activity.showToast(desc, false);
    }
}
