// Small working replacement for the chrisbanes Android-PullToRefresh 2.1.x library (not served by any registry): wraps a ScrollView that takes the layout's child.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scroll = new ScrollView(context, attrs);
        // The scroll view gets the id android.R.id.list in this stub, while the library's
        // PullToRefreshScrollView gives it the library's own scrollview id.
        scroll.setId(android.R.id.list);
        return scroll;
    }
}
