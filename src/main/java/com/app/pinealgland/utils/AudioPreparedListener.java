/*
 * Forwards the MediaPlayer's prepared event to AudioPlayer's static prepared callback, which must
 * be set before preparation ends.
 */
package com.app.pinealgland.utils;

import android.media.MediaPlayer;

final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
	@Override
	public void onPrepared(MediaPlayer mp) {
		AudioPlayer.preparedCallback.onPrepared();
	}
}
