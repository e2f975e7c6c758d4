/*
 * Reports the result of posting a chat comment as a toast. Success shows a fixed text; an error
 * shows the server's message.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONObject;

class CommentCallback extends ResponseHandler {
    final NewChatActivity activity;

    CommentCallback(NewChatActivity newChatActivity) {
        this.activity = newChatActivity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        ToastUtils.showToast("评论成功");
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String message) {
        ToastUtils.showToast(message);
    }
}
