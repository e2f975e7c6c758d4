/*
 * setDatas keeps the latest value in memory and writes its Gson JSON to a file in the app's files
 * folder, named by getCacheKey(). Subclasses only supply the key, which must be a valid file name.
 */
package com.app.pinealgland.data.filecache;

import android.content.Context;

import com.app.pinealgland.AppLogger;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the latest data of one kind in memory and writes it as JSON to a file named by the
 * subclass's key in the app's files folder.
 */
public abstract class BaseDataCacheManager<T> {
    protected final Context context;
    private T datas;

    public BaseDataCacheManager(Context context) {
        // The application context is kept when there is one, so an activity passed in is not held
        // beyond its lifetime.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    protected abstract String getCacheKey();

    public void setDatas(T datas) {
        this.datas = datas;
        // A null value clears memory only, and the file from the previous write stays on disk.
        if (datas == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            String json = new Gson().toJson(datas);
            // Opening without append truncates the file, so each write replaces the earlier
            // contents.
            out = new FileOutputStream(new File(context.getFilesDir(), getCacheKey()));
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Any exception, including one thrown by Gson, is only logged. Memory then holds the
            // new value while the file may be stale or cut short.
            AppLogger.error("cache write failed: " + getCacheKey() + " " + e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
