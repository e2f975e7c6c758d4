/*
 * Relays the result of CallPackageModel's pay-view load to CallOrderPresenter's view. On success
 * the model's call-from value is shown as the combo tag; on failure the view refreshes the combo.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.activity.model.CallPackageModel;

class CallOrderListener implements CallPackageModel.PayViewCallback {
    final CallOrderPresenter presenter;

    CallOrderListener(CallOrderPresenter callOrderPresenter) {
        this.presenter = callOrderPresenter;
    }

    @Override
    public void onSuccess() {
        presenter.view.setComboTag(presenter.model.getCallFrom());
    }

    @Override
    public void onError() {
        presenter.view.refreshCombo();
    }
}
