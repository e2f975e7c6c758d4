/*
 * Passes the blacklist status from ChatModel straight to the chat view's showPopwindows.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.activity.model.ChatModel;

class PopwindowCallback implements ChatModel.BlackStatusListener {
    final ChatPresenter presenter;

    PopwindowCallback(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isBlack) {
        presenter.chatView.showPopwindows(isBlack);
    }
}
