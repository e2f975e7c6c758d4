// Stand-in for the qukan live SDK's player (not served by any registry): no native code, audio or video; prepareAsync reports prepared, start reports the first frame, and a source that is not an rtmp:// live stream has no frames, so it completes at once; events reach both listener families on the main thread.
package com.qukan.playsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

/**
 * Playback state lives in three flags. prepareAsync sets prepared unless the source is empty, in
 * which case both error listeners hear what 1. start takes effect only when prepared and not
 * already playing. setDataSource and stop clear prepared, so start after them does nothing until
 * prepareAsync runs again. Both calls are posted in order, so start called right after
 * prepareAsync still plays. Each posted callback checks released when it runs, so none still
 * queued at release is delivered.
 */
public class QkMediaPlayer implements IMediaPlayer {

    public static final int BD_MEDIA_INFO_VIDEO_RENDERING_START = 3;

    public interface OnPreparedListener {
        void onPrepared(QkMediaPlayer mp, int msg);
    }

    public interface OnCompletionListener {
        void onCompletion(QkMediaPlayer mp);
    }

    public interface OnErrorListener {
        void onError(QkMediaPlayer mp, int what, int extra, String msg);
    }

    public interface OnInfoListener {
        boolean onInfo(QkMediaPlayer mp, int what, int extra, Object obj);
    }

    /** loader: the app's native library loader, or null for the default (nothing is loaded here). */
    public static void loadLibrariesOnce(Object loader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    private String path;
    private boolean prepared, playing, released;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private OnPreparedListener qkPreparedListener;
    private OnCompletionListener qkCompletionListener;
    private OnErrorListener qkErrorListener;
    private OnInfoListener qkInfoListener;

    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!released) {
                r.run();
            }
        });
    }

    @Override
    public void setDataSource(String path) {
        this.path = path;
        prepared = false;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void prepareAsync() {
        post(() -> {
            if (TextUtils.isEmpty(path)) {
                if (errorListener != null) errorListener.onError(this, 1, 0);
                if (qkErrorListener != null) qkErrorListener.onError(this, 1, 0, "no data source");
                return;
            }
            prepared = true;
            if (preparedListener != null) preparedListener.onPrepared(this);
            if (qkPreparedListener != null) qkPreparedListener.onPrepared(this, 0);
        });
    }

    @Override
    public void start() {
        post(() -> {
            if (!prepared || playing) {
                return;
            }
            playing = true;
            if (infoListener != null) infoListener.onInfo(this, BD_MEDIA_INFO_VIDEO_RENDERING_START, 0);
            if (qkInfoListener != null) qkInfoListener.onInfo(this, BD_MEDIA_INFO_VIDEO_RENDERING_START, 0, null);
            if (!path.startsWith("rtmp://")) {
                playing = false;
                if (completionListener != null) completionListener.onCompletion(this);
                if (qkCompletionListener != null) qkCompletionListener.onCompletion(this);
            }
        });
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
        prepared = false;
    }

    @Override
    public void release() {
        stop();
        released = true;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        qkPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        qkCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        qkErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        qkInfoListener = listener;
    }
}
