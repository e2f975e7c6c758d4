/*
 * Handles the response to the presenter's assistant change. Any successful emission shows the same
 * fixed toast through the presenter's activity, whatever the payload holds. An error only prints
 * its stack trace.
 */
package com.app.pinealgland.ui.mine.presenter;

import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.utils.ToastUtils;

import rx.Subscriber;

class CloseAssistantSubscriber extends Subscriber {
    final SetConsultantPresenter presenter;

    CloseAssistantSubscriber(SetConsultantPresenter setConsultantPresenter) {
        super();
        presenter = setConsultantPresenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onNext(Object data) {
        this.handleResult((MessageWrapper<Object>) data);
    }

    public void handleResult(MessageWrapper<Object> result) {
        ToastUtils.showShortToast(this.presenter.activity, "已同步关闭助理");
    }
}
