/*
 * Provides the display width and dp-to-pixel conversion from the context's display metrics, with a
 * second overload that takes the arguments in reverse order.
 */
package com.app.pinealgland.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen width and dp conversion.
 */
public class DisplayUtil {
    private DisplayUtil() {
    }

    /**
     * Width of the display in pixels.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int dpToPx(Context context, int dp) {
        // The result is truncated toward zero by the cast, as in DensityUtils.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(int dp, Context context) {
        return dpToPx(context, dp);
    }
}
