/*
 * Forwards the intent from a successful ConversationModel topic request to the main view's
 * long-story screen; failures are ignored.
 */
package com.app.pinealgland.activity.presenter;

import android.content.Intent;

import com.app.pinealgland.activity.model.ConversationModel;

class LongStoryListener implements ConversationModel.TopicCallback {
    final MainPresenter presenter;

    LongStoryListener(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public void onSuccess(Intent intent) {
        presenter.view.gotoLongStory(intent);
    }

    @Override
    public void onFailure() {
    }
}
