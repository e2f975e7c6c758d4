/*
 * Dialog button handler that finishes the activity directly; unlike the dismiss and exit handlers,
 * it does not dismiss the dialog itself first.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class ZhiboWatchFinishListener implements DialogInterface.OnClickListener
{
	final ZhiboWatchActivity activity;

	ZhiboWatchFinishListener(ZhiboWatchActivity zhiboWatchActivity)
	{
		activity = zhiboWatchActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
