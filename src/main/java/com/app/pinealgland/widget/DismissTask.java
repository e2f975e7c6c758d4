/*
 * Dismisses a PopupWindow when run, holding it only through a weak reference so a pending task
 * does not keep the window alive; it does nothing if the window was collected or is no longer
 * showing.
 */
package com.app.pinealgland.widget;

import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

final class DismissTask implements Runnable {

    final WeakReference windowRef;

    DismissTask(WeakReference windowRef) {
        this.windowRef = windowRef;
    }

    @Override
    public void run() {
        PopupWindow window = (PopupWindow) windowRef.get();
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
