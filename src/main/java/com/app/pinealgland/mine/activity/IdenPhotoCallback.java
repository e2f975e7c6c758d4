/*
 * Receives a picked identity photo. It keeps the bitmap in the activity's pendingBitmap and hands
 * the file path to presenter.cutIdenPhoto.
 */
package com.app.pinealgland.mine.activity;

import android.graphics.Bitmap;

import com.app.pinealgland.utils.PhotoUtils;

 class IdenPhotoCallback implements PhotoUtils.PhotoBitmapCallback {
    final WithDrawWaysActivity activity;

    IdenPhotoCallback(WithDrawWaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoReady(Bitmap bitmap, String filepath) {
        // The bitmap is stored before the presenter call, so it is already set when cutIdenPhoto
        // runs.
        activity.pendingBitmap = bitmap;
        activity.presenter.cutIdenPhoto(filepath);
    }
}
