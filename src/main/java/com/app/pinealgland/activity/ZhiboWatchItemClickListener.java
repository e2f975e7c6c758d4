/*
 * List item click listener whose handler is empty, so a tap on any row at any position has no
 * effect.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

class ZhiboWatchItemClickListener implements AdapterView.OnItemClickListener
{
	final ZhiboWatchActivity activity;

	ZhiboWatchItemClickListener(ZhiboWatchActivity zhiboWatchActivity)
	{
		activity = zhiboWatchActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View item, int position, long id)
	{
	}
}
