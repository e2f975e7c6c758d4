/*
 * Response handler for requests whose outcome the screen ignores: both success and error callbacks
 * are empty, so neither a result nor an error reaches the user.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ZhiboWatchEmptyCallback extends ResponseHandler
{
	final ZhiboWatchActivity activity;

	ZhiboWatchEmptyCallback(ZhiboWatchActivity zhiboWatchActivity)
	{
		activity = zhiboWatchActivity;
	}

	@Override
	protected void onSuccessResponse(JSONObject response)
	{
	}

	@Override
	protected void onErrorResponse(Throwable error, String errno, String msg)
	{
	}
}
