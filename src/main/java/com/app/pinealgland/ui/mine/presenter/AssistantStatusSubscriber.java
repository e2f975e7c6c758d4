/*
 * Receives the result of the presenter's assistant lookup. On success it asks the settings view to
 * set up its lifecycle helper, but only when the returned data reports the assistant as on. On
 * failure it prints the stack trace and shows a fixed toast through the presenter's activity.
 */
package com.app.pinealgland.ui.mine.presenter;

import com.app.pinealgland.data.entity.MessageAssitant;
import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.ui.mine.view.ConsultantSettingsView;
import com.app.pinealgland.utils.ToastUtils;

import rx.Subscriber;

class AssistantStatusSubscriber extends Subscriber {
    final SetConsultantPresenter presenter;

    AssistantStatusSubscriber(SetConsultantPresenter setConsultantPresenter) {
        super();
        presenter = setConsultantPresenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.showShortToast(this.presenter.activity, "获取助理信息失败");
    }

    @Override
    public void onNext(Object data) {
        this.handleResult((MessageWrapper<MessageAssitant>) data);
    }

    public void handleResult(MessageWrapper<MessageAssitant> result) {
        final boolean isOpen = result.getData().isAssitant();
        // When the flag is false nothing happens and the view is left as it was.
        if (isOpen) {
            ((ConsultantSettingsView) this.presenter.getView()).initLifecycleHelper();
        }
    }
}
