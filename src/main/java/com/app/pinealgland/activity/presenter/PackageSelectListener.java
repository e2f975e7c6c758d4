/*
 * Relays the result of CallPackageModel's pay-view load to PackageSelectPresenter's view. On
 * success the model's call-from value is shown as the combo tag; on failure the view refreshes the
 * combo.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.activity.model.CallPackageModel;

class PackageSelectListener implements CallPackageModel.PayViewCallback {
    final PackageSelectPresenter presenter;

    PackageSelectListener(PackageSelectPresenter packageSelectPresenter) {
        this.presenter = packageSelectPresenter;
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
