/*
 * Adapts a ResponseHandler result to an Account.ChangeRoleCallback: success calls onSuccess
 * without looking at the response, and an error passes only the server message on to onFailure.
 */
package com.app.pinealgland.entity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Result of ChangeRole; the caller signs up again to load the account it switched to.
 */
class SwitchRoleCallback extends ResponseHandler {
    final Account account;
    final Account.ChangeRoleCallback listener;

    SwitchRoleCallback(Account account, Account.ChangeRoleCallback listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // A null listener makes both outcomes silent.
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        if (listener != null) {
            listener.onFailure(message);
        }
    }
}
