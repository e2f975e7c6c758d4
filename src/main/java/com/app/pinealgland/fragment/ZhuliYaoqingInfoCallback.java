/*
 * Response handler for an assistant-info request: on success it only writes the response JSON
 * through AppLogger.error, and on error it shows the server message as a toast.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ZhuliYaoqingInfoCallback extends ResponseHandler {
    final ZhuliYaoqingFragment zhuliYaoqingFragment;

    ZhuliYaoqingInfoCallback(ZhuliYaoqingFragment fragment) {
        this.zhuliYaoqingFragment = fragment;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // The fragment is left unchanged on success.
        AppLogger.error(response.toString());
    }

    @Override
    protected void onErrorResponse(Throwable t, String errorCode, String message) {
        this.zhuliYaoqingFragment.showToast5(message, false);
    }
}
