/*
 * IMHelper subclass that plugs in AppSdkModel as the SDK model, creates a ChatEventListener after
 * the base initialization, and keeps a list of activities.
 */
package com.app.pinealgland.im;

import android.app.Activity;

import com.easemob.EMEventListener;

import java.util.ArrayList;
import java.util.List;

public class ImManager extends IMHelper {
    private static final String TAG = "DemoHXSDKHelper";
    protected EMEventListener eventListener = null;
    List<Activity> activities = new ArrayList<>();

    @Override
    protected SdkModel createSdkModel() {
        return new AppSdkModel(this.appContext);
    }

    @Override
    protected void initialize() {
        super.initialize();
        createEventListener();
    }

    /**
     * Adds at the front, so index 0 holds the most recently added activity. An activity already in
     * the list is neither moved nor duplicated.
     */
    public void addActivity(Activity activity) {
        if (!this.activities.contains(activity)) {
            this.activities.add(0, activity);
        }
    }

    /**
     * Returns the live list itself, so changes made by callers alter this manager's list.
     */
    public List<Activity> getActivities() {
        return this.activities;
    }

    public void removeActivity(Activity activity) {
        this.activities.remove(activity);
    }

    protected void createEventListener() {
        this.eventListener = new ChatEventListener(this);
    }
}
