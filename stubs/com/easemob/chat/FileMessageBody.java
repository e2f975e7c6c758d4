// Stand-in for the easemob IM SDK 2.x (not served by any registry): body of a message with a file; there is no server, so a file is only ever local.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {
    String localUrl;
    String remoteUrl;
    String fileName;
    String secret;

    FileMessageBody(File file) {
        if (file != null) {
            localUrl = file.getAbsolutePath();
            fileName = file.getName();
        }
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getSecret() {
        return secret;
    }

    /** Nothing is ever downloaded: the file is as complete as it gets, so the callback hears success on a later turn. */
    public void setDownloadCallback(EMCallBack callback) {
        if (callback != null) {
            EMChatManager.later(callback::onSuccess);
        }
    }
}
