/*
 * Self-rescheduling poll on the UI handler that retries playback every eight seconds while the
 * status is "2" and no video view exists.
 */
package com.app.pinealgland.activity;

class ZhiboWatchPollTask implements Runnable
{
	final ZhiboWatchActivity activity;

	ZhiboWatchPollTask(ZhiboWatchActivity zhiboWatchActivity)
	{
		activity = zhiboWatchActivity;
	}

	@Override
	public void run()
	{
		try
		{
			// Rescheduling comes first, so an exception from playVideo, caught below, still leaves
			// the next poll queued.
			activity.uiHandler.postDelayed(this, 8000L);
			if(activity.videoView == null && activity.liveStatus.equals("2"))
				activity.playVideo(activity.aipaiPlayUrl, Boolean.valueOf(true));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
