/*
 * Each openVideo makes a fresh player for the stored uri, prepares it asynchronously and gives it
 * the surface whenever one exists, since either may come first. Two flags carry state between
 * calls: prepared says the current player may start, and targetPlaying records that playing was
 * asked for, so onPrepared starts the player if start came earlier. start, pause and stopPlayback
 * also tell an attached MyMediaController to redraw its icon.
 */
package com.app.pinealgland.zhibowatch.widget.media;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.qukan.playsdk.IMediaPlayer;
import com.qukan.playsdk.QkMediaPlayer;

/**
 * 播放直播/课程视频的view：内部用一个 QkMediaPlayer 播放 setVideoURI 给的地址，画面画在自己的surface上。
 * 两套播放器回调(QkMediaPlayer 的和 IMediaPlayer 的)都可以设置，停止后再 start 会重新打开同一地址。
 */
public class QkVideoView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Kept after a release, so start can reopen the same address.
     */
    private Uri uri;
    private QkMediaPlayer player;
    /**
     * Not null only between surfaceCreated and surfaceDestroyed.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Reset by every releasePlayer and set again only by the new player's onPrepared.
     */
    private boolean prepared;
    /**
     * The wish to play, kept apart from the player's state; cleared by pause, completion, error,
     * stopPlayback and stopBackgroundPlay.
     */
    private boolean targetPlaying;

    private MyMediaController mediaController;
    private View.OnTouchListener touchListener;

    private QkMediaPlayer.OnPreparedListener qkPreparedListener;
    private QkMediaPlayer.OnCompletionListener qkCompletionListener;
    private QkMediaPlayer.OnErrorListener qkErrorListener;
    private QkMediaPlayer.OnInfoListener qkInfoListener;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;

    public QkVideoView(Context context) {
        super(context);
        // Every constructor registers, so surfaceHolder is tracked for each instance.
        getHolder().addCallback(this);
    }

    public QkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public QkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // Opens at once, replacing any player; a null uri only releases it.
        openVideo();
    }

    private void openVideo() {
        // Releasing also resets prepared, while targetPlaying is kept, so a new uri set during
        // play starts once it is ready.
        releasePlayer();
        if (uri == null) {
            return;
        }
        player = new QkMediaPlayer();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Set before the listener runs, so a start() called from inside the listener
                // starts the player directly.
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
                // Starts here only if start was called before preparation finished.
                if (targetPlaying && player != null) {
                    player.start();
                }
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // Clearing the wish stops isPlaying from reporting true through targetPlaying.
                targetPlaying = false;
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                targetPlaying = false;
                // With no listener set, this returns false, so the player sees the error as not
                // handled.
                return errorListener != null && errorListener.onError(mp, what, extra);
            }
        });
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                return infoListener != null && infoListener.onInfo(mp, what, extra);
            }
        });
        player.setOnPreparedListener(qkPreparedListener);
        player.setOnCompletionListener(qkCompletionListener);
        player.setOnErrorListener(qkErrorListener);
        player.setOnInfoListener(qkInfoListener);
        player.setDataSource(uri.toString());
        // If there is no surface yet, surfaceCreated hands it over later.
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        // Returns at once; onPrepared comes later.
        player.prepareAsync();
    }

    public void start() {
        if (player == null) {
            // After stopPlayback or a release, the player is null, so start reopens the stored
            // uri; with no uri, only targetPlaying is set.
            openVideo();
        }
        targetPlaying = true;
        // If the player is not prepared yet, the wish is recorded and onPrepared starts it.
        if (player != null && prepared) {
            player.start();
        }
        if (mediaController != null) {
            mediaController.updatePlayState();
        }
    }

    public void pause() {
        // Clearing the wish also keeps a pending onPrepared from starting the player.
        targetPlaying = false;
        if (player != null) {
            player.pause();
        }
        if (mediaController != null) {
            mediaController.updatePlayState();
        }
    }

    public boolean isPlaying() {
        // True as soon as play is asked for, so right after start() on a fresh uri this reports
        // true while preparation still runs.
        return player != null && (player.isPlaying() || targetPlaying);
    }

    public void stopPlayback() {
        // Unlike stopBackgroundPlay, this also redraws the controller's icon.
        releasePlayer();
        targetPlaying = false;
        if (mediaController != null) {
            mediaController.updatePlayState();
        }
    }

    /** 释放播放器；clearTargetState 为 true 时也忘掉"要播放"的意图 */
    public void release(boolean clearTargetState) {
        releasePlayer();
        // With false, the wish survives, but isPlaying stays false until a new player exists.
        if (clearTargetState) {
            targetPlaying = false;
        }
    }

    /** 退出界面时：不留任何仍在播放的播放器 */
    public void stopBackgroundPlay() {
        releasePlayer();
        targetPlaying = false;
    }

    private void releasePlayer() {
        if (player != null) {
            // The field is nulled, so no later call reaches the released player.
            player.stop();
            player.release();
            player = null;
        }
        // Reset even with no player, so prepared never outlives its player.
        prepared = false;
    }

    public void setMediaController(MyMediaController controller, Activity activity) {
        // activity is not read here; attach adds the controller only when this view already has a
        // parent.
        mediaController = controller;
        if (controller != null) {
            controller.attach(this);
        }
    }

    /** 触摸视频时先显示控制条，再交给这个listener */
    public void setOnTouchEvent(View.OnTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Showing only on ACTION_DOWN restarts the hide timer once per gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN && mediaController != null) {
            mediaController.show();
        }
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }
        // Always true, whatever the listener does, so this view receives the rest of the gesture.
        return true;
    }

    /**
     * Qk listeners go to the current player now and to each new one in openVideo.
     */
    public void setOnPreparedListener(QkMediaPlayer.OnPreparedListener listener) {
        qkPreparedListener = listener;
        if (player != null) {
            player.setOnPreparedListener(listener);
        }
    }

    /**
     * Only stored here; the wrappers made in openVideo read these fields at the time of each call.
     */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(QkMediaPlayer.OnCompletionListener listener) {
        qkCompletionListener = listener;
        if (player != null) {
            player.setOnCompletionListener(listener);
        }
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(QkMediaPlayer.OnErrorListener listener) {
        qkErrorListener = listener;
        if (player != null) {
            player.setOnErrorListener(listener);
        }
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(QkMediaPlayer.OnInfoListener listener) {
        qkInfoListener = listener;
        if (player != null) {
            player.setOnInfoListener(listener);
        }
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Saved so that a player made later gets the display.
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player loses this surface and gets the next one in surfaceCreated.
        surfaceHolder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
