/*
 * Runs when a GiftPlayTourWindow closes: it unregisters the window's GoldReceiver and reports the
 * hide to a GiftWindowCallback listener.
 */
package com.app.pinealgland.window;

import android.widget.PopupWindow;

class GiftWindowDismissListener implements PopupWindow.OnDismissListener {

    final GiftPlayTourWindow window;

    GiftWindowDismissListener(GiftPlayTourWindow window) {
        this.window = window;
    }

    @Override
    public void onDismiss() {
        // This throws IllegalArgumentException unless showPopupWindow registered the receiver.
        window.activity.unregisterReceiver(window.goldReceiver);
        if (window.listener instanceof GiftPlayTourWindow.GiftWindowCallback) ((GiftPlayTourWindow.GiftWindowCallback) window.listener).onChange(false);
    }
}
