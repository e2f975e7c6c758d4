/*
 * Receives one page of live sessions for LiveListActivityPresenter and writes it directly into the
 * presenter's shared state. onNext casts the item to a MessageWrapper of MessageLiveList and
 * merges it into liveList. onCompleted advances pageIndex, and onError ends the pull-to-refresh
 * indicator and reports the failure.
 */
package com.app.pinealgland.ui.video.presenter;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.MessageLiveList;
import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.utils.NetworkStatusHelper;
import com.app.pinealgland.utils.ToastUtils;

import rx.Subscriber;

class LiveListSubscriber extends Subscriber {
    final int refreshMode;
    final LiveListActivityPresenter presenter;

    LiveListSubscriber(LiveListActivityPresenter presenter, int refreshMode) {
        this.presenter = presenter;
        this.refreshMode = refreshMode;
    }

    @Override
    public void onNext(Object messageWrapper) {
        handleData((MessageWrapper<MessageLiveList>) messageWrapper);
    }

    @Override
    public void onCompleted() {
        // Only a completed stream moves to the next page. An error leaves pageIndex unchanged, so
        // the next load asks for the same page again.
        presenter.pageIndex++;
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.getPullRecycler().onRefreshCompleted();
        // Without a network the user gets a toast; otherwise the error is only printed.
        if (!NetworkStatusHelper.isNetworkAvailable(presenter.view))
            ToastUtils.showShortToast(presenter.view, presenter.view.getResources().getText(R.string.toast_net_exception));
        else
            throwable.printStackTrace();
    }

    public void handleData(MessageWrapper<MessageLiveList> messageWrapper) {
        presenter.view.getPullRecycler().onRefreshCompleted();
        if (1 == refreshMode) {
            presenter.liveList.clear();
        }
        // Load-more stays on only when the page holds at least 20 items: 20 enables it, while 19
        // or a null list disables it.
        if (messageWrapper.getData().getList() != null && messageWrapper.getData().getList().size() >= 20) {
            presenter.view.getPullRecycler().enableLoadMore(true);
        } else {
            presenter.view.getPullRecycler().enableLoadMore(false);
        }
        if (messageWrapper.getData().getList() != null) {
            presenter.liveList.addAll(messageWrapper.getData().getList());
        }
        presenter.refreshList();
    }
}
