/*
 * Umeng share listener whose only effect is an AppLogger line when a share reports a result for a
 * platform. The error and cancel callbacks do nothing, so share failures pass silently.
 */
package com.app.pinealgland.utils;

import com.app.pinealgland.AppLogger;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareCallback implements UMShareListener

    {
        final ShareHelper helper;

        ShareCallback(ShareHelper helper){
          this.helper =helper;
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            AppLogger.error("分享成功。。。");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    }
