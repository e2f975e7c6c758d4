/*
 * StaggeredGridLayoutManager that meets the SpanAwareLayoutManager contract; it tracks one last
 * visible position per span and reports the largest of them, and it ignores span size lookups.
 */
package com.app.pinealgland.ui.base.widgets.pull.layoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.app.pinealgland.ui.base.widgets.pull.PullAdapter;

public class CustomStaggerManager extends StaggeredGridLayoutManager
	implements SpanAwareLayoutManager
{

	public CustomStaggerManager(int i, int j)
	{
		super(i, j);
	}

	public CustomStaggerManager(Context context, AttributeSet attributeset, int i, int j)
	{
		super(context, attributeset, i, j);
	}

	/**
	 * Returns the largest entry, seeding max from the first element; an empty array gives 0.
	 * Example: {7, 9, 8} gives 9.
	 */
	private int findMaxPosition(int ai[])
	{
		int max = 0;
		int i = ai.length;
		for(int j = 0; j < i; j++) {
			if(j == 0 || ai[j] > max)
			{
				max = ai[j];
			}
		}
		return max;
	}

	@Override
	public int findLastVisibleItem()
	{
		// Passing null makes the manager allocate a new array sized to its span count.
		return findMaxPosition(findLastVisibleItemPositions(null));
	}

	@Override
	public RecyclerView.LayoutManager getLayoutManager()
	{
		return this;
	}

	@Override
	public void setSpanSizeLookup2(PullAdapter pulladapter)
	{
	}
}
