/*
 * Receives a photo from PhotoUtils and passes just its path to the presenter's selectPhoto; the
 * bitmap argument is not used here.
 */
package com.app.pinealgland.mine.activity;

import android.graphics.Bitmap;

import com.app.pinealgland.utils.PhotoUtils;

class UpgradeVipSelectPhotoCallback implements PhotoUtils.PhotoBitmapCallback {
    final UpgradeVIPListenerActivity activity;

    UpgradeVipSelectPhotoCallback(UpgradeVIPListenerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoReady(Bitmap bitmap, String path) {
        this.activity.presenter.selectPhoto(path);
    }
}
