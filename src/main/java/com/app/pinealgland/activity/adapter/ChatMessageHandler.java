/*
 * Handles numbered messages on the thread whose Looper it was created on, and updates the chat
 * adapter's message array and list position. A reload copies every message from the static
 * conversation shared through ChatMessageAdapter into adapter.messages and then refreshes the
 * list. Other codes scroll the list or show a toast. Codes outside 40 to 45 are ignored.
 */
package com.app.pinealgland.activity.adapter;

import android.os.Handler;
import android.os.Message;

import com.app.pinealgland.utils.ToastUtils;
import com.easemob.chat.EMMessage;

class ChatMessageHandler extends Handler {
    final ChatMessageAdapter adapter;
    ChatMessageHandler(ChatMessageAdapter chatMessageAdapter) {
        adapter = chatMessageAdapter;
    }

    /**
     * Replaces adapter.messages with a new array sized to the conversation's current message
     * count, so its length matches the list at the moment of copying.
     */
    private void loadMessages() {
        EMMessage[] emMessages = new EMMessage[ChatMessageAdapter.conversation.getAllMessages().size()];
        adapter.messages = ChatMessageAdapter.conversation.getAllMessages().toArray(emMessages);
        for (int i = 0; i < adapter.messages.length; i++) {
            // 逐条访问会话中的消息，返回值不用
            ChatMessageAdapter.conversation.getMessage(i);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleMessage(android.os.Message message) {
        switch (message.what) {

            case 40:
                loadMessages();
                break;

            case 41:
                // Only runs when at least one message is loaded; with an empty array no selection
                // is set.
                if (adapter.messages.length > 0)
                    adapter.listView.setSelection(adapter.listView.getBottom());
                break;
            case 42:
                // Counts messages before and after reloading, and the difference is how many were
                // added. For example, 20 before and 30 after selects row 10.
                int begin = adapter.messages.length;
                loadMessages();
                int end = adapter.messages.length;
                adapter.listView.setSelection(end - begin);
                break;
            case 43:
                ToastUtils.showShortToast(adapter.chatActivity, "举报成功!");
                break;
            case 44:
                // obj must be a String, or the cast throws ClassCastException.
                ToastUtils.showShortToast(adapter.chatActivity, (String)message.obj);
                break;
            case 45:
                // arg1 carries the row index chosen by the sender of the message.
                int position = message.arg1;
                adapter.listView.setSelection(position);
                break;
            default:
                break;
        }
    }
}
