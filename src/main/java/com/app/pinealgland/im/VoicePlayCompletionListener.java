/*
 * Handles MediaPlayer completion by calling stopPlayVoice on the owning VoicePlayClickListener,
 * which does the stopping. The MediaPlayer passed in is not touched here.
 */
package com.app.pinealgland.im;

import android.media.MediaPlayer;

/**
 * When the voice message has played to the end, the player and the animation are stopped.
 */
class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoicePlayClickListener listener;

	VoicePlayCompletionListener(VoicePlayClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		listener.stopPlayVoice();
	}
}
