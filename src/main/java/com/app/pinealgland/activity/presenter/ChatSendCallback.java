/*
 * Handles the result of a ChatManager user-info request for NewChatPresenter. Success binds the
 * user info and then cancels loading; failure shows a toast with the message, finishes the
 * activity and cancels loading.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.activity.model.ChatManager;
import com.app.pinealgland.utils.ToastUtils;

class ChatSendCallback implements ChatManager.UserInfoListener {
    final NewChatPresenter presenter;

    ChatSendCallback(NewChatPresenter newChatPresenter) {
        this.presenter = newChatPresenter;
    }

    @Override
    public void onSuccess() {
        presenter.bindUserInfo();
        presenter.view.cancelLoading();
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.showToast(errorMessage);
        presenter.view.finishActivity();
        presenter.view.cancelLoading();
    }
}
