/*
 * Runs on the UI thread after a successful follow, showing a success toast and switching the
 * follow icon to its followed image.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.R;

class ZhiboWatchFollowRunnable implements Runnable
{
	final ZhiboWatchFollowCallback callback;

	ZhiboWatchFollowRunnable(ZhiboWatchFollowCallback zhiboWatchFollowCallback)
	{
		callback = zhiboWatchFollowCallback;
	}

	@Override
	public void run()
	{
		callback.activity.showToast("关注成功", false);
		callback.activity.followIcon.setImageResource(R.drawable.zhibo_followed);
	}
}
