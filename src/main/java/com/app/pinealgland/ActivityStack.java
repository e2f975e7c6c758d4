/*
 * Keeps one process-wide stack of live activities, so code outside a screen can find the
 * foreground activity or close every screen, as logOutApp does before relaunching. Callers push an
 * activity and later remove or finish it; the stack keeps strong references until removeActivity,
 * finishActivity or finishAllActivities drops them.
 */
package com.app.pinealgland;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The open screens in the order they were created; the last one pushed is the top one.
 */
public class ActivityStack {
    private static ActivityStack instance;

    private final Stack<Activity> activities = new Stack<Activity>();

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        // Removing first keeps each activity in the stack at most once, so pushing one that is
        // already present moves it to the top.
        activities.remove(activity);
        activities.push(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The screen created last and not yet destroyed, or null when there is none.
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            // The isFinishing check keeps an activity that is already closing from being finished
            // twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivities() {
        // The loop runs over a copy, so it stays valid even if a finish call leads to this stack
        // being changed.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing afterwards drops every reference at once, whether or not each activity later
        // calls removeActivity.
        activities.clear();
    }
}
