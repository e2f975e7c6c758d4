/*
 * Handles the answer to postIdenPic uploads. On code "0" it marks as uploaded the slot named by
 * the presenter's current photoRequestCode and updates the view.
 */
package com.app.pinealgland.mine.activity.BPresender;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UploadIdenPicCallback extends ResponseHandler {

    final BaseUpgradeVipListenerPresender presenter;


    UploadIdenPicCallback(BaseUpgradeVipListenerPresender presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccessResponse(JSONObject object) {
        // Logs the whole response body at error level before any parsing.
        AppLogger.error(object.toString());
        try {
            if(object.getString("code").equals("0")){
                // Uses the code as it is at response time: 104 sets picUpdated1 and calls
                // hideProgress, and 105 sets picUpdated2 and calls dismissDialog. A non-zero
                // response code changes no flag and shows no message.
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
