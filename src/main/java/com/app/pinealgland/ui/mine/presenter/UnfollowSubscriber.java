/*
 * Handles the reply to ConcernPresenter.unfollow. On success it shows a confirmation toast,
 * removes the row at the stored position from the adapter's items and notifies only that removal.
 * On failure it shows a toast when the network is down and prints the trace otherwise, leaving the
 * row in place.
 */
package com.app.pinealgland.ui.mine.presenter;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.utils.NetworkStatusHelper;
import com.app.pinealgland.utils.ToastUtils;

import rx.Subscriber;

class UnfollowSubscriber extends Subscriber {
    final ConcernPresenter presenter;
    final int position;

    UnfollowSubscriber(ConcernPresenter concernPresenter, int i) {
        super();
        presenter = concernPresenter;
        position = i;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        if (!NetworkStatusHelper.isNetworkAvailable(presenter.activity)) {
            ToastUtils.showShortToast(presenter.activity,
                    presenter.activity.getResources().getText(R.string.toast_net_exception));
        } else {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onNext(Object data) {
        this.handleResult((MessageWrapper<Object>) data);
    }

    public void handleResult(MessageWrapper<Object> result) {
        ToastUtils.showShortToast(this.presenter.activity,
                this.presenter.activity.getResources().getText(R.string.action_unfollow_ok));
        // Removal goes by the index captured when the dialog opened, so the list must not have
        // shifted before the reply arrives.
        this.presenter.adapter.getItems().remove(this.position);
        this.presenter.adapter.notifyItemRemoved(this.position);
    }

}
