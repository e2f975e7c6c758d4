/*
 * Maps a list of chat messages to message extends: each message is converted with
 * SystemMessagePresenter.convertToExtend, input order is kept, and messages whose info system type
 * is "21" are dropped.
 */
package com.app.pinealgland.ui.communicate.presenter;

import com.app.pinealgland.data.entity.MessageIMExtend;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;

class MessageFilterFunc
    implements Func1
{

    final SystemMessagePresenter presenter;

    MessageFilterFunc(SystemMessagePresenter presenter)
    {
        super();
        this.presenter = presenter;
    }

    @Override
    public Object call(Object obj)
    {
        return filterMessages((List)obj);
    }

    public List<MessageIMExtend> filterMessages(List<EMMessage> list)
    {
        // A new list is built, so the input list is left unchanged.
        ArrayList<MessageIMExtend> filtered = new ArrayList<MessageIMExtend>();
        Iterator<EMMessage> iterator = list.iterator();
        do
        {
            // The do-while loop ends only at this return, once the iterator is exhausted; an empty
            // input gives an empty list.
            if(!iterator.hasNext())
                return filtered;
            // Calling equals on the literal means a message with a null system type is kept
            // instead of being compared.
            MessageIMExtend extend = SystemMessagePresenter.convertToExtend(iterator.next());
            // If convertToExtend did not set info, getInfo may return null and this throws.
            // messages of system type "21" are left out
            if(!"21".equals(extend.getExt().getInfo().getSystemType()))
                filtered.add(extend);
        } while(true);
    }
}
