/*
 * Waits two seconds on the main thread after resetting the initializer. It then tells the view
 * which way to go, depending on whether the initializer reports ready.
 */
package com.app.pinealgland.activity.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.pinealgland.activity.view.ChatToggleView;
import com.app.pinealgland.model.AppInitializer;

/**
 * Splash screen: loads the app's config, shows the start picture for a moment, then goes on to the
 * guide on a first run, else to the main screen.
 */
public class SplashPresenter {
    private static final long SHOW_MILLIS = 2000;
    private final AppInitializer initializer;
    private final ChatToggleView view;

    public SplashPresenter(Context context, ChatToggleView view) {
        this.initializer = new AppInitializer(context);
        this.view = view;
    }

    public void start2() {
        // reset runs before the delay, so the ready check sees whatever state the initializer has
        // reached two seconds later.
        initializer.reset();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Read once when the delay ends; there is no second check.
                if (initializer.isReady()) {
                    view.syncChatState();
                } else {
                    view.initLifecycleHelper();
                }
            }
        }, SHOW_MILLIS);
    }
}
