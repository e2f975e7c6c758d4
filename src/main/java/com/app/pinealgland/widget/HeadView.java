/*
 * Builds its four children in the constructor, each a fixed 48 dp tall, with the back button and
 * the right-side controls hidden; the setters fill in a part and make it visible. The right text
 * and the right image share one slot against the right edge, so each setter that shows one hides
 * the other.
 */
package com.app.pinealgland.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of a screen: a back button on the left, the title in the middle and an optional
 * text or image button on the right. Each part shows once it is set.
 */
public class HeadView extends RelativeLayout {
    private static final int DEFAULT_BACKGROUND = 0xFF2ABBB4;

    private final TextView backButton;
    private final TextView titleView;
    private final TextView rightText;
    private final ImageView rightImage;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default colour stays until setBackGround replaces it.
        setBackgroundColor(DEFAULT_BACKGROUND);
        // Only a minimum, so a taller layout height still applies.
        setMinimumHeight(dp(48));
        int padding = dp(12);

        backButton = new TextView(context);
        backButton.setText("\u2039");
        backButton.setTextColor(Color.WHITE);
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        backButton.setGravity(Gravity.CENTER);
        backButton.setPadding(padding, 0, padding, 0);
        backButton.setVisibility(View.GONE);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backButton, backParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        // Centred in the whole bar rather than between the side buttons, so the title stays in the
        // middle whether or not they show.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightText = new TextView(context);
        rightText.setTextColor(Color.WHITE);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(padding, 0, padding, 0);
        rightText.setVisibility(View.GONE);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightTextParams.addRule(ALIGN_PARENT_RIGHT);
        rightTextParams.addRule(CENTER_VERTICAL);
        addView(rightText, rightTextParams);

        rightImage = new ImageView(context);
        rightImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // 12 dp of padding inside a 48 dp square leaves the image 24 dp to fit into with
        // CENTER_INSIDE.
        rightImage.setPadding(padding, padding, padding, padding);
        rightImage.setVisibility(View.GONE);
        LayoutParams rightImageParams = new LayoutParams(dp(48), dp(48));
        rightImageParams.addRule(ALIGN_PARENT_RIGHT);
        rightImageParams.addRule(CENTER_VERTICAL);
        addView(rightImage, rightImageParams);
    }

    /**
     * The title; a listener makes it clickable.
     */
    public void setTvtitle(String title, View.OnClickListener listener) {
        titleView.setText(title);
        // setOnClickListener also makes the view clickable, so setClickable must follow it to turn
        // clicking off when the listener is null.
        titleView.setOnClickListener(listener);
        titleView.setClickable(listener != null);
    }

    /**
     * Shows the back button; no method here hides it again.
     */
    public void setBtnback(View.OnClickListener listener) {
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(listener);
    }

    public void setTvright(String text, View.OnClickListener listener) {
        // The image is hidden first so that the two right-side controls never show together.
        rightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
        rightText.setOnClickListener(listener);
    }

    /**
     * An image button on the right; a resource id of 0 hides it.
     */
    public void setImgright(int resId, View.OnClickListener listener) {
        // A 0 id only hides the image; the right text keeps whatever visibility it had.
        if (resId == 0) {
            rightImage.setVisibility(View.GONE);
            return;
        }
        rightText.setVisibility(View.GONE);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(resId);
        rightImage.setOnClickListener(listener);
    }

    /**
     * The bar's colour, from a colour resource.
     */
    public void setBackGround(int colorResId) {
        // Takes a colour resource id, resolved with getColor, not a colour value.
        setBackgroundColor(getResources().getColor(colorResId));
    }

    private int dp(float value) {
        // Truncates to whole pixels, so 1.5 px becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
