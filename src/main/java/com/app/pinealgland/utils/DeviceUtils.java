/*
 * Reads the device's ANDROID_ID setting through the given context's content resolver and returns
 * it as a string.
 */
package com.app.pinealgland.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    public static String getAndroidId(Context context) {
        ContentResolver cr = context.getContentResolver();
        return Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
    }
}
