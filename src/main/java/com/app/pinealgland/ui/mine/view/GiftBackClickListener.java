/*
 * Forwards a debounced click to the gift screen's onBack handler, so rapid repeat taps do not run
 * it several times.
 */
package com.app.pinealgland.ui.mine.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GiftBackClickListener extends DebouncingOnClickListener {
    final GiftActivity$$ViewBinder binder;
    final GiftActivity activity;

    GiftBackClickListener(GiftActivity$$ViewBinder binder, GiftActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBack(view);
    }
}
