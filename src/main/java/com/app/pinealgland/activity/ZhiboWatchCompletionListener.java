/*
 * Reacts to the player reaching the end of playback: under live status "2" it releases and drops
 * the video view, then always notifies the media controller.
 */
package com.app.pinealgland.activity;

import com.qukan.playsdk.IMediaPlayer;

class ZhiboWatchCompletionListener implements IMediaPlayer.OnCompletionListener
{
	final ZhiboWatchActivity activity;

	ZhiboWatchCompletionListener(ZhiboWatchActivity zhiboWatchActivity)
	{
		activity = zhiboWatchActivity;
	}

	@Override
	public void onCompletion(IMediaPlayer mp)
	{
		if(activity.liveStatus.equals("2") && activity.videoView != null) {
			activity.videoView.release(true);
			// Nulling the field lets ZhiboWatchPollTask, which replays when videoView is null
			// under status "2", build a fresh player.
			activity.videoView = null;
		}
		activity.mediaController.onVideoComplete();
	}
}
