/*
 * Receives a picked photo. It starts the upload from the cached file path first, then shows the
 * bitmap in the thumb view.
 */
package com.app.pinealgland.activity;

import android.graphics.Bitmap;

import com.app.pinealgland.utils.PhotoUtils;

class PhotoPickedCallback implements PhotoUtils.PhotoBitmapCallback {
    final SpokesmanWriteInfoActivity activity;

    PhotoPickedCallback(SpokesmanWriteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoReady(Bitmap bitmap,
                             String cachePath) {
        activity.uploadPhoto(cachePath);
        activity.thumbView.setImageBitmap(bitmap);
    }
}
