/*
 * A Runnable queued by ChatRoomPresenter.handleIncomingMessage that converts one accepted room
 * message and passes it to the view's refreshRoomMsg.
 */
package com.app.pinealgland.activity.presender;

import com.easemob.chat.EMMessage;

class RoomMessageTask implements Runnable{

        final EMMessage message;
        final ChatRoomPresenter outer;

        RoomMessageTask(ChatRoomPresenter outer, EMMessage message) {
        this.outer =outer;
        this.message = message;
    }

    @Override
    public void run() {
        outer.view.refreshRoomMsg(outer.buildMessageEntity(message));
    }
}
