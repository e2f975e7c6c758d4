/*
 * Runs on the UI thread after a successful unfollow, showing a toast and switching the follow icon
 * back to its unfollowed image.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.R;

class ZhiboWatchUnfollowRunnable implements Runnable
{
	final ZhiboWatchUnfollowCallback callback;

	ZhiboWatchUnfollowRunnable(ZhiboWatchUnfollowCallback zhiboWatchUnfollowCallback)
	{
		callback = zhiboWatchUnfollowCallback;
	}

	@Override
	public void run()
	{
		callback.activity.showToast("取消关注成功", false);
		callback.activity.followIcon.setImageResource(R.drawable.zhibo_follow);
	}
}
