/*
 * Handles the unfollow request's reply: success marks the live info as not followed ("0") and
 * hands the toast and icon change to the UI thread through ZhiboWatchUnfollowRunnable; failure
 * toasts the server's message.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ZhiboWatchUnfollowCallback extends ResponseHandler
{
	final ZhiboWatchActivity activity;

	ZhiboWatchUnfollowCallback(ZhiboWatchActivity zhiboWatchActivity)
	{
		activity = zhiboWatchActivity;
	}

	@Override
	protected void onSuccessResponse(JSONObject response)
	{
		activity.liveInfo.setIsFollow("0");
		activity.runOnUiThread(new ZhiboWatchUnfollowRunnable(this));
	}

	@Override
	protected void onErrorResponse(Throwable error, String errno, String msg)
	{
		activity.showToast(msg, false);
	}
}
