package com.app.pinealgland.im;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * IM settings kept in the app's preferences: notification, sound, vibration and speaker.
 */
public abstract class DefaultHXSDKModel extends SdkModel {
    protected final Context context;
    private final SharedPreferences prefs;

    public DefaultHXSDKModel(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("im_settings", Context.MODE_PRIVATE);
    }

    @Override
    public String getAppKey() {
        return context.getPackageName();
    }

    @Override
    public String getSdkVersion() {
        return "2";
    }

    @Override
    public boolean isContactBlocked(String username) {
        return false;
    }

    @Override
    public boolean isGroupBlocked(String groupId) {
        return false;
    }

    @Override
    public boolean isNotificationEnabled() {
        return prefs.getBoolean("notification", true);
    }

    @Override
    public boolean isSoundEnabled() {
        return prefs.getBoolean("sound", true);
    }

    @Override
    public boolean isSpeakerEnabled() {
        return prefs.getBoolean("speaker", true);
    }

    @Override
    public boolean isVibrateEnabled() {
        return prefs.getBoolean("vibrate", true);
    }

    @Override
    public void setNotificationEnabled(boolean enabled) {
        prefs.edit().putBoolean("notification", enabled).apply();
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        prefs.edit().putBoolean("sound", enabled).apply();
    }

    @Override
    public void setSpeakerEnabled(boolean enabled) {
        prefs.edit().putBoolean("speaker", enabled).apply();
    }

    @Override
    public void setVibrateEnabled(boolean enabled) {
        prefs.edit().putBoolean("vibrate", enabled).apply();
    }
}
