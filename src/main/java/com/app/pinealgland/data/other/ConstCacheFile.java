package com.app.pinealgland.data.other;

/**
 * Keys of the entries kept in ACache.
 */
public class ConstCacheFile {
    /** The app's start-up settings from the server. */
    public static final String ACACHE_APPLICATION_INIT_DATA = "application_init_data";
}
