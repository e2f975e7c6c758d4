/*
 * Declares navigation hooks for a chat screen: show a title or message, start an Intent, and
 * handle an incoming Intent.
 */
package com.app.pinealgland.activity.view;

import android.content.Intent;

public interface ChatNavigationView {

    void initLifecycleHelper();

    void showTitle(String title);

    void showMessage(String message);

    void startIntent(Intent intent);

    void handleIntent(Intent intent);
}
