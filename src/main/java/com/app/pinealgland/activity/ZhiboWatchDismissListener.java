/*
 * Dialog button handler that only closes the dialog, leaving the activity open and its state
 * untouched.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class ZhiboWatchDismissListener implements DialogInterface.OnClickListener
{
	final ZhiboWatchActivity activity;

	ZhiboWatchDismissListener(ZhiboWatchActivity zhiboWatchActivity)
	{
		activity = zhiboWatchActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
