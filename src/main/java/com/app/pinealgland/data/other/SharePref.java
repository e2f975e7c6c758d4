/*
 * Process-wide wrapper around one private SharedPreferences file. getInstance builds it lazily
 * from the application object. Every setter writes through apply, so the new value is readable at
 * once and reaches disk later. setCallTime and getCallTime keep ints under a prefixed key.
 */
package com.app.pinealgland.data.other;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.pinealgland.AppApplication;

/**
 * The app's key-value settings, in one SharedPreferences file. Missing keys read as null, 0 or
 * false.
 */
public class SharePref {
    private static final String FILE_NAME = "share_pref";
    /**
     * Created on the first getInstance call and reused for the life of the process.
     */
    private static SharePref instance;

    private final SharedPreferences preferences;

    private SharePref(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharePref getInstance() {
        if (instance == null) {
            // The application object is used instead of a caller's context, so the singleton holds
            // no activity.
            instance = new SharePref(AppApplication.getApp());
        }
        return instance;
    }

    public void saveString(String key, String value) {
        // apply returns before the disk write, and the new value can be read at once. A crash
        // before the write finishes can lose it.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads null. A key stored earlier with another type makes this throw
        // ClassCastException.
        return preferences.getString(key, null);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    /**
     * Call seconds (or a counter) kept per order id or per name.
     */
    public void setCallTime(String key, int seconds) {
        // The prefix keeps call times apart from other keys: setCallTime("42", 90) stores 90 under
        // "call_time_42".
        preferences.edit().putInt("call_time_" + key, seconds).apply();
    }

    public int getCallTime(String key) {
        // An unknown key reads 0, the same as a stored zero.
        return preferences.getInt("call_time_" + key, 0);
    }
}
