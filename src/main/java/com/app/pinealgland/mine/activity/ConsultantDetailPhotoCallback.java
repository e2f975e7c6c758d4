/*
 * Receives a picked photo from PhotoUtils, shows the bitmap in the head image and records the file
 * path on ConsultantDetailActivity.
 */
package com.app.pinealgland.mine.activity;

import android.graphics.Bitmap;

import com.app.pinealgland.utils.PhotoUtils;

class ConsultantDetailPhotoCallback implements PhotoUtils.PhotoBitmapCallback {
    final ConsultantDetailActivity activity;

    ConsultantDetailPhotoCallback(ConsultantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoReady(Bitmap bitmap, String path) {
        activity.headImage.setImageBitmap(bitmap);
        activity.uploadPhotoData = path;
        // The flag marks that uploadPhotoData now holds the path of a newly picked photo.
        activity.hasUploadPhoto = true;
    }
}
