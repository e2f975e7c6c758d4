/*
 * Declares start and stop notifications for an implementer to handle.
 */
package com.app.pinealgland.callback;

public interface LifecycleCallback {

    void onStart();

    void onStop();

}
