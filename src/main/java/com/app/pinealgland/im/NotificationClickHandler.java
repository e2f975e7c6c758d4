/*
 * Builds the intent that is opened when a chat notification is tapped; the intent always targets
 * NewChatActivity.
 */
package com.app.pinealgland.im;

import android.content.Intent;

import com.app.pinealgland.activity.NewChatActivity;
import com.easemob.chat.EMMessage;
import com.easemob.chat.OnNotificationClickListener;

class NotificationClickHandler implements OnNotificationClickListener {
    final IMHelper helper;

    NotificationClickHandler(IMHelper iMHelper) {
        this.helper = iMHelper;
    }

    @Override
    public Intent onNotificationClick(EMMessage message) {
        Intent intent = new Intent(this.helper.appContext, NewChatActivity.class);
        // Only one-to-one chat messages add the sender as uid and "chat" as chatType. For other
        // chat types the intent carries no extras.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            intent.putExtra("uid", message.getFrom());
            intent.putExtra("chatType", "chat");
        }
        return intent;
    }
}
