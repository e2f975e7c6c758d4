/*
 * Builds a rounded background from a GradientDrawable in the constructor that takes a colour;
 * every constructor applies the same centred single-line padding through setupPadding, and the two
 * plain constructors add no background.
 */
package com.app.pinealgland.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A tag label in a rounded "bubble": filled with the given colour, or only outlined in it.
 */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context) {
        super(context);
        setupPadding();
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPadding();
    }

    /**
     * A bubble filled with the colour resource.
     */
    public BubbleTextView(Context context, int colorResId) {
        this(context, colorResId, false);
    }

    /**
     * A bubble in the colour resource: outlined only when stroke is set, filled otherwise.
     */
    public BubbleTextView(Context context, int colorResId, boolean stroke) {
        super(context);
        setupPadding();
        // The argument is a colour resource id, not a colour value; getResources().getColor
        // resolves it.
        int color = context.getResources().getColor(colorResId);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(12));
        if (stroke) {
            // A fully transparent fill leaves only the outline visible.
            background.setColor(0x00000000);
            // Kept at least 1 px so the outline does not vanish on low-density screens, where 1 dp
            // rounds down to 0.
            background.setStroke(Math.max(1, (int) dp(1)), color);
        } else {
            background.setColor(color);
        }
        setBackgroundDrawable(background);
    }

    private void setupPadding() {
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int horizontal = (int) dp(8);
        int vertical = (int) dp(2);
        setPadding(horizontal, vertical, horizontal, vertical);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
