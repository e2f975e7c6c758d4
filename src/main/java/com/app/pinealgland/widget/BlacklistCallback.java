/*
 * Shows the result toast for a block or unblock request sent by UserActionPopup. It picks the
 * message from the popup's blacklisted flag, and errors are ignored.
 */
package com.app.pinealgland.widget;

import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONObject;

class BlacklistCallback extends ResponseHandler {






        final UserActionPopup owner;

        BlacklistCallback(UserActionPopup owner)
{
        this.owner = owner;
    }

    @Override
    protected void onSuccessResponse(JSONObject response)

    {
        // A false blacklisted means the request came from the block-type dialog. A true one means
        // onClick sent status 0 to lift the block.
        if (!this.owner.blacklisted)
        {
            ToastUtils.showShortToast(this.owner.activity, "拉黑成功");
        }
        else
        {
            ToastUtils.showShortToast(this.owner.activity, "取消拉黑");
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String errorCode, String errorMessage)
    {
    }
}
