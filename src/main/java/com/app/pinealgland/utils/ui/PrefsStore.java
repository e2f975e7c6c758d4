/*
 * Reads and writes streaming and recording settings in SharedPreferences, with one setter and one
 * getter per key. The RTMP URL lives in the "qukan" file and every other value in the "setting"
 * file, so a getter and its setter must name the same file and key to see each other's data. Each
 * setter writes with commit(), which blocks until the write finishes and returns whether it
 * succeeded. Each getter returns a fixed default when the key was never written.
 */
package com.app.pinealgland.utils.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences相关设置
 */
public class PrefsStore {
    /**
     * Returns a fixed string constant; nothing here reads it from preferences.
     */
    public static String getKeyString() {
        return "YOUR_KEY_HERE";
    }

    /**
     * 推流地址
     */
    public static boolean setRtmpUrl(Context context, String url) {
        // Unlike the other settings, the RTMP URL is stored in the "qukan" file, so it is not read
        // or cleared along with the "setting" file.
        SharedPreferences settings = context.getSharedPreferences("qukan", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("rtmp_url", url);
        return editor.commit();
    }

    public static String getRtmpUrl(Context context) {
        SharedPreferences settings = context.getSharedPreferences("qukan", Context.MODE_PRIVATE);
        // An empty string means no URL has been saved.
        return settings.getString("rtmp_url", "");
    }

    /**
     * 是否录制
     */
    public static boolean setRecordSwitch(Context context, boolean enable) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("record_switch", enable);
        return editor.commit();
    }

    public static boolean isRecordSwitch(Context context) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Recording stays off until setRecordSwitch(true) has been stored.
        return settings.getBoolean("record_switch", false);
    }

    /**
     * SD卡录制路径
     */
    public static boolean setSdcardPath(Context context, String url) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("sdcard_path", url);
        return editor.commit();
    }

    public static String getSdcardPath(Context context) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Empty when no recording path has been stored.
        return settings.getString("sdcard_path", "");
    }

    /**
     * 画面分辨率
     */
    public static boolean setVideoCameraSize(Context context, int cameraSize) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("video_camera_size", cameraSize);
        return editor.commit();
    }

    public static int getVideoCameraSize(Context context) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Defaults to 2 when no size has been saved; the stored value is returned as is, with no
        // range check.
        return settings.getInt("video_camera_size", 2);
    }

    /**
     * 视频码率
     */
    public static boolean setVideoBitrate(Context context, int videoBitrate) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("video_bitrate", videoBitrate);
        return editor.commit();
    }

    public static int getVideoBitrate(Context context) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Defaults to 600 when no bitrate has been saved.
        return settings.getInt("video_bitrate", 600);
    }

    /**
     * 视频帧率
     */
    public static boolean setVideoFramerate(Context context, int videoFramerate) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("video_framerate", videoFramerate);
        return editor.commit();
    }

    public static int getVideoFramerate(Context context) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Defaults to 10 when no frame rate has been saved.
        return settings.getInt("video_framerate", 10);
    }

    /**
     * 音频增益
     */
    public static boolean setAudioGainRatio(Context context, int ratio) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // This key is spelled differently from the others, and keys are case-sensitive, so the
        // getter must use exactly the same spelling.
        editor.putInt("AudioGainRatio", ratio);
        return editor.commit();
    }

    public static int getAudioGainRatio(Context context) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Defaults to 0 when no gain ratio has been saved.
        return settings.getInt("AudioGainRatio", 0);
    }
}
