/*
 * Builds an alert dialog entirely in code. The constructor lays out a white rounded column holding
 * a hidden image, a title, the message, a divider and an empty button bar, and the static
 * buildAlert overloads set the message and add buttons left to right. Every button passes the
 * dialog and a DialogInterface BUTTON_ constant to its listener, then dismisses the dialog if it
 * is still showing. The callback overloads go through wrap, which turns a PGDialogCallback into
 * such a listener. Setters used after building change the title, the image, the content visibility
 * and the last button's colour.
 */
package com.app.pinealgland.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's alert: an optional image, a title ("提示" unless set), the message, and one to three
 * buttons side by side. A button click calls its listener and then closes the dialog (a listener
 * may close it itself). Its views are built in code, so it needs no layout resource.
 */
public class PGAlertDialog extends Dialog {

    /**
     * Listener for the buttons of the callback forms of buildAlert.
     */
    public interface PGDialogCallback {
        void onCallback();
    }

    private static final String DEFAULT_TITLE = "提示";
    private static final String DEFAULT_CANCEL = "取消";
    private static final String DEFAULT_CONFIRM = "确定";

    private final ImageView imageView;
    private final TextView titleView;
    private final TextView contentView;
    private final LinearLayout buttonBar;
    /**
     * Buttons in the order they were added; the last one is the rightmost, which setRightBtnColor
     * relies on.
     */
    private final List<TextView> buttons = new ArrayList<TextView>();

    public PGAlertDialog(Context context) {
        super(context);
        // Has to run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // dp converts with the screen density, so at a density of 2 the corners get 16 px and the
        // minimum width 540 px.
        background.setCornerRadius(dp(context, 8));
        root.setBackgroundDrawable(background);
        root.setMinimumWidth(dp(context, 270));

        imageView = new ImageView(context);
        // Hidden until setImageVisibility is called, so a dialog without an image keeps no space
        // for it.
        imageView.setVisibility(View.GONE);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.topMargin = dp(context, 16);
        root.addView(imageView, imageParams);

        titleView = new TextView(context);
        titleView.setText(DEFAULT_TITLE);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        // The title has no bottom padding; the message's 12 dp top padding makes the gap between
        // them.
        titleView.setPadding(dp(context, 16), dp(context, 16), dp(context, 16), 0);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 16));
        root.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        // The height is 1 px, not 1 dp, so the line stays one pixel thick on every screen.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttonBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 46)));

        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background lets the rounded corners of the root show instead of
            // the default dialog frame.
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static int dp(Context context, float value) {
        // applyDimension multiplies by the density and the cast truncates, e.g. 46 dp at density
        // 1.5 is 69 px, while 8 dp at 1.3 gives 10.4 and becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private void setMessage(String message) {
        contentView.setText(message);
    }

    private void addButton(String text, final DialogInterface.OnClickListener listener, final int which) {
        // A 1 px vertical divider goes before every button but the first, so two buttons get one
        // divider and three get two.
        if (!buttons.isEmpty()) {
            View line = new View(getContext());
            line.setBackgroundColor(Color.LTGRAY);
            buttonBar.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#333333"));
        button.setClickable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets this dialog and the which value fixed when the button was
                // added; with a null listener, only the dismiss happens.
                if (listener != null) {
                    listener.onClick(PGAlertDialog.this, which);
                }
                // The check skips a second dismiss when the listener has already closed the
                // dialog, as wrap's listeners do.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // Zero width with weight 1 splits the bar evenly between all buttons, whatever the length
        // of their text.
        buttonBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        buttons.add(button);
    }

    private static DialogInterface.OnClickListener wrap(final PGDialogCallback callback) {
        if (callback == null) {
            // A null callback gives a null listener, so that button only closes the dialog.
            return null;
        }
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses before running the callback, so the callback sees the dialog already
                // closed; addButton then finds it not showing and does not dismiss again.
                dialog.dismiss();
                callback.onCallback();
            }
        };
    }

    /**
     * One button.
     */
    public static PGAlertDialog buildAlert(Context context, String message, String buttonText,
                                           DialogInterface.OnClickListener listener) {
        PGAlertDialog dialog = new PGAlertDialog(context);
        dialog.setMessage(message);
        // A single button reports BUTTON_POSITIVE to its listener.
        dialog.addButton(buttonText, listener, DialogInterface.BUTTON_POSITIVE);
        return dialog;
    }

    /**
     * "取消" on the left, "确定" on the right.
     */
    public static PGAlertDialog buildAlert(Context context, String message,
                                           DialogInterface.OnClickListener leftListener,
                                           DialogInterface.OnClickListener rightListener) {
        return buildAlert(context, message, DEFAULT_CANCEL, DEFAULT_CONFIRM, leftListener, rightListener);
    }

    public static PGAlertDialog buildAlert(Context context, String message, String leftText, String rightText,
                                           DialogInterface.OnClickListener leftListener,
                                           DialogInterface.OnClickListener rightListener) {
        PGAlertDialog dialog = new PGAlertDialog(context);
        dialog.setMessage(message);
        // Left is reported as BUTTON_NEGATIVE and right as BUTTON_POSITIVE, whatever their texts.
        dialog.addButton(leftText, leftListener, DialogInterface.BUTTON_NEGATIVE);
        dialog.addButton(rightText, rightListener, DialogInterface.BUTTON_POSITIVE);
        return dialog;
    }

    public static PGAlertDialog buildAlert(Context context, String message, String leftText, String middleText,
                                           String rightText, DialogInterface.OnClickListener leftListener,
                                           DialogInterface.OnClickListener middleListener,
                                           DialogInterface.OnClickListener rightListener) {
        PGAlertDialog dialog = new PGAlertDialog(context);
        dialog.setMessage(message);
        dialog.addButton(leftText, leftListener, DialogInterface.BUTTON_NEGATIVE);
        // The middle button is reported as BUTTON_NEUTRAL.
        dialog.addButton(middleText, middleListener, DialogInterface.BUTTON_NEUTRAL);
        dialog.addButton(rightText, rightListener, DialogInterface.BUTTON_POSITIVE);
        return dialog;
    }

    /**
     * One "确定" button.
     */
    public static PGAlertDialog buildAlert(Context context, String message, PGDialogCallback callback) {
        return buildAlert(context, message, DEFAULT_CONFIRM, wrap(callback));
    }

    public static PGAlertDialog buildAlert(Context context, String message, String leftText, String rightText,
                                           PGDialogCallback leftCallback, PGDialogCallback rightCallback) {
        return buildAlert(context, message, leftText, rightText, wrap(leftCallback), wrap(rightCallback));
    }

    /**
     * Replaces the default title text; hiding the title takes setTitleVisibility.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    public void setContentVisibity(int visibility) {
        contentView.setVisibility(visibility);
    }

    public void setImageVisibility(int resId, int visibility) {
        // The resource is set even when the visibility given hides the image.
        imageView.setImageResource(resId);
        imageView.setVisibility(visibility);
    }

    /**
     * Text colour of the rightmost button.
     */
    public void setRightBtnColor(int color) {
        if (!buttons.isEmpty()) {
            // Colours the last added button, which in a one-button dialog is its only button; with
            // no buttons, nothing happens.
            buttons.get(buttons.size() - 1).setTextColor(color);
        }
    }
}
