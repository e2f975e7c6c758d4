/*
 * Applies a follow or unfollow response to NewChatPresenter. The unfollow flag sets the user's
 * focus state ("0" or "1") and the attention icon, and delta adjusts the cached follow total.
 * Error responses are ignored.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class FollowResponseHandler extends ResponseHandler {
    final boolean unfollow;
    final int delta;
    final NewChatPresenter chatPresenter;

    FollowResponseHandler(NewChatPresenter newChatPresenter, boolean b, int i) {
        this.chatPresenter = newChatPresenter;
        this.unfollow = b;
        this.delta = i;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        chatPresenter.user.setIsFocus(unfollow ? "0" : "1");
        chatPresenter.view.setUserAttentionStatus(unfollow ? R.drawable.attention : R.drawable.already_attention);
        // Skipped when no total is cached. Both cached copies get the same change, e.g. "10" with
        // delta -1 becomes "9"; a non-numeric total throws NumberFormatException.
        if (Account.getInstance().getFocuTotal() != null) {
            Account.getInstance().getUser().focuTotal = (Integer.parseInt(Account.getInstance().getFocuTotal()) + delta) + "";
            Account.getInstance().setFocuTotal((Integer.valueOf(Account.getInstance().getFocuTotal()) + delta) + "");
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String errorCode, String message) {
    }
}
