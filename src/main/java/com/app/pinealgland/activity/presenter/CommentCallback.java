/*
 * Handles the reply to a comment submission from CommentPresenter. Both outcomes call
 * syncChatState and show a message through setCounterError, and only success also calls
 * checkKeyboardHeight.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class CommentCallback extends ResponseHandler {
    final CommentPresenter presenter;

    CommentCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        presenter.view.syncChatState();
        presenter.view.setCounterError("评论成功");
        presenter.view.checkKeyboardHeight();
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String msg) {
        presenter.view.syncChatState();
        presenter.view.setCounterError(msg);
    }
}
