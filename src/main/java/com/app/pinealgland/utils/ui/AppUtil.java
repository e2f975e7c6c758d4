/*
 * Static helpers for toasts, a blocking sleep, timestamp formatting, and free or total storage in
 * megabytes.
 */
package com.app.pinealgland.utils.ui;

import android.content.Context;
import android.os.StatFs;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用工具
 */
public class AppUtil {

    //显示吐司
    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void sleep(int ms) {
        try {
            // Blocks the calling thread; an interrupt ends the wait early, and the method then
            // returns normally.
            Thread.sleep(ms);
        } catch (InterruptedException e) {

        }
    }

    //分钟格式化
    public static String formatMinute(long timestamp) {
        // Creates a new formatter on each call, using the default locale and time zone; the
        // timestamp is in milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(timestamp));
    }

    public static String formatSecond(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
    }

    //可用空间mb
    public static long getAvailableMb(String path) {
        StatFs statFs = new StatFs(path);
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        // Multiplies before dividing and truncates; for example, 1000 blocks of 4096 bytes is
        // 4096000 bytes, which gives 3 MB.
        return availableBlocks * blockSize / 1024 / 1024;
    }

    public static long getTotalMb(String path) {
        StatFs statFs = new StatFs(path);
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getBlockCount();
        return availableBlocks * blockSize / 1024 / 1024;
    }
}
