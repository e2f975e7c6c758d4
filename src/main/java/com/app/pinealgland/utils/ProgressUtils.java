/*
 * Hands fragments a loading dialog, built by DialogUtil, and a thin top bar that is attached to
 * the activity's content view as soon as it is created.
 */
package com.app.pinealgland.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Progress indicators for fragments: the loading dialog and a thin bar across the top of the
 * screen.
 */
public class ProgressUtils {
    private ProgressUtils() {
    }

    public static ProgressDialog createProgressDialog(Activity activity) {
        return DialogUtil.createLoadingDialog(activity);
    }

    /**
     * An indeterminate horizontal bar laid over the top of the activity's content, hidden until
     * the caller shows it.
     */
    public static ProgressBar createHorizontalProgressBar(Activity activity) {
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setIndeterminate(true);
        bar.setVisibility(android.view.View.GONE);
        // The content view is a FrameLayout, so FrameLayout params with Gravity.TOP pin the bar to
        // the top; added last, it draws over the existing content.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Without a content view the bar comes back unattached; each call adds another bar, so one
        // call per activity is enough.
        if (content != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            content.addView(bar, params);
        }
        return bar;
    }
}
