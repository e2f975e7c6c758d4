/*
 * Gathers pixel helpers for layouts: dp to px under several names, the screen width, placement of
 * a tab cursor, and coloured tag labels. All cursor methods share one routine that divides the
 * screen width by the tab count, picks a cursor width and centres the cursor in the first tab by
 * its left margin. The tag builders share one method that picks a colour by index.
 */
package com.app.pinealgland.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Pixel sizes: dp conversion, screen width, the tab cursor under a row of tabs, and small tag
 * labels.
 */
public class DensityUtils {
    /** Text and border colours of the tag labels, taken in turn by index. */
    private static final int[] TAG_COLORS = {0xFF2ABBB4, 0xFFFF9800, 0xFF5C9CE6, 0xFFEF6B8A, 0xFF8BC34A};

    private DensityUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        // The cast truncates: 1 dp on a 1.5 density screen is 1.5 px and becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Sizes the cursor image under the first of tabCount equal tabs and centres it there. Returns
     * the cursor width: the image's own width, or the whole tab width when the image has none.
     */
    private static int placeCursor(Activity activity, ImageView cursor, int tabCount) {
        // A tab count of 0 or less is treated as one tab, so the cursor area spans the whole
        // screen.
        int tabWidth = getScreenWidth(activity) / Math.max(1, tabCount);
        int width = 0;
        Drawable drawable = cursor.getDrawable();
        if (drawable != null) {
            width = drawable.getIntrinsicWidth();
        }
        ViewGroup.LayoutParams params = cursor.getLayoutParams();
        // Without a usable image width, a fixed layout width is tried; wrap and match values are
        // negative and are skipped.
        if (width <= 0 && params != null && params.width > 0) {
            width = params.width;
        }
        // Worked case: a 1080 px screen with 3 tabs gives 360 px tabs. A 120 px image keeps its
        // 120 px and gets a left margin of 120. A missing or 400 px image takes 360 px and a
        // margin of 0.
        if (width <= 0 || width > tabWidth) {
            width = tabWidth;
        }
        // Only margin-capable params are moved; otherwise the width is still returned but the
        // cursor stays where it is.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = (tabWidth - width) / 2;
            cursor.setLayoutParams(params);
        }
        return width;
    }

    /**
     * All five public cursor methods do the same work and return the same width.
     */
    public static int initCursorWidth(Activity activity, ImageView cursor, int tabCount) {
        return placeCursor(activity, cursor, tabCount);
    }

    public static int initCursor(Activity activity, ImageView cursor, int tabCount) {
        return placeCursor(activity, cursor, tabCount);
    }

    public static int getCursorWidth(Activity activity, ImageView cursor, int tabCount) {
        return placeCursor(activity, cursor, tabCount);
    }

    public static int calcCursorWidth(Activity activity, ImageView cursor, int tabCount) {
        return placeCursor(activity, cursor, tabCount);
    }

    public static int calculateCursorOffset(Activity activity, ImageView cursor, int tabCount) {
        return placeCursor(activity, cursor, tabCount);
    }

    /**
     * A small rounded label with a coloured border, the colour chosen by index.
     */
    public static TextView createTagView(Context context, String tag, int index) {
        // Indices wrap over the five colours, and negative ones use their absolute value, so 7 and
        // -2 both give the third colour.
        int color = TAG_COLORS[Math.abs(index) % TAG_COLORS.length];
        TextView view = new TextView(context);
        view.setText(tag);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);
        // The stroke is half a dp, but at least 1 px: density 3 gives 1 px, and density 1 would
        // give 0, which is raised to 1.
        background.setStroke(Math.max(1, dpToPx(context, 1) / 2), color);
        background.setCornerRadius(dpToPx(context, 10));
        view.setBackgroundDrawable(background);
        view.setPadding(dpToPx(context, 6), dpToPx(context, 1), dpToPx(context, 6), dpToPx(context, 1));
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = dpToPx(context, 6);
        params.bottomMargin = dpToPx(context, 4);
        view.setLayoutParams(params);
        return view;
    }

    public static TextView createTagView(Context context, String tag) {
        return createTagView(context, tag, 0);
    }

    public static TextView buildTagView(Context context, String tag) {
        return createTagView(context, tag, 0);
    }
}
