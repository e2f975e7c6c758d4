/*
 * Handles the result of the chat login started by ChatManager.login. On success it loads all
 * groups and conversations into the SDK, then sets the current user's nickname from the Account
 * username and logs if that update fails. On error it reports the code and message on a background
 * thread and logs the code.
 */
package com.app.pinealgland.im;

import android.util.Log;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.utils.ThreadUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class ChatLoginCallback implements EMCallBack {
    ChatLoginCallback(ChatManager chatManager) {
    }

    @Override
    public void onError(int code, String message) {
        // The report goes through ThreadUtils.runOnBackground, so the thread that delivers this
        // callback is not held by it.
        ThreadUtils.runOnBackground(new LoginErrorLogTask(this, code, message));
        AppLogger.verbose("============error" + code);
    }

    @Override
    public void onProgress(int progress, String status) {
        AppLogger.verbose("============" + progress);
    }

    @Override
    public void onSuccess() {
        AppLogger.verbose("---IM登陆成功");
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
        // Groups and conversations are loaded before the nickname is set.
        if (!EMChatManager.getInstance().updateCurrentUserNick(Account.getInstance().getUsername())) {
            Log.e("LoginActivity", "update current user nick fail");
        }
    }
}
