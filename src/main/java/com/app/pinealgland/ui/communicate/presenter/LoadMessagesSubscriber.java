package com.app.pinealgland.ui.communicate.presenter;

import com.app.pinealgland.data.entity.MessageIMExtend;
import com.app.pinealgland.utils.ToastUtils;

import java.util.List;

import rx.Subscriber;

/**
 * Puts loaded messages into the list and ends the pull-to-refresh state once loading is done.
 */
class LoadMessagesSubscriber extends Subscriber
{


    final SystemMessagePresenter presenter;

    LoadMessagesSubscriber(SystemMessagePresenter presenter)
    {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onCompleted()
    {
        presenter.view.getPullRecycler().onRefreshCompleted();
        presenter.conversation.markAllMessagesAsRead();
        // The count goes up with every completed load, so only the very first load scrolls.
        // scroll to the newest message only after the first load
        if(presenter.loadCount++ == 0)
        {
            presenter.view.getPullRecycler().smoothToBottom();
        }
    }

    @Override
    public void onError(Throwable throwable)
    {
        // Errors show a toast and reset the refresh indicator.
        presenter.view.getPullRecycler().onRefreshCompleted();
        ToastUtils.showShortToast(presenter.view, throwable.getLocalizedMessage());
        throwable.printStackTrace();
    }

    @Override
    public void onNext(Object obj)
    {
        setMessages((List)obj);
    }

    public void setMessages(List<MessageIMExtend> list)
    {
        presenter.adapter.setmDataSet(list);
    }
}
