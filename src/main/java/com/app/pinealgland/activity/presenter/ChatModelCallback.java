/*
 * Relays each stage of a ChatModel chat-info load to the ChatPresenter's view. Start and finish
 * show and cancel the loading dialog, success runs a chain of header, order, focus and order-state
 * refreshes, and an error closes the activity.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.activity.model.ChatModel;

class ChatModelCallback implements ChatModel.ChatInfoListener {
    final ChatPresenter presenter;
    final ChatPresenter.RefreshCallback refreshCallback;

    ChatModelCallback(ChatPresenter presenter, ChatPresenter.RefreshCallback refreshCallback) {
        this.presenter = presenter;
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void onStart() {
        presenter.chatView.showChatLoadingDialog();
    }

    @Override
    public void onFinish() {
        presenter.chatView.cancelChatLoadingDialog();
    }

    @Override
    public void onSuccess() {
        // The header is refreshed before the caller's RefreshCallback runs, and the order views
        // after it.
        presenter.refreshSingleHeadView();

        refreshCallback.onRefresh();

        presenter.chatView.refreshOrderView();
        presenter.chatView.refreshFocusView();

        presenter.updateOrderStateView();


        // The S-line view is shown if either order "1" or order "2" has isSLine "1"; a missing
        // order is skipped.
        if (presenter.chatModel.getOrder("1") != null && presenter.chatModel.getOrder("1").getIsSLine().equals("1")) presenter.chatView.visibilitySLine();
        if (presenter.chatModel.getOrder("2") != null && presenter.chatModel.getOrder("2").getIsSLine().equals("1")) presenter.chatView.visibilitySLine();
    }

    @Override
    public void onError() {
        presenter.chatView.finishActivity();
    }
}
