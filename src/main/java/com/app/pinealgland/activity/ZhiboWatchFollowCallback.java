/*
 * Handles the follow request's reply: success marks the live info as followed ("1") and hands the
 * toast and icon change to the UI thread through ZhiboWatchFollowRunnable; failure toasts the
 * server's message.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ZhiboWatchFollowCallback extends ResponseHandler
{
	final ZhiboWatchActivity activity;

	ZhiboWatchFollowCallback(ZhiboWatchActivity zhiboWatchActivity)
	{
		activity = zhiboWatchActivity;
	}

	@Override
	protected void onSuccessResponse(JSONObject response)
	{
		activity.liveInfo.setIsFollow("1");
		// runOnUiThread keeps the view change on the main thread, where Android views must be
		// touched.
		activity.runOnUiThread(new ZhiboWatchFollowRunnable(this));
	}

	@Override
	protected void onErrorResponse(Throwable error, String errno, String msg)
	{
		activity.showToast(msg, false);
	}
}
