/*
 * Ends an unbind-phone request. On success it announces the change as an "unBindPhone" broadcast
 * and as a "removePhone" EventBus post, then closes the screen. On failure it shows the server
 * message.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;

import com.app.pinealgland.http.ResponseHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class UnbindPhoneCallback extends ResponseHandler {
    final BindPhoneActivity activity;

    UnbindPhoneCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        this.activity.showToast("成功解除绑定", false);
        Intent intent = new Intent("unBindPhone");
        this.activity.sendBroadcast(intent);
        EventBus.getDefault().post("removePhone");
        this.activity.finish();
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        this.activity.showToast("解除绑定失败" + message, false);
    }
}
