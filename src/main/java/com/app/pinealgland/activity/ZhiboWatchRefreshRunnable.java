/*
 * Runnable that, when run, calls registerCommandReceiver on the activity and holds no other state.
 */
package com.app.pinealgland.activity;

class ZhiboWatchRefreshRunnable implements Runnable
{
	final ZhiboWatchActivity activity;

	ZhiboWatchRefreshRunnable(ZhiboWatchActivity zhiboWatchActivity)
	{
		activity = zhiboWatchActivity;
	}

	@Override
	public void run()
	{
		activity.registerCommandReceiver();
	}
}
