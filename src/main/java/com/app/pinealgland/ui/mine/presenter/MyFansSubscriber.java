/*
 * Applies one page of fans to MyFansPresenter, ending the refresh indicator on both success and
 * failure. A result replaces the records when the page field is 1 and appends them otherwise. An
 * error steps the presenter's page counter back by one.
 */
package com.app.pinealgland.ui.mine.presenter;

import com.app.pinealgland.data.entity.MessageMyFans;
import com.app.pinealgland.data.entity.MessageWrapper;

import rx.Subscriber;

class MyFansSubscriber extends Subscriber {
    final MyFansPresenter presenter;
    final int page;

    MyFansSubscriber(MyFansPresenter myFansPresenter, int i) {
        super();
        presenter = myFansPresenter;
        page = i;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        this.presenter.view.getPullRecycler().onRefreshCompleted();
        // The failed page is asked for again next time.
        this.presenter.page--;
        throwable.printStackTrace();
    }

    @Override
    public void onNext(Object data) {
        this.handleResult((MessageWrapper<MessageMyFans>) data);
    }

    public void handleResult(MessageWrapper<MessageMyFans> result) {
        this.presenter.view.getPullRecycler().onRefreshCompleted();
        if (1 == this.page) {
            this.presenter.records.clear();
        }
        // A page of 20 or more rows leaves load-more on; a short or null list ends paging.
        if (result.getData().getList() != null && result.getData().getList().size() >= 20) {
            this.presenter.view.getPullRecycler().enableLoadMore(true);
        } else {
            this.presenter.view.getPullRecycler().enableLoadMore(false);
        }

        // A null list skips the append, but updateView still runs, so the view reflects a cleared
        // page 1.
        if (result.getData().getList() != null) {
            this.presenter.records.addAll(result.getData().getList());
        }
        this.presenter.updateView();
    }
}
