/*
 * Draws a divider after each visible child. getItemOffsets reserves thickness pixels below or to
 * the right of every row, and onDraw paints a rectangle into that gap, behind the rows, since item
 * decorations draw before the children. The orientation passed to the constructor decides both,
 * and any value other than VERTICAL is treated as horizontal.
 */
package com.app.pinealgland.ui.base.widgets.pull;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin grey line between the rows of a linear list: under each row for a vertical list
 * (orientation LinearLayoutManager.VERTICAL, 1), right of each row for a horizontal one.
 */
public class DividerItemDecorationLinearLayout extends RecyclerView.ItemDecoration {
    private static final int COLOR = 0xFFE5E5E5;

    private final int orientation;
    private final int thickness;
    private final Paint paint;

    public DividerItemDecorationLinearLayout(Context context, int orientation) {
        this.orientation = orientation;
        // Half a density-independent pixel, truncated, but at least one. Density 3.0 gives 1,
        // density 4.0 gives 2, and density 1.0 gives 0, raised to 1.
        this.thickness = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 0.5f));
        this.paint = new Paint();
        paint.setColor(COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The last row gets the gap as well, so the list ends with a line too.
            outRect.set(0, 0, 0, thickness);
        } else {
            outRect.set(0, 0, thickness, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The list's padding is left out, so the line spans only its content width.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                // The cast holds because children of a RecyclerView carry its LayoutParams.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starting below the bottom margin puts the line in the gap reserved by
                // getItemOffsets rather than on the row. Translations of a child during animations
                // are not followed.
                int top = child.getBottom() + params.bottomMargin;
                canvas.drawRect(left, top, right, top + thickness, paint);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The horizontal case likewise starts to the right of the child's margin, inside
                // the reserved gap.
                int left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, top, left + thickness, bottom, paint);
            }
        }
    }
}
