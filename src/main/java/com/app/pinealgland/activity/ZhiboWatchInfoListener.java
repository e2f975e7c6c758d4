/*
 * Player info listener that shows the loading dialog while the player buffers and hides it when
 * buffering ends; it ignores all other info codes.
 */
package com.app.pinealgland.activity;

import com.qukan.playsdk.IMediaPlayer;

class ZhiboWatchInfoListener implements IMediaPlayer.OnInfoListener
{
	final ZhiboWatchActivity activity;

	ZhiboWatchInfoListener(ZhiboWatchActivity zhiboWatchActivity)
	{
		activity = zhiboWatchActivity;
	}

	@Override
	public boolean onInfo(IMediaPlayer mp, int what, int extra)
	{
		// 701: 开始缓冲, 702: 缓冲结束
		if(what == 701)
			activity.showLoadingDialog();
		else if(what == 702)
			activity.cancelLoadingDialog();
		// Returns false for every code, including the two it reacts to.
		return false;
	}
}
