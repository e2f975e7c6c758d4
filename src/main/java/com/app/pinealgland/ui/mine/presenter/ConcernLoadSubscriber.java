/*
 * Applies one page of the followed-users list to ConcernPresenter's adapter, and both paths first
 * end the pull-to-refresh indicator. A result clears the adapter items when the page field is 1,
 * appends the new rows and sets load-more from the row count. An error shows a toast when the
 * network is down and prints the trace otherwise.
 */
package com.app.pinealgland.ui.mine.presenter;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.MessageMyFollow;
import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.utils.NetworkStatusHelper;
import com.app.pinealgland.utils.ToastUtils;

import rx.Subscriber;

class ConcernLoadSubscriber extends Subscriber {
    final ConcernPresenter presenter;
    final int page;

    ConcernLoadSubscriber(ConcernPresenter concernPresenter, int i) {
        super();
        presenter = concernPresenter;
        page = i;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        presenter.activity.getPullRecycler().onRefreshCompleted();
        if (!NetworkStatusHelper.isNetworkAvailable(presenter.activity)) {
            ToastUtils.showShortToast(presenter.activity,
                    presenter.activity.getResources().getText(R.string.toast_net_exception));
        } else {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onNext(Object data) {
        this.handleResult((MessageWrapper<MessageMyFollow>) data);
    }

    public void handleResult(MessageWrapper<MessageMyFollow> result) {
        this.presenter.activity.getPullRecycler().onRefreshCompleted();
        // The items list is changed in place through getItems, so the adapter sees the change
        // without a new list being set.
        if (1 == this.page) {
            this.presenter.adapter.getItems().clear();
        }
        // ConcernPresenter asks for 20 rows, so exactly 20 back suggests another page; 19 rows or
        // a null list turns load-more off.
        if (result.getData().getList() != null && result.getData().getList().size() >= 20) {
            this.presenter.activity.getPullRecycler().enableLoadMore(true);
        } else {
            this.presenter.activity.getPullRecycler().enableLoadMore(false);
        }

        if (result.getData().getList() != null) {
            this.presenter.adapter.getItems().addAll(result.getData().getList());
        }
        this.presenter.updateView();
    }
}
