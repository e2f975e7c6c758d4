/*
 * Handles the unfollow reply: on success it shows a toast and lowers the signed-in account's
 * follow count by one, and errors are ignored.
 */
package com.app.pinealgland.widget;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONObject;

class UnfollowCallback extends ResponseHandler {





        final UserActionPopup owner;

        UnfollowCallback(UserActionPopup owner)
{
        this.owner = owner;
    }

    @Override
    protected void onSuccessResponse(JSONObject response)
    {
        ToastUtils.showShortToast(this.owner.activity, "取消关注成功");
        // The string count is parsed, lowered by one and written back, so "5" becomes "4"; a
        // non-numeric value makes Integer.parseInt throw.
        Account.getInstance().getUser().focuTotal = "" + (-1 + Integer.parseInt(Account.getInstance().getFocuTotal()));
        Account.getInstance().setFocuTotal("" + (-1 + Integer.parseInt(Account.getInstance().getFocuTotal())));
    }

    @Override
    protected void onErrorResponse(Throwable error, String errorCode, String errorMessage)
    {
    }
}
