/*
 * Response handler for the evaluation post sent by EvaluateSubmitListener, reaching the screen
 * through that listener. Either outcome first closes the loading dialog; success then calls
 * initLifecycleHelper and shows a toast, while failure toasts the server's message.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONObject;

class EvaluateSubmitCallback extends ResponseHandler {
    final EvaluateSubmitListener parent;

    EvaluateSubmitCallback(EvaluateSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        parent.activity.cancelLoadingDialog();
        parent.activity.initLifecycleHelper();
        parent.activity.showToast("", false);
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String message) {
        parent.activity.cancelLoadingDialog();
        ToastUtils.showShortToast(parent.activity.activity, message);
    }
}
