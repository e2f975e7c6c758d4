/*
 * Receives the loaded package settings and fills ComboSettingView with the button text, the price
 * fields and the two checkboxes, then ends the loading state.
 */
package com.app.pinealgland.mine.activity.presenter;

import com.app.pinealgland.callback.MessageSender;

class SaveSettingCallback implements MessageSender {
    final ComboSettingPresenter presenter;

    SaveSettingCallback(ComboSettingPresenter presenter) {
        this.presenter = presenter;
    }

    // data 依次为 validation, isCall, isText, textPrice1, textPrice2, textPrice3
    @Override
    public void sendAll(String... data) {
        // The array needs the six values that LoadComboCallback sends; a shorter array throws
        // ArrayIndexOutOfBoundsException at the first missing index that is read.
        presenter.view.setLoading(true);
        // A validation of "1" takes the saved-settings path, and any other value, null included,
        // takes the setup path. For example, data "0","1","0" sets the button to 下一步, and the
        // lines below then leave call checked and text unchecked.
        if ("1".equals(data[0])) {
            if ("1".equals(data[2])) {
                presenter.view.clearPrices();
                presenter.view.setTextPrice1(data[3]);
                presenter.view.setTextPrice2(data[4]);
                presenter.view.setTextPrice3(data[5]);
            }
            presenter.view.setButtonText("保存设置");
        } else {
            presenter.view.setButtonText("下一步");
            presenter.view.checkKeyboardHeight();
            presenter.view.setCallChecked(true);
            presenter.view.setTextChecked(true);
        }
        // 填充已存套餐设置
        if ("1".equals(data[1])) {
            presenter.view.setCallChecked(true);
        } else {
            presenter.view.setCallChecked(false);
        }
        if ("1".equals(data[2])) {
            presenter.view.setTextChecked(true);
        } else {
            presenter.view.setTextChecked(false);
        }
        presenter.view.hideLoading();
    }

    /**
     * The errorMsg is not shown; this only ends the loading state.
     */
    @Override
    public void send(String errorMsg) {
        presenter.view.hideLoading();
    }
}
