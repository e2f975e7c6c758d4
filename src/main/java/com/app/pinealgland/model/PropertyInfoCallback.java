/*
 * Copies a property reply into a PropertyInfo and signals the LifecycleCallback. onStart reports
 * success and onStop reports failure. If the reply cannot be parsed, neither is called.
 */
package com.app.pinealgland.model;

import com.app.pinealgland.callback.LifecycleCallback;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class PropertyInfoCallback extends ResponseHandler {
    final PropertyInfo property;
    final LifecycleCallback callback;

    PropertyInfoCallback(PropertyInfo property, LifecycleCallback callback) {
        this.property = property;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONObject json = response.getJSONObject("data");
            // Every key here is required except "status". A missing one throws partway through,
            // leaving earlier fields overwritten and later ones unchanged.
            property.money = json.getString("money");
            property.monthGain = json.getString("monthGain");
            property.nextMonth = json.getString("nextMonth");
            property.lastMonth = json.getString("lastMonth");
            property.current = json.getString("current");
            property.currentTimeStamp = json.getString("currentTimeStamp");
            // Status is optional, and an absent key keeps the previous value.
            if (json.has("status")) {
                property.status = json.getString("status");
            }
            property.giftMonthGain = json.getString("giftMonthGain");
            // Fired only after every field is written, so listeners can read the getters safely.
            callback.onStart();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable e, String url, String response) {
        callback.onStop();
    }
}
