/*
 * Reports an apply result to a GroupPresenter: the message is shown as a prompt in both cases, and
 * only on success is the session's state set to "0" and the view refreshed.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.activity.ResultCallbacks;
import com.app.pinealgland.entity.ChatSessionEntity;

class ChatSendCallback2 implements ResultCallbacks.ApplyCallback {
    final GroupPresenter presenter;
    final ChatSessionEntity session;

    ChatSendCallback2(GroupPresenter presenter, ChatSessionEntity session) {
        this.presenter = presenter;
        this.session = session;
    }

    @Override
    public void onSuccess(String msg) {
        presenter.view.showPrompt(msg);
        // The state changes before refreshView so the redraw picks it up.
        session.setState("0");
        presenter.view.refreshView();
    }

    @Override
    public void onError(String msg) {
        presenter.view.showPrompt(msg);
    }
}
