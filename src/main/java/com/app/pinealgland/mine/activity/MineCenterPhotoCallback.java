/*
 * Receives the cropped photo and its Base64 text from PhotoUtils; the avatar view is set before
 * the upload starts, so the new picture shows whatever the upload's outcome.
 */
package com.app.pinealgland.mine.activity;

import android.graphics.Bitmap;

import com.app.pinealgland.utils.PhotoUtils;

/**
 * Shows the cropped photo as the avatar and uploads it (the string is the photo in Base64).
 */
class MineCenterPhotoCallback implements PhotoUtils.PhotoBitmapCallback {
    final MineCenterActivity activity;

    MineCenterPhotoCallback(MineCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoReady(Bitmap bitmap, String base64) {
        activity.thumbView.setImageBitmap(bitmap);
        activity.uploadAvatar(base64);
    }
}
