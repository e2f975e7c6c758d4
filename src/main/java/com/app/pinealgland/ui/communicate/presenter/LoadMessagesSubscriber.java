package com.app.pinealgland.ui.communicate.presenter;

import com.app.pinealgland.data.entity.MessageIMExtend;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;
import com.app.pinealgland.utils.ToastUtils;

import java.util.List;

import rx.Subscriber;

/**
 * Puts loaded messages into the list and ends the pull-to-refresh state once loading is done.
 */
class LoadMessagesSubscriber extends Subscriber
{


    final SystemMessagePresenter presenter;

    LoadMessagesSubscriber(SystemMessagePresenter messagepresenter)
    {
        super();
        presenter = messagepresenter;
    }

    @Override
    public void onCompleted()
    {
        PullRecycler pullrecycler = presenter.view.getPullRecycler();
        pullrecycler.onRefreshCompleted();
        presenter.conversation.markAllMessagesAsRead();
        // The count goes up with every completed load, so only the very first load scrolls.
        int i = presenter.loadCount;
        int j = i + 1;
        presenter.loadCount = j;
        // scroll to the newest message only after the first load
        if(i == 0)
        {
            PullRecycler pullrecycler1 = presenter.view.getPullRecycler();
            pullrecycler1.smoothToBottom();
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
        SystemMessageActivityAdapter messageactivityadapter = presenter.adapter;
        messageactivityadapter.setmDataSet(list);
    }
}
