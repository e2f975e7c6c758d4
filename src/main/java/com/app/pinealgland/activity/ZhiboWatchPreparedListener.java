/*
 * Prepared listener that, once the player is ready, schedules an optional task on the activity's
 * UI handler.
 */
package com.app.pinealgland.activity;

import com.qukan.playsdk.IMediaPlayer;

class ZhiboWatchPreparedListener implements IMediaPlayer.OnPreparedListener
{
	final ZhiboWatchActivity activity;
	/**
	 * May be null; onPrepared then schedules nothing, and it also schedules nothing when uiHandler
	 * is null.
	 */
	final Runnable action;

	ZhiboWatchPreparedListener(ZhiboWatchActivity zhiboWatchActivity, Runnable action)
	{
		activity = zhiboWatchActivity;
        this.action = action;
	}

	@Override
	public void onPrepared(IMediaPlayer mp)
	{
		// 准备完成后延时八秒执行传入的任务
		if (this.action != null && activity.uiHandler!=null)
			activity.uiHandler.postDelayed(action, 8000);
	}
}
