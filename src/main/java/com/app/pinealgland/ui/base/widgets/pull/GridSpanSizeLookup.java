/*
 * Sizes grid cells for a PullAdapter: every position takes one span except the adapter's "loading
 * more" row, which takes all spanCount spans and so fills a row by itself.
 */
package com.app.pinealgland.ui.base.widgets.pull;

import android.support.v7.widget.GridLayoutManager;

/**
 * Lets the "loading more" row of a PullAdapter take the whole width of a grid.
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final PullAdapter adapter;
    private final int spanCount;

    public GridSpanSizeLookup(PullAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        // With spanCount 3, a footer at position 10 gets 3 spans and each data row gets 1.
        return adapter.isLoadMoreFooter(position) ? spanCount : 1;
    }
}
