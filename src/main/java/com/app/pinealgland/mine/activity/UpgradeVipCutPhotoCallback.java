/*
 * Receives a finished photo from PhotoUtils and forwards only its file path to the presenter's
 * cutPhoto; the bitmap argument goes unused here.
 */
package com.app.pinealgland.mine.activity;

import android.graphics.Bitmap;

import com.app.pinealgland.utils.PhotoUtils;

class UpgradeVipCutPhotoCallback implements PhotoUtils.PhotoBitmapCallback {
    final UpgradeVIPListenerActivity activity;

    UpgradeVipCutPhotoCallback(UpgradeVIPListenerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoReady(Bitmap bitmap, String path) {
        this.activity.presenter.cutPhoto(path);
    }
}
