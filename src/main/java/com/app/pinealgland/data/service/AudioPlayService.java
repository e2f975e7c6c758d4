/*
 * Plays one audio URL at a time through a single MediaPlayer held by a bound service, and posts
 * each state change as an event on the injected main-thread bus. Clients bind, get the service
 * from LocalBinder, then call play, togglePause or stop. play prepares the player asynchronously,
 * and onPrepared starts playback. The completion and error callbacks post their event and reset
 * the player, leaving it idle for the next play.
 */
package com.app.pinealgland.data.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.MessageHolders;
import com.app.pinealgland.injection.util.MainThreadBus;

import java.io.IOException;

import javax.inject.Inject;

public class AudioPlayService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    public enum MediaStatus {
        MEDIA_PLAYER_STATUS_PREPARE,
        MEDIA_PLAYER_STATUS_PAUSE,
        MEDIA_PLAYER_STATUS_ERROR,
        MEDIA_PLAYER_STATUS_COMPLETE,
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AudioPlayService.class);
    }

    public AudioPlayService() {
    }

    private IBinder binder; // 通讯工具
    private MediaPlayer player;
    @Inject MainThreadBus eventBus;

    @Override
    public void onCreate() {
        // Injection must come first because every playback path posts through eventBus, which
        // stays null until this call fills it.
        AppApplication.get(this).getApplicationComponent().inject(this);
        binder = new LocalBinder();
        player = new MediaPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        public AudioPlayService getService() {
            return AudioPlayService.this;
        }
    }

    public void play(String url) {
        if (player.isPlaying()) {
            player.stop();
            prepare(url);
        } else {
            prepare(url);
        }
    }

    public void prepare(String url) {
        try {
            // reset returns the player to idle, the only state in which setDataSource is accepted,
            // so a new URL can be loaded whatever the player did before.
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);// 播放的是音乐
            player.setDataSource(url);// 播放的资源
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            // Returns at once. Playback starts in onPrepared, and later failures arrive in onError
            // rather than in this catch.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            eventBus.post2(new MessageHolders.MediaErrorEvent());
        }
    }

    public void togglePause() {
        if (player.isPlaying()) {
            player.pause();
            eventBus.post2(new MessageHolders.MediaPauseEvent());
        } else {
            player.start();
            eventBus.post2(new MessageHolders.MediaPlayEvent());
        }
    }

    public void stop() {
        player.stop();
        player.reset();
        eventBus.post2(new MessageHolders.MediaCompleteEvent());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        eventBus.post2(new MessageHolders.MediaCompleteEvent());
        player.reset();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        eventBus.post2(new MessageHolders.MediaErrorEvent());
        player.reset();
        // Returning true marks the error as handled, so the player does not go on to call
        // onCompletion and post a complete event as well.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        eventBus.post2(new MessageHolders.MediaPlayEvent());
        player.start();
    }
}
