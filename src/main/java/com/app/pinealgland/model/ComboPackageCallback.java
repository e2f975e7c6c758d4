/*
 * Handles the reply to a Combo package save. It copies the returned fields into the Combo and
 * passes the new package id to a ComboSaveListener. Parse failures are printed and never reach the
 * listener.
 */
package com.app.pinealgland.model;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ComboPackageCallback extends ResponseHandler {
    final Combo combo;
    final Combo.ComboSaveListener callback;

    ComboPackageCallback(Combo target, Combo.ComboSaveListener callback) {
        this.combo = target;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            // Stays null when the reply has no "newPackage", so onSuccess can receive null.
            String newId = null;
            JSONObject json = response.getJSONObject("data");
            if (json.has("newPackage")) {
                newId = json.getString("newPackage");
            }
            if (json.has("isCall")) {
                combo.isCall = json.getString("isCall");
            }
            if (json.has("isText")) {
                combo.isText = json.getString("isText");
            }
            if (json.has("cost")) {
                combo.cost = json.getString("cost");
            }
            if (json.has("name")) {
                combo.name = json.getString("name");
            }
            callback.onSuccess(newId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable e, String url, String response) {
        // Forwards the raw response body, which the listener gets in place of the exception.
        callback.onError(response);
    }
}
