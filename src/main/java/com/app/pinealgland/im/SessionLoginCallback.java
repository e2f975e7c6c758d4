/*
 * Handles a login started with a login id and a user name. On success it records the user name and
 * a fixed password string in AppApplication, loads groups and conversations, and sets the nickname
 * from the Account username. On any error it passes the login id to IMHelper.handleLoginError and
 * ignores the code and message.
 */
package com.app.pinealgland.im;

import android.util.Log;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.Account;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class SessionLoginCallback implements EMCallBack {
    final IMHelper helper;
    final String loginId;
    final String userName;

    SessionLoginCallback(IMHelper iMHelper, String loginId, String userName) {
        this.helper = iMHelper;
        this.loginId = loginId;
        this.userName = userName;
    }

    @Override
    public void onError(int code, String message) {
        this.helper.handleLoginError(this.loginId);
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        // Credentials are stored only after the SDK reports success, so a failed login leaves the
        // previous values in AppApplication.
        AppApplication.setUserName(this.userName);
        AppApplication.setPassword("YOUR_IM_PASSWORD");
        // Follows the same order as ChatLoginCallback: groups, then conversations, then the
        // nickname update.
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
        if (!EMChatManager.getInstance().updateCurrentUserNick(Account.getInstance().getUsername())) {
            Log.e("LoginActivity", "update current user nick fail");
        }
    }
}
