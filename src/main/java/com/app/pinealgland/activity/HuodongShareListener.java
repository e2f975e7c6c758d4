/*
 * Reacts to Umeng share results: a successful share logs the platform, shows a toast naming it and
 * calls initLifecycleHelper, while error and cancel callbacks do nothing.
 */
package com.app.pinealgland.activity;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class HuodongShareListener implements UMShareListener {
    final HuodongWebActivity activity;

    HuodongShareListener(HuodongWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.e("plat", "platform" + platform);
        // The platform enum's string form is placed before the fixed success text.
        activity.showToast(platform + " 分享成功啦", false);
        activity.initLifecycleHelper();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }
}
