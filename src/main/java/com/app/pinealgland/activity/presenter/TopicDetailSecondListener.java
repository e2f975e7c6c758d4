/*
 * Forwards the intent from a successful ConversationModel topic request to the main view's
 * topic-detail screen, just as TopicDetailListener does; failures are ignored.
 */
package com.app.pinealgland.activity.presenter;

import android.content.Intent;

import com.app.pinealgland.activity.model.ConversationModel;

class TopicDetailSecondListener implements ConversationModel.TopicCallback {
    final MainPresenter presenter;

    TopicDetailSecondListener(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public void onSuccess(Intent intent) {
        presenter.view.gotoTopicDetail(intent);
    }

    @Override
    public void onFailure() {
    }
}
