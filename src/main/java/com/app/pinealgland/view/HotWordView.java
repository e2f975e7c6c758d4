/*
 * Lays out children as wrapped rows of tags, left to right, starting a new row when the next child
 * would pass the available width. onMeasure measures each child at its natural size and derives a
 * height from the row count. onLayout repeats the same walk over the measured sizes and places
 * each child. Both leave a 20-pixel gap after every child.
 */
package com.app.pinealgland.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HotWordView extends ViewGroup {
    /**
     * These are pixel gaps. onLayout also uses horizontalSpacing as the gap between rows.
     */
    private final int horizontalSpacing = 20;
    private final int verticalSpacing = 20;
    public HotWordView(Context context) {
        super(context);
    }

    public HotWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotWordView(Context context, AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t,
                            int r, int b) {
        final int childCount = getChildCount();
        final int width = r - l;

        View child;
        int childWidth;
        int childHeight;
        int top = 1;
        int left = 0;

        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);

            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();

            // left is the right edge of the current child plus one trailing gap. With width 300
            // and 80-wide children, left runs 100, 200, 300 on row one; then 400 exceeds 300, so
            // the fourth child starts row two at left 100.
            left += horizontalSpacing + childWidth;// s+w

            if (left >width) {
                left =horizontalSpacing + childWidth;
                top++;
            }
            // This is the row's bottom edge: row number times (child height plus gap). For row 2
            // with 40-high children it is 120, so the child spans 80 to 120.
            int wid_h = (top *( childHeight +horizontalSpacing));

            if (i == 0) {
                // The child spans from left minus its width and gap to left minus the gap, so each
                // new row starts at x 0.
                child.layout(left - childWidth-horizontalSpacing, wid_h - childHeight, left-horizontalSpacing, wid_h);
            }else {
                child.layout(left - childWidth-horizontalSpacing, wid_h - childHeight, left-horizontalSpacing, wid_h);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        int left = 0;
        int top = 1;
        int height = 0;
        // The wrap width is the offered width minus two gaps, and the view also reports that as
        // its own width.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - horizontalSpacing  *2;

        View child;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            // measure(0, 0) passes UNSPECIFIED specs, so each child takes its natural size
            // regardless of this view's bounds.
            child.measure(0, 0);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            left += childWidth+horizontalSpacing;

            if (left > maxWidth) {
                left = childWidth+horizontalSpacing;
                top++;
            }
            // height comes from the last child only: the row count times (its height plus gap plus
            // 2).
            height = top * (childHeight + verticalSpacing + 2);
        }
        setMeasuredDimension(maxWidth, height);
    }
}
