/*
 * Drives the progress notification for one DLService download. onStart sets the title and the
 * total size, each onProgress redraws the bar, and onFinish removes the notification.
 */
package com.app.pinealgland.down.util;

import android.app.NotificationManager;
import android.support.v4.app.NotificationCompat;

import java.io.File;

import cn.aigestudio.downloader.interfaces.SimpleDListener;

class NotificationProgressListener extends SimpleDListener{
     final DLService  service;
        final NotificationCompat.Builder  builder;
        /**
         * One-element array shared with the caller, so the size that onStart sets is seen by every
         * later onProgress call.
         */
        final int[]  totalSize;
        final NotificationManager  manager;
        final int  notificationId;

        NotificationProgressListener( DLService service, NotificationCompat.Builder builder,int[] totalSize,NotificationManager manager,int  notificationId ) {
            super();
            this.service =service;
            this. builder=builder;
            this. totalSize=totalSize;
            this. manager=manager;
            this. notificationId=notificationId ;
        }

        @Override
        public void onStart(String tag0, String path, int size) {
            builder.setContentTitle(tag0);
            totalSize[0] = size;
        }

        @Override
        public void onProgress(int progress) {
            builder.setProgress(totalSize[0], progress, false);
            // Posting again under the same id replaces the previous notification rather than
            // adding a new one.
            manager.notify(notificationId, builder.build());
        }

        @Override
        public void onFinish(File currentFile) {
            manager.cancel(notificationId);
        }
}
