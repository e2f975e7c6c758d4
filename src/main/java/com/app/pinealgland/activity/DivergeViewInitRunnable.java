/*
 * Runnable that gives the diverge view its end point and its bitmap provider.
 */
package com.app.pinealgland.activity;

import android.graphics.PointF;

class DivergeViewInitRunnable implements Runnable {
    final ZhiboWatchActivity activity;

    DivergeViewInitRunnable(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The end point is the top centre of the view. getMeasuredWidth is 0 before measuring, and
        // integer division turns a width of 301 into an x of 150.
        activity.divergeView.setEndPoint(new PointF(activity.divergeView.getMeasuredWidth() / 2, 0));
        activity.divergeView.setDivergeViewProvider(activity.new DivergeBitmapProvider());
    }
}
