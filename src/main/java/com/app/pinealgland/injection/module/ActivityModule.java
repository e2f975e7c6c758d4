/*
 * Dagger module built around one activity. Both providers return that same instance, so an
 * unqualified Context injected through this module is the activity, not the application context.
 */
package com.app.pinealgland.injection.module;

import android.app.Activity;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the screen being injected, as Activity and as Context.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    @Provides
    Context provideContext() {
        return activity;
    }
}
