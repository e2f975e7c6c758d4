/*
 * LinearLayoutManager that meets the SpanAwareLayoutManager contract: it reports the last visible
 * position and returns itself. setSpanSizeLookup2 does nothing, because LinearLayoutManager has no
 * span lookup, and vertical scrolling is left to the superclass.
 */
package com.app.pinealgland.ui.base.widgets.pull.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.app.pinealgland.ui.base.widgets.pull.PullAdapter;

public class CustomLineaLayoutManager extends LinearLayoutManager
    implements SpanAwareLayoutManager
{

    public CustomLineaLayoutManager(Context context)
    {
        super(context);
    }

    public CustomLineaLayoutManager(Context context, int i, boolean flag)
    {
        super(context, i, flag);
    }

    public CustomLineaLayoutManager(Context context, AttributeSet attributeset, int i, int j)
    {
        super(context, attributeset, i, j);
    }

    @Override
    public int findLastVisibleItem()
    {
        // RecyclerView returns NO_POSITION (-1) here when no item is visible.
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
    }

    @Override
    public int scrollVerticallyBy(int i, RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        return super.scrollVerticallyBy(i, recycler, state);
    }
}
