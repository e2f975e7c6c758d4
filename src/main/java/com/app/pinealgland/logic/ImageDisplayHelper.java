/*
 * Static image-loading shortcuts for subclasses and the same package, each passing straight to
 * PicassoLoader: drawable resources, URLs, and file paths, the last through loadNoCache.
 */
package com.app.pinealgland.logic;

import android.widget.ImageView;

import com.app.pinealgland.utils.PicassoLoader;

public class ImageDisplayHelper {

    protected static void showImageResource(int resourceId, ImageView view) {
        PicassoLoader.loadResource(resourceId, view);
    }

    protected static void showImageUrl(String url, ImageView view) {
        PicassoLoader.loadUrl(url, view);
    }
    protected static void showImageFile(String filePth, ImageView view) {
        PicassoLoader.loadNoCache(filePth, view);
    }
}
