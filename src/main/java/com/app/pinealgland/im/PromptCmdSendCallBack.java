/*
 * Completion callback for sendCmdMessageWithPrompt; it ignores errors, progress and success alike,
 * and the ChatManager argument is not kept.
 */
package com.app.pinealgland.im;

import com.easemob.EMCallBack;

class PromptCmdSendCallBack implements EMCallBack {
    PromptCmdSendCallBack(ChatManager chatManager) {
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
    }
}
