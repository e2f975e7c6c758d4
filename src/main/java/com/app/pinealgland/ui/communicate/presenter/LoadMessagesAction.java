/*
 * OnSubscribe that reads the conversation's in-memory messages, asks the database for up to 20
 * messages older than the earliest one, then emits the list it read once and completes.
 */
package com.app.pinealgland.ui.communicate.presenter;

import com.easemob.chat.EMMessage;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class LoadMessagesAction
    implements Observable.OnSubscribe
{

    final SystemMessagePresenter presenter;

    LoadMessagesAction(SystemMessagePresenter presenter)
    {
        super();
        this.presenter = presenter;
    }

    @Override
    public void call(Object obj)
    {
        emitMessages((Subscriber)obj);
    }

    public void emitMessages(Subscriber<? super List<EMMessage>> subscriber)
    {
        List<EMMessage> list = presenter.conversation.getAllMessages();
        // load older messages from the local database, starting before the first one in memory
        if(list != null && list.size() > 0)
        {
            // With no messages in memory there is no anchor id, so no database read is made.
            presenter.conversation.loadMoreMsgFromDB(list.get(0).getMsgId(), 20);
        }
        subscriber.onNext(list);
        subscriber.onCompleted();
    }
}
