/*
 * Starts DLService with a url, a target folder and a notification id; startDownload uses a fixed
 * folder under external storage.
 */
package com.app.pinealgland.down.util;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

/**
 * Download service starter
 */
public final class DownloadStarter {

    public static void startDownload(Context context, String url) {
        startDownloadTo(context, url, Environment.getExternalStorageDirectory() + "/AigeStudio/");
    }

    public static void startDownloadTo(Context context, String url, String path) {
        Intent service = new Intent(context, DLService.class);
        service.putExtra("url", url);
        service.putExtra("path", path);
        // The id is random, from 0 to 1023, so two downloads can get the same one and replace each
        // other's notification.
        service.putExtra("id", (int) (Math.random() * 1024));
        context.startService(service);
    }

}
