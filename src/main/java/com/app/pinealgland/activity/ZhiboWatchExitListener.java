/*
 * Dialog button handler that closes the dialog, calls quickBuy on the activity and then finishes
 * it, in that order.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class ZhiboWatchExitListener implements DialogInterface.OnClickListener
{
	final ZhiboWatchActivity activity;

	ZhiboWatchExitListener(ZhiboWatchActivity zhiboWatchActivity)
	{
		activity = zhiboWatchActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.quickBuy();
		activity.finish();
	}
}
