/*
 * Builds a bitmap from the photo in PhotoUtils' temporary fields, rotating it with
 * PhotoUtils.rotateBitmap when a temporary path exists. It then saves the bitmap, decodes the
 * saved file and stores the Base64 text in path. When a bitmap was obtained, it posts a
 * PhotoResultDeliver through ThreadUtils.runOnMain to hand the result to the callback.
 */
package com.app.pinealgland.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.app.pinealgland.AppApplication;

import java.io.FileNotFoundException;

final class PhotoResultLoader implements Runnable {
	final PhotoUtils.PhotoBitmapCallback callback;
	String path;
	Bitmap bitmap;

	PhotoResultLoader(PhotoUtils.PhotoBitmapCallback callback) {
		this.callback = callback;
		path = null;
		bitmap = null;
	}

	@Override
	public void run() {
		try {
			Uri result = PhotoUtils.getResultUriFromTemp();
			bitmap = PhotoUtils.getBitmapFromUri(AppApplication.getApp(), result);

			// With no bitmap nothing is posted, so the callback is never called.
			if (bitmap == null) {
				return;
			}

			if (PhotoUtils.getResultPathFromTemp() != null) {
				bitmap = PhotoUtils.rotateBitmap(bitmap, PhotoUtils.getResultPathFromTemp());
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		if (bitmap != null) {
			// path ends up holding the Base64 text of the saved file's decoded image, not a file
			// path.
			path = ImageUtil.bitmapToBase64(BitmapFactory.decodeFile(ImageUtil.saveBitmap(AppApplication.getApp(), bitmap)));

			ThreadUtils.runOnMain(new PhotoResultDeliver(this));
		}
	}
}
