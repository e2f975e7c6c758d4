// Stand-in for the easemob IM SDK 2.x (not served by any registry): a voice recorder that records nothing: it makes an empty file under the app's files dir and times the take.
package com.easemob.util;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {
    private final Handler handler;
    private boolean recording;
    private long startTime;
    private File file;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    public String getVoiceFileName(String userName) {
        return (userName == null ? "" : userName) + startTime + ".amr";
    }

    /** Starts a take: makes its (empty) file and reports sound level 0 to the handler. */
    public String startRecording(String prefix, String userName, Context context) {
        discardRecording();
        startTime = SystemClock.elapsedRealtime();
        File dir = context != null ? new File(context.getFilesDir(), "easemob/voice") : PathUtil.folder("voice");
        dir.mkdirs();
        file = new File(dir, getVoiceFileName(userName));
        try {
            file.createNewFile();
        } catch (IOException e) {
            file = null;
            return null;
        }
        recording = true;
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
        return file.getAbsolutePath();
    }

    /** Ends the take; returns its length in whole seconds, 0 when none was running. */
    public int stopRecoding() {
        if (!recording) {
            return 0;
        }
        recording = false;
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    public void discardRecording() {
        if (recording && file != null) {
            file.delete();
            file = null;
        }
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }
}
