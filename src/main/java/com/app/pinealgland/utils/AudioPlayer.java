/*
 * Keeps one audio playback session wholly in static fields. Callers set a data path or a file
 * descriptor and the callbacks, then call getInstance, whose first call runs prepare. prepare
 * builds a MediaPlayer, sets its source and starts asynchronous preparation, and the player
 * reports through AudioPreparedListener and AudioCompletionListener, which forward to the static
 * callbacks. Because prepare reads the source when it runs and the listeners read the callbacks
 * when they fire, all of these must be set before getInstance.
 */
package com.app.pinealgland.utils;

import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import com.app.pinealgland.AppApplication;

import java.io.FileDescriptor;
import java.io.IOException;

public class AudioPlayer {
	private static String dataPath;
	private static FileDescriptor fileDescriptor;
	private static AudioPlayer instance;
	static MediaPlayer player;
	static OnCompletionCallback completionCallback;
	static OnPreparedCallback preparedCallback;
	private static boolean loop;

	public static boolean getLoop() {
		return loop;
	}

	public static void setLoop(boolean loop) {
		AudioPlayer.loop = loop;
	}

	public static AudioPlayer getInstance() {
		// Only a call made while instance is null creates the object and prepares a player; later
		// calls return the same instance without reloading the source.
		if (instance == null) {
			synchronized (AudioPlayer.class) {
				instance = new AudioPlayer();
				prepare();
			}
		}
		return instance;
	}

	public static void release() {
		// Only clears the two references. dataPath, fileDescriptor and both callbacks keep their
		// values, so the next getInstance prepares the same source again.
		instance = null;
		player = null;
	}

	public static void setDataPath(String dataPath) {
		AudioPlayer.dataPath = dataPath;
	}

	public static void setFileDescriptor(FileDescriptor fileDescriptor) {
		AudioPlayer.fileDescriptor = fileDescriptor;
	}

	public static void prepare() {
		// Each call replaces the static player with a new MediaPlayer.
		player = new MediaPlayer();

		try {
			// A non-empty dataPath wins over the file descriptor; if neither is set, no source is
			// given to the player.
			if (!TextUtils.isEmpty(dataPath)) {
				player.setDataSource(dataPath);
			} else if (fileDescriptor != null && !TextUtils.isEmpty(fileDescriptor.toString())) {
				player.setDataSource(fileDescriptor);
			}
			// Preparation finishes in the background and is reported to AudioPreparedListener, not
			// by this call returning.
			player.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		player.setOnCompletionListener(new AudioCompletionListener());
		player.setOnPreparedListener(new AudioPreparedListener());
	}

	public void playRingtone() {
		// Plays the default notification sound through a Ringtone, apart from the static
		// MediaPlayer.
		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone ringtone = RingtoneManager.getRingtone(AppApplication.getApp(), uri);
		ringtone.play();
	}

	public MediaPlayer getPlayer() {
		return player;
	}

	public static void setCompletionCallback(OnCompletionCallback callback) {
		completionCallback = callback;
	}

	public static void setPreparedCallback(OnPreparedCallback callback) {
		preparedCallback = callback;
	}

	public interface OnPreparedCallback {
		void onPrepared();
	}

	public interface OnCompletionCallback {
		void onCompletion();
	}
}
