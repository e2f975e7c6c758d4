/*
 * Handles the reply to posting a show-order. Code "0" opens XinQingActivity with type "0" and
 * state "new" and closes the form. Any other code, or a reply whose code cannot be read, shows a
 * fixed failure message.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.app.pinealgland.activity.XinQingActivity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ReleaseShowCallback extends ResponseHandler {

    final ReleaseShowOrder order;

    ReleaseShowCallback(ReleaseShowOrder order) {
        this.order = order;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        try {
            // getString throws when code is missing, which leads to the same failure toast in the
            // catch.
            if (jsonObject.getString("code").equals("0")) {
                Intent intent = new Intent(order, XinQingActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("state", "new");
                order.startActivity(intent);
                order.finish();
            } else {
                order.showToast(
                        String.valueOf("晒单失败"),
                        false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            order.showToast(
                    String.valueOf("晒单失败"),
                    false);
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String msg) {
        // The server message is preferred, and an empty or null one falls back to the fixed
        // failure text. Exceptions from showToast are swallowed so this callback cannot crash the
        // screen.
        if (TextUtils.isEmpty(msg)) {
            try {
                order.showToast(
                        String.valueOf("晒单失败"),
                        false);
            } catch (Exception e1) {
            }
        } else {
            try {
                order.showToast(msg, false);
            } catch (Exception e1) {
            }
        }
    }
}
