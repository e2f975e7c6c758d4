/*
 * Reports the result of deleting conversations on the server. Success shows a fixed toast; failure
 * shows another fixed toast and logs the throwable, error code and message. The reply body is not
 * read.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class DeleteMsgCallback extends ResponseHandler {
    final DeleteMsgActivity activity;

    DeleteMsgCallback(DeleteMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        activity.showToast("\u670d\u52a1\u5668\u8bb0\u5f55\u5220\u9664\u6210\u529f", false);
    }

    @Override
    protected void onErrorResponse(Throwable error, String errorNo, String strMsg) {
        activity.showToast("\u7f51\u7edc\u8d85\u65f6~", false);
        AppLogger.error("-----------error" + error + "------------code" + errorNo + "--------msg" + strMsg);
    }
}
