/*
 * Applies the reply to an avatar upload on the personal center screen. The loading dialog is
 * closed on every path, and a success also replaces the account's picture and redraws thumbView.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.Entity;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.logic.user.UserViewHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the avatar upload reply: the new picture ("data") becomes the account's picture and the
 * avatar views are redrawn.
 */
class MineCenterAvatarCallback extends ResponseHandler {
    final MineCenterActivity activity;

    MineCenterAvatarCallback(MineCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.cancelLoadingDialog();
        try {
            Entity.Pic pic = new Entity.Pic();
            pic.parse(response.getJSONObject("data"));
            // The account gets the new picture before any view is redrawn.
            Account.getInstance().setPic(pic);
            UserViewHelper.markAllReflash(true);
            UserViewHelper.showNormalAvatar(activity.thumbView);
            activity.showToast("头像上传成功", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        activity.cancelLoadingDialog();
        // A null message shows as the text "null".
        activity.showToast("" + message, false);
    }
}
