/*
 * After a successful request made on behalf of ChatModel, raises the shared Account's focuTotal
 * count by one, both on the user object and on the Account itself.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class FocusIncrementCallback extends ResponseHandler {
    final ChatModel chatModel;

    FocusIncrementCallback(ChatModel model) {
        this.chatModel = model;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        if (Account.getInstance().getFocuTotal() != null) {
            // Both writes read the old value, because setFocuTotal runs last; for example "5"
            // becomes "6" in both places.
            Account.getInstance().getUser().focuTotal = "" + (Integer.parseInt(Account.getInstance().getFocuTotal()) + 1);
            Account.getInstance().setFocuTotal("" + (Integer.valueOf(Account.getInstance().getFocuTotal()).intValue() + 1));

        }
    }

    /**
     * Errors leave the count unchanged.
     */
    @Override
    protected void onErrorResponse(Throwable error, String content, String msg) {

    }
}
