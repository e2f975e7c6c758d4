// Stand-in for the easemob IM SDK 2.x (not served by any registry): image file helpers: local paths of an image and its thumbnail, scaled decoding, EXIF rotation.
package com.easemob.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.IOException;

public class ImageUtils {
    private static String fileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /** Where the image of this (remote or local) path is kept locally; null for a null path. */
    public static String getImagePath(String url) {
        return url == null ? null : PathUtil.getInstance().getImagePath() + "/" + fileName(url);
    }

    /** Where the thumbnail of this (remote or local) path is kept locally; null for a null path. */
    public static String getThumbnailImagePath(String url) {
        return url == null ? null : PathUtil.getInstance().getImagePath() + "/th" + fileName(url);
    }

    /** Decodes the file scaled down to about the given size; null when it is no image. */
    public static Bitmap decodeScaleImage(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The rotation (0, 90, 180 or 270) the file's EXIF data asks for. */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
