/*
 * Started service that runs one download for each start request, taking the url, path and id
 * extras, and shows the download's progress in a notification under that id. Each request gets its
 * own builder and its own one-element size array, which the listener fills on start and reads on
 * every progress update.
 */
package com.app.pinealgland.down.util;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.app.pinealgland.R;

import cn.aigestudio.downloader.bizs.DLManager;

public class DLService extends Service {

    public DLService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no extras, so no download is started.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String url = intent.getStringExtra("url");
        String path = intent.getStringExtra("path");
        final int id = intent.getIntExtra("id", -1);

        final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher);
        final int[] totalSize = new int[1];
        DLManager.getInstance(this).dlStart(url, path, null, null, new NotificationProgressListener(this,builder,totalSize,manager,id));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
