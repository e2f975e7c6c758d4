/*
 * Player error listener that takes no action for any error code and always returns false to the
 * player.
 */
package com.app.pinealgland.activity;

import com.qukan.playsdk.IMediaPlayer;

class ZhiboWatchErrorListener implements IMediaPlayer.OnErrorListener
{
	final ZhiboWatchActivity activity;

	ZhiboWatchErrorListener(ZhiboWatchActivity zhiboWatchActivity)
	{
		activity = zhiboWatchActivity;
	}

	@Override
	public boolean onError(IMediaPlayer mp, int what, int extra)
	{
		return false;
	}
}
