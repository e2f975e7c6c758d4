/*
 * Handles uploads sent by postPic the same way UploadIdenPicCallback does, but without logging the
 * response.
 */
package com.app.pinealgland.mine.activity.BPresender;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UploadPicCallback extends ResponseHandler {

    final BaseUpgradeVipListenerPresender presenter;


    UploadPicCallback(BaseUpgradeVipListenerPresender presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccessResponse(JSONObject object) {
        try {
            if(object.getString("code").equals("0")){
                // photoRequestCode is read when the answer arrives, not when the upload was sent;
                // 104 marks the first photo, 105 the second, and any other value marks neither.
                switch (presenter.photoRequestCode) {
                    case BaseUpgradeVipListenerPresender.PIC1_REQUEST_CODE:
                        presenter.picUpdated1 = true;
                        presenter.view.hideProgress();
                        break;
                    case BaseUpgradeVipListenerPresender.PIC2_REQUEST_CODE:
                        presenter.picUpdated2 = true;
                        presenter.view.dismissDialog();
                        break;
                }

            }
            // A code other than "0" falls through to here without a message, so no failure text is
            // shown for it.
            presenter.view.showProgress();
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            presenter.view.showProgress();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        presenter.view.showProgress();
        presenter.view.showMessage(message);
    }
}
