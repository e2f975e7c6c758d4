/*
 * GridLayoutManager that meets the SpanAwareLayoutManager contract: it reports the last visible
 * position, returns itself as the RecyclerView layout manager, and installs a GridSpanSizeLookup
 * built from a PullAdapter and the span count.
 */
package com.app.pinealgland.ui.base.widgets.pull.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.app.pinealgland.ui.base.widgets.pull.GridSpanSizeLookup;
import com.app.pinealgland.ui.base.widgets.pull.PullAdapter;

public class CustomGridLayoutManager extends GridLayoutManager
	implements SpanAwareLayoutManager
{

	public CustomGridLayoutManager(Context context, int i)
	{
		super(context, i);
	}

	public CustomGridLayoutManager(Context context, int i, int j, boolean flag)
	{
		super(context, i, j, flag);
	}

	public CustomGridLayoutManager(Context context, AttributeSet attributeset, int i, int j)
	{
		super(context, attributeset, i, j);
	}

	@Override
	public int findLastVisibleItem()
	{
		return findLastVisibleItemPosition();
	}

	@Override
	public RecyclerView.LayoutManager getLayoutManager()
	{
		return this;
	}

	@Override
	public void setSpanSizeLookup2(PullAdapter pulladapter)
	{
		// The lookup receives the span count as it stands at this call, so after the count changes
		// this method has to be called again to build a new lookup.
		setSpanSizeLookup(new GridSpanSizeLookup(pulladapter, getSpanCount()));
	}
}
