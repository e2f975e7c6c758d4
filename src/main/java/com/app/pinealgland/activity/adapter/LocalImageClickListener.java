/*
 * Click listener for a picture message that builds a ShowBigImage intent from the path, message
 * and remote path captured when the row was bound. For a received one-to-one message that has not
 * been acked, it sends a read ack through EMChatManager before starting the viewer from the
 * adapter's chat activity.
 */
package com.app.pinealgland.activity.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.pinealgland.im.ShowBigImage;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;

import java.io.File;

/**
 * Shows the picture full size: the local file if it exists, otherwise the remote path and secret
 * so the viewer can download it. A received one-to-one picture is acked as read once.
 */
class LocalImageClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String localPath;
    final EMMessage message;
    final String remotePath;

    LocalImageClickListener(ChatMessageAdapter chatMessageAdapter, String localPath, EMMessage message, String remotePath) {
        adapter = chatMessageAdapter;
        this.localPath = localPath;
        this.message = message;
        this.remotePath = remotePath;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.chatActivity, ShowBigImage.class);
        File file = new File(localPath);
        // The local file is used when it exists; otherwise the viewer gets the body's secret and
        // the remote path so it can download the picture.
        if (file.exists()) {
            intent.putExtra("uri", Uri.fromFile(file));
        } else {
            intent.putExtra("secret", ((ImageMessageBody) message.getBody()).getSecret());
            intent.putExtra("remotepath", remotePath);
        }
        // The ack is limited to received, not yet acked, non-group messages, and isAcked is set
        // only after ackMessageRead returns, so a second tap sends no second ack.
        if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked && message.getChatType() != EMMessage.ChatType.GroupChat) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                message.isAcked = true;
            } catch (Exception e) {
                // If the ack throws, isAcked stays false so the next tap tries again, and the
                // viewer still opens.
                e.printStackTrace();
            }
        }
        // The viewer starts whether or not the ack succeeded.
        adapter.chatActivity.startActivity(intent);
    }
}
