/*
 * Applies one page of gift records to GiftPresenter. It ends the refresh indicator, clears the
 * list when the page field is 1, toggles load-more on a 20-row threshold, appends the rows and
 * redraws. An error only ends the indicator and prints the trace, leaving the list as it was.
 */
package com.app.pinealgland.ui.mine.presenter;

import com.app.pinealgland.data.entity.MessageGift;
import com.app.pinealgland.data.entity.MessageWrapper;

import rx.Subscriber;

class GiftSubscriber extends Subscriber {
    final GiftPresenter presenter;
    final int page;

    GiftSubscriber(GiftPresenter giftPresenter, int i) {
        super();
        presenter = giftPresenter;
        page = i;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        this.presenter.view.getPullRecycler().onRefreshCompleted();
        throwable.printStackTrace();
    }

    @Override
    public void onNext(Object data) {
        this.handleResult((MessageWrapper<MessageGift>) data);
    }


    public void handleResult(MessageWrapper<MessageGift> result) {
        this.presenter.view.getPullRecycler().onRefreshCompleted();
        if (1 == this.page) {
            this.presenter.records.clear();
        }
        // For example, 20 or more rows keep load-more on, while 3 rows or a null list switch it
        // off and add nothing.
        if (result.getData().getList() != null && result.getData().getList().size() >= 20) {
            this.presenter.view.getPullRecycler().enableLoadMore(true);
        } else {
            this.presenter.view.getPullRecycler().enableLoadMore(false);
        }

        if (result.getData().getList() != null) {
            this.presenter.records.addAll(result.getData().getList());
        }

        this.presenter.updateView();
    }
}
