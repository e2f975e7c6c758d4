/*
 * Handles the like request's reply by bumping the displayed count locally rather than fetching it
 * again, and resets praiseStatus to 0 on both success and failure.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ZhiboWatchLikeCountCallback extends ResponseHandler
{
	final ZhiboWatchActivity activity;

	ZhiboWatchLikeCountCallback(ZhiboWatchActivity zhiboWatchActivity)
	{
		activity = zhiboWatchActivity;
	}

	@Override
	protected void onSuccessResponse(JSONObject response)
	{
		// Reads the current count back from the TextView, so the text must be a plain integer; for
		// example "12" becomes "13".
		int likeCount = Integer.valueOf(activity.praiseNumText.getText().toString());
		activity.praiseNumText.setText(String.valueOf(likeCount + 1)); // 本地点赞数加一
		activity.praiseStatus = 0;
	}

	@Override
	protected void onErrorResponse(Throwable error, String errno, String msg)
	{
		activity.praiseStatus = 0;
	}
}
