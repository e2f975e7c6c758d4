/*
 * Response handler for a voice upload from Voice_SignActivity that only logs. Success logs the
 * whole response. Failure logs the message only when subCode equals "1000"; any other code passes
 * silently.
 */
package com.app.pinealgland.mine.activity;

import android.util.Log;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class UploadCallback extends ResponseHandler  {
    final Voice_SignActivity activity;

    UploadCallback(Voice_SignActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        Log.e("上传成功了", response + "");
    }

    @Override
    protected void onErrorResponse(Throwable error, String subCode, String msg) {
        if (subCode.equals("1000")) {
            Log.e("错误提示", msg);
        }
    }
}
