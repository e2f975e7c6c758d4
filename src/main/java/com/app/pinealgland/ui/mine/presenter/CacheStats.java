/*
 * Handles one page of debit records for ActivityDebitRecordsPresenter. Page 1 empties the
 * presenter's record list before new rows are appended, the load-more switch follows the page
 * size, and the presenter then redraws. On failure the view always shows its empty state, and a
 * network toast is added only when the device is offline.
 */
package com.app.pinealgland.ui.mine.presenter;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.MessageDebitRecords;
import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.injection.util.NetworkUtil;
import com.app.pinealgland.ui.mine.view.DebitRecordsView;
import com.app.pinealgland.utils.ToastUtils;

import rx.Subscriber;

class CacheStats extends Subscriber {
    final ActivityDebitRecordsPresenter presenter;
    final int page;

    CacheStats(ActivityDebitRecordsPresenter activityDebitRecordsPresenter, int i) {
        super();
        presenter = activityDebitRecordsPresenter;
        page = i;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        ((DebitRecordsView) presenter.getView()).showEmpty(true);
        if (!NetworkUtil.isOnline(presenter.view)) {
            ToastUtils.showShortToast(presenter.view, presenter.view.getResources().getText(R.string.message_network_error));
        }
    }

    @Override
    public void onNext(Object data) {
        this.handleResult((MessageWrapper<MessageDebitRecords>) data);
    }

    public void handleResult(MessageWrapper<MessageDebitRecords> result) {
        // A page of 1 means a fresh load, so old rows are dropped rather than duplicated.
        if (1 == this.page) {
            this.presenter.records.clear();
        }
        // Load-more stays on only for a page of at least 20 rows. With 20 rows it is enabled; with
        // 7 rows or a null list it is disabled.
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
