/*
 * A Runnable posted by ChatRoomPresenter.loadHistory that converts each captured EMMessage with
 * buildMessageEntity, appends it to the adapter in list order, then tells the view to refresh with
 * the message count.
 */
package com.app.pinealgland.activity.presender;

import com.app.pinealgland.adapter.ZhiboRoomMsgAdapter;
import com.easemob.chat.EMMessage;

import java.util.List;

class HistoryLoadTask implements Runnable{
    final List messages;
    final ChatRoomPresenter outer;
    final ZhiboRoomMsgAdapter adapter;

    HistoryLoadTask(ChatRoomPresenter outer,List messages,ZhiboRoomMsgAdapter adapter) {
        this.outer =outer;
        this.adapter = adapter;
        this.messages = messages;
    }

    @Override
    public void run() {

        for (int i = 0;i< messages.size();i++){
            adapter.addItem(outer.buildMessageEntity((EMMessage)messages.get(i)));
        }
        outer.view.refreshListView(messages.size());
    }
}
