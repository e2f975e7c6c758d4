/*
 * Opens the full-size image viewer for a chat image row. Before the viewer starts, a received
 * one-to-one image is acknowledged as read. The viewer gets a file URI when the local copy exists;
 * otherwise it gets the remote path and the body's secret so it can fetch the image.
 */
package com.app.pinealgland.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.pinealgland.im.ShowBigImage;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;

import java.io.File;

class ImageClickListener implements View.OnClickListener {
    final NewMessageAdapter adapter;
    final String localPath;
    final EMMessage message;
    final String remotePath;

    ImageClickListener(NewMessageAdapter newMessageAdapter, String str, EMMessage eMMessage, String str2) {
        adapter = newMessageAdapter;
        localPath = str;
        message = eMMessage;
        remotePath = str2;
    }

    @Override
    public void onClick(View v) {
        Intent showBigImage = new Intent(adapter.chatActivity, ShowBigImage.class);
        File file = new File(localPath);
        // The else branch casts the body to ImageMessageBody, so this listener must only be
        // attached to image messages.
        if (file.exists()) {
            showBigImage.putExtra("uri", Uri.fromFile(file));
        } else {
            showBigImage.putExtra("secret", ((ImageMessageBody) message.getBody()).getSecret());
            showBigImage.putExtra("remotepath", remotePath);
        }
        // Acks only messages that were received, are not yet acked and are not group chats.
        // isAcked is set only after the call returns, so a failed ack is tried again on the next
        // click.
        if (!(message == null || message.direct != EMMessage.Direct.RECEIVE || message.isAcked || message.getChatType() == EMMessage.ChatType.GroupChat)) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                message.isAcked = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The viewer starts even when the ack threw, since that exception is only printed.
        adapter.chatActivity.startActivity(showBigImage);
    }
}
