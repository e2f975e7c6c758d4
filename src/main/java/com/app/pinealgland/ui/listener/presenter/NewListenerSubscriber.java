/*
 * Receives one page of new-listener results for NewListenerFragmentPresenter and writes them into
 * presenter.listBeans. onDataLoaded ends the refresh, clears the list for page 1, switches
 * load-more by page size, appends the items and calls updateEmptyState. onCompleted scrolls to the
 * top after page 1. onError ends the refresh, shows the no-data view and shows a toast when the
 * device is offline.
 */
package com.app.pinealgland.ui.listener.presenter;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.MessageNewListener;
import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.injection.util.NetworkUtil;
import com.app.pinealgland.ui.listener.view.NewListenerView;
import com.app.pinealgland.utils.ToastUtils;

import rx.Subscriber;

class NewListenerSubscriber extends Subscriber {
    /**
     * The page number this subscriber was created for; only page 1 clears the list and scrolls to
     * the top.
     */
    final int pageIndex;
    final NewListenerFragmentPresenter presenter;

    NewListenerSubscriber(NewListenerFragmentPresenter presenter, int pageIndex) {
        this.presenter=presenter;
        this.pageIndex=pageIndex;
    }

    @Override public void onNext(Object o) {
        // Each emitted item is cast unchecked to MessageWrapper<MessageNewListener>, so any other
        // payload type throws ClassCastException here.
        onDataLoaded((MessageWrapper<MessageNewListener>) o);
    }

    @Override public void onCompleted() {
        if (1 == pageIndex) {
            ((NewListenerView) presenter.getView()).getPullRecycler().smoothToTop();
        }
    }

    @Override public void onError(Throwable e) {
        ((NewListenerView) presenter.getView()).getPullRecycler().onRefreshCompleted();
        e.printStackTrace();
        ((NewListenerView) presenter.getView()).setNoDataVisible(true);
        // The toast appears only when offline; any other failure leaves just the no-data view and
        // the printed stack trace.
        if (!NetworkUtil.isOnline(presenter.activity)) {
            ToastUtils.showShortToast(presenter.activity, presenter.activity.getResources().getText(R.string.message_network_error));
        }
    }

    public void onDataLoaded(MessageWrapper<MessageNewListener> newListenerMessageWrapper) {
        ((NewListenerView) presenter.getView()).getPullRecycler().onRefreshCompleted();
        // the first page replaces the current list
        if (1 == pageIndex) {
            presenter.listBeans.clear();
        }
        // a full page of 20 means more may follow
        if (newListenerMessageWrapper.getData().getList() != null &&
                newListenerMessageWrapper.getData().getList().size() >= 20) {
            ((NewListenerView) presenter.getView()).getPullRecycler().enableLoadMore(true);
        }else{
            ((NewListenerView) presenter.getView()).getPullRecycler().enableLoadMore(false);
        }
        // Example: a page of 20 keeps load-more on, while 19 items or a null list turn it off, and
        // a null list appends nothing here.
        if (newListenerMessageWrapper.getData().getList() != null) {
            presenter.listBeans.addAll(newListenerMessageWrapper.getData().getList());
        }
        presenter.updateEmptyState();
    }
}
