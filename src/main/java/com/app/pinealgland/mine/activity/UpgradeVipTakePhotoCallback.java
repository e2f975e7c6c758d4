/*
 * Receives a photo from PhotoUtils and forwards only its file path to the presenter's takePhoto;
 * the bitmap is left unused.
 */
package com.app.pinealgland.mine.activity;

import android.graphics.Bitmap;

import com.app.pinealgland.utils.PhotoUtils;

class UpgradeVipTakePhotoCallback implements PhotoUtils.PhotoBitmapCallback {
    final UpgradeVIPListenerActivity activity;

    UpgradeVipTakePhotoCallback(UpgradeVIPListenerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoReady(Bitmap bitmap, String path) {
        this.activity.presenter.takePhoto(path);
    }
}
