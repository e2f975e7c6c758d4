/*
 * Reports a save result to the view. A newPackage of "1" calls initLifecycleHelper, and any other
 * value runs syncChatState and then shows a success toast.
 */
package com.app.pinealgland.mine.activity.presenter;

import com.app.pinealgland.callback.MessageSender;

class SetupResultCallback implements MessageSender {
    final ComboSettingPresenter presenter;

    SetupResultCallback(ComboSettingPresenter presenter) {
        this.presenter = presenter;
    }

    // data[0] 为 newPackage
    @Override
    public void sendAll(String... data) {
        // A null element also takes this branch, which is what arrives when the reply lacks
        // newPackage.
        if (data == null || !"1".equals(data[0])) {
            presenter.view.syncChatState();
            presenter.view.showToast6("设置成功");
            return;
        }
        presenter.view.initLifecycleHelper();
    }

    @Override
    public void send(String errorMsg) {
        presenter.view.showToast6(errorMsg);
    }
}
