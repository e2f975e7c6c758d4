/*
 * Shows a rename result in the text field. The message goes into the input text, and on success
 * the hint becomes the submitted name held in NamePresenter.text.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.activity.ResultCallbacks;

class NameCallback implements ResultCallbacks.ResultCallback {
    final NamePresenter presenter;

    NameCallback(NamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String msg) {
        presenter.view.setInputText(msg);
        presenter.view.setInputHint(presenter.text);
    }

    @Override
    public void onError(String msg) {
        presenter.view.setInputText(msg);
    }
}
