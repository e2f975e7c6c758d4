/*
 * Runnable that refreshes the presenter's adapter and then calls setListViewLastSelection on its
 * chatView, in that order.
 */
package com.app.pinealgland.fragment.presenter;

class ChatRefreshTask implements Runnable {

    final ChatMessagePresenter presenter;

    ChatRefreshTask(ChatMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.adapter.refresh();
        presenter.chatView.setListViewLastSelection();
    }
}
