/*
 * Handles completion for the shared AudioPlayer: when playback ends, it releases the static player
 * and then notifies the registered completion callback.
 */
package com.app.pinealgland.utils;

import android.media.MediaPlayer;

final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer mp) {
		try {
			// Releases AudioPlayer's static player, not the mp argument; any exception, including
			// a null callback, is swallowed.
			AudioPlayer.player.release();
			AudioPlayer.completionCallback.onCompletion();
		} catch (Exception ignored) {
		}
	}
}
