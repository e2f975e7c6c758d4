/*
 * Handles the avatar upload reply. It parses data into a Pic, stores it on the current account,
 * marks user views for refresh, redraws the avatar in the thumb view and closes the loading
 * dialog.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.Entity;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.logic.user.UserViewHelper;

import org.json.JSONException;
import org.json.JSONObject;

class UploadPicCallback extends ResponseHandler {
    final SpokesmanWriteInfoActivity activity;

    UploadPicCallback(SpokesmanWriteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject resp) {
        AppLogger.verbose("" + resp);
        try {
            Entity.Pic pic = new Entity.Pic();
            pic.parse(resp.getJSONObject("data"));
            // The account must hold the new pic before markAllReflash and showNormalAvatar run, so
            // the redraw uses the uploaded image.
            Account.getInstance().setPic(pic);
            UserViewHelper.markAllReflash(true);
            UserViewHelper.showNormalAvatar(activity.thumbView);
            activity.cancelLoadingDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onErrorResponse(Throwable e,
                                   String code, String msg) {
        // Concatenating with "" turns a null message into the text "null" instead of throwing.
        activity.showToast("" + msg, false);
        activity.cancelLoadingDialog();
    }
}
