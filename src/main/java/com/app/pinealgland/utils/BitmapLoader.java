/*
 * Fetches an image over HTTP with java.net and decodes it with BitmapFactory, turning every
 * failure into a null result.
 */
package com.app.pinealgland.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a picture from its address on the calling thread.
 */
public class BitmapLoader {
    private BitmapLoader() {
    }

    /**
     * The picture at the URL, or null when it cannot be fetched or decoded.
     */
    public static Bitmap decodeBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each read may wait up to 5 s apiece, so a stalled server blocks the
            // caller that long.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                // decodeStream itself returns null when the bytes are not an image, and the stream
                // is closed before the outer block disconnects.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
