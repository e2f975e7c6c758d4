/*
 * Runnable that starts the given RotateAnimation on the given ImageView when it runs; all
 * animation settings come from the caller.
 */
package com.app.pinealgland.activity;

import android.view.animation.RotateAnimation;
import android.widget.ImageView;

class SearchPersonSpinRunnable implements Runnable {
    final SearchPersonLoadingActivity activity;
    final ImageView imageView;
    final RotateAnimation animation;

    SearchPersonSpinRunnable(SearchPersonLoadingActivity activity, ImageView imageView, RotateAnimation animation) {
        this.activity = activity;
        this.imageView = imageView;
        this.animation = animation;
    }

    @Override
    public void run() {
        imageView.startAnimation(animation);
    }
}
