/*
 * After a successful request made on behalf of ChatModel, lowers the shared Account's focuTotal
 * count by one, both on the user object and on the Account itself.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class FocusDecrementCallback extends ResponseHandler {
    final ChatModel chatModel;

    FocusDecrementCallback(ChatModel model) {
        this.chatModel = model;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        if (Account.getInstance().getFocuTotal() != null) {
            // Both writes read getFocuTotal before setFocuTotal runs, so each gets the old value
            // minus one; for example "5" becomes "4" in both places.
            Account.getInstance().getUser().focuTotal = "" + (Integer.parseInt(Account.getInstance().getFocuTotal()) - 1);
            Account.getInstance().setFocuTotal("" + (Integer.parseInt(Account.getInstance().getFocuTotal()) - 1));
        }
    }

    /**
     * Errors leave the count unchanged.
     */
    @Override
    protected void onErrorResponse(Throwable error, String content, String msg) {

    }
}
