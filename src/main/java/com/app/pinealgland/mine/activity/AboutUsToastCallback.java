/*
 * Passes every message AppUpdater reports straight to the about screen's showToast, with false as
 * the second argument, giving one toast per result.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.utils.AppUpdater;

/**
 * Shows the outcome of a manual update check ("已是最新版本", "检查更新失败") as a toast.
 */
class AboutUsToastCallback implements AppUpdater.UpdateListener {
    final AboutUsActivity activity;

    AboutUsToastCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String message) {
        this.activity.showToast(message, false);
    }
}
