/*
 * Extends the support ViewPager with a map from page position to an object, filled through
 * setObjectForPosition.
 */
package com.app.pinealgland.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager that remembers the page object its adapter made for each position.
 */
public class KKViewPager extends ViewPager {
    /**
     * Keyed by position, so putting a second object for the same position replaces the first.
     */
    private final Map<Integer, Object> objects = new HashMap<Integer, Object>();

    public KKViewPager(Context context) {
        super(context);
    }

    public KKViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(Object object, int position) {
        objects.put(position, object);
    }
}
