/*
 * Handles the result of the keep-alive task's IM login. After success it reloads the groups and
 * then the conversations into the Easemob managers; after failure it only logs.
 */
package com.app.pinealgland.service;

import com.app.pinealgland.AppLogger;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

/**
 * Log-in of the keep-alive task: once logged in again, the groups and conversations are loaded.
 */
class ImLoginCallback implements EMCallBack {
    final ForegroundService.KeepAliveTask task;

    ImLoginCallback(ForegroundService.KeepAliveTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
    }

    @Override
    public void onError(int code, String message) {
        // No retry happens here. The loaded data stays as it was until a later login succeeds.
        AppLogger.error("IM keep-alive login failed: " + code + " " + message);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
