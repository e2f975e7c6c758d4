package com.app.pinealgland.activity;

import android.view.View;

/**
 * Enter button on the guide screen.
 */
class GuideEnterClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideEnterClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The first-enter state is saved before MainActivity opens, and the guide is then finished
        // so Back does not return to it.
        activity.saveFirstEnterState();
        activity.openActivity(MainActivity.class);
        activity.finish();
    }
}
