/*
 * Common contract that lets pull-to-refresh code treat linear, grid and staggered managers alike
 * for last-visible lookup and span setup.
 */
package com.app.pinealgland.ui.base.widgets.pull.layoutmanager;

import android.support.v7.widget.RecyclerView;

import com.app.pinealgland.ui.base.widgets.pull.PullAdapter;

public interface SpanAwareLayoutManager
{

	public abstract int findLastVisibleItem();

	public abstract RecyclerView.LayoutManager getLayoutManager();

	public abstract void setSpanSizeLookup2(PullAdapter pulladapter);
}
