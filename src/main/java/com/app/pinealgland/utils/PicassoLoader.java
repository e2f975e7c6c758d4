/*
 * Loads images into ImageViews through Picasso with the application context, from a URL or a
 * drawable id, with one variant that bypasses caches.
 */
package com.app.pinealgland.utils;

import android.widget.ImageView;

import com.app.pinealgland.AppApplication;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class PicassoLoader {

    public static void loadNoCache(String url, ImageView imageView) {
        // Dropping the cached entry, then skipping both the memory lookup and the disk cache,
        // makes the image load from the network even when the URL is unchanged.
        Picasso.with(AppApplication.getApp()).invalidate(url);
        Picasso.with(AppApplication.getApp()).load(url).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(imageView);
    }

    public static void loadResource(int id, ImageView imageView) {
        Picasso.with(AppApplication.getApp()).load(id).into(imageView);
    }

    public static void loadUrl(String url, ImageView imageView) {
        Picasso.with(AppApplication.getApp()).load(url).into(imageView);
    }

}
