/*
 * Handles the follow request's reply: on success it shows a toast and raises the signed-in
 * account's follow count by one, and errors are ignored.
 */
package com.app.pinealgland.widget;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONObject;

class FollowCallback extends ResponseHandler {





        final UserActionPopup owner;

        FollowCallback(UserActionPopup owner)
{
        this.owner = owner;
    }

    @Override
    protected void onSuccessResponse(JSONObject response)
    {
        ToastUtils.showShortToast(this.owner.activity, "关注成功");
        // The count is kept as a string, so each line parses it, adds one and converts it back; a
        // non-numeric value makes Integer.parseInt throw.
        Account.getInstance().getUser().focuTotal = (1 + Integer.parseInt(Account.getInstance().getFocuTotal())) + "";
        Account.getInstance().setFocuTotal(1 + Integer.parseInt(Account.getInstance().getFocuTotal()) + "");
    }

    @Override
    protected void onErrorResponse(Throwable error, String errorCode, String errorMessage)
    {
    }
}
