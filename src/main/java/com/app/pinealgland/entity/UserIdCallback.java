/*
 * Handles the server's answer to a sub-user sign-up. On success it reads data.uid and passes it to
 * the SignupCallback. On any failure it passes the message instead. Both paths first set
 * account.signupPending back to true before the listener is called.
 */
package com.app.pinealgland.entity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of signing up a sub-user: hands the new uid to the caller. Like AccountLoadCallback it
 * opens the sign-up guard again on any answer.
 */
class UserIdCallback extends ResponseHandler {
    final Account account;
    final Account.SignupCallback listener;

    UserIdCallback(Account account, Account.SignupCallback listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        account.signupPending = true;
        String uid;
        try {
            // A missing data object or uid key throws here and is routed to onErrorResponse, so
            // the listener gets onFailure with the parse message rather than a null uid.
            uid = response.getJSONObject("data").getString("uid");
        } catch (JSONException e) {
            e.printStackTrace();
            onErrorResponse(null, "", e.getMessage());
            return;
        }
        // The listener is optional; with null the result is dropped after the flag is reset.
        if (listener != null) {
            listener.onSuccess(uid);
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        account.signupPending = true;
        if (listener != null) {
            listener.onFailure(message);
        }
    }
}
