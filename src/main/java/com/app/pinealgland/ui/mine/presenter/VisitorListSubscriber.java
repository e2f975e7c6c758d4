/*
 * Applies a visitor list response to VisitorListActivityPresenter, and both paths end the refresh
 * indicator. A result clears the records when the page field is 1 and appends the returned users.
 * An error shows a toast when offline and prints the trace otherwise.
 */
package com.app.pinealgland.ui.mine.presenter;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.FocusUserEntity;
import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.utils.NetworkStatusHelper;
import com.app.pinealgland.utils.ToastUtils;

import java.util.List;

import rx.Subscriber;

class VisitorListSubscriber extends Subscriber {
    final VisitorListActivityPresenter presenter;
    final int page;

    VisitorListSubscriber(VisitorListActivityPresenter visitorListActivityPresenter, int i) {
        super();
        presenter = visitorListActivityPresenter;
        page = i;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        this.presenter.view.getPullRecycler().onRefreshCompleted();
        if (!NetworkStatusHelper.isNetworkAvailable(this.presenter.view)) {
            ToastUtils.showShortToast(this.presenter.view,
                    this.presenter.view.getResources().getText(R.string.toast_net_exception));
        } else {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onNext(Object data) {
        this.handleResult((MessageWrapper<List<FocusUserEntity>>) data);
    }

    /**
     * Unlike the paged subscribers here, this one never touches load-more, so paging stays as the
     * view left it.
     */
    public void handleResult(MessageWrapper<List<FocusUserEntity>> result) {
        this.presenter.view.getPullRecycler().onRefreshCompleted();
        if (1 == this.page) {
            this.presenter.records.clear();
        }

        // The payload itself is the list. A null payload adds nothing, but updateView still runs.
        if (result.getData() != null) {
            this.presenter.records.addAll(result.getData());
        }
        this.presenter.updateView();
    }
}
