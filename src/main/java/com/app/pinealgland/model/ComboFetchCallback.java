/*
 * Fills a Combo's fields from a server reply and then reports the outcome to a LifecycleCallback.
 * onStart means the data arrived and was applied, and onStop means the request failed. If the
 * reply cannot be parsed, neither is called.
 */
package com.app.pinealgland.model;

import com.app.pinealgland.callback.LifecycleCallback;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ComboFetchCallback extends ResponseHandler {
    final Combo combo;
    final LifecycleCallback callback;

    ComboFetchCallback(Combo target, LifecycleCallback callback) {
        this.combo = target;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONObject json = response.getJSONObject("data");
            // "validation" is required, and a missing key throws before onStart. The remaining
            // keys are optional and leave the existing Combo values when absent.
            combo.validation = json.getString("validation");
            if (json.has("isCall")) {
                combo.isCall = json.getString("isCall");
            }
            if (json.has("isText")) {
                combo.isText = json.getString("isText");
            }
            if (json.has("textPrice1")) {
                combo.textPrice1 = json.getString("textPrice1");
            }
            if (json.has("textPrice2")) {
                combo.textPrice2 = json.getString("textPrice2");
            }

            if (json.has("textPrice3")) {
                combo.textPrice3 = json.getString("textPrice3");
            }
            // Called last, so listeners see every field already written.
            callback.onStart();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable e, String url, String response) {
        // The error details are dropped. Listeners learn only that the request failed.
        callback.onStop();
    }
}
