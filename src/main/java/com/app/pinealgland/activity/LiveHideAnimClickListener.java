/*
 * Slides the gift panel out: the slide-out animation is attached before the view is set to GONE,
 * so the hide is animated.
 */
package com.app.pinealgland.activity;

import android.view.View;

class LiveHideAnimClickListener implements View.OnClickListener {
    final ZhiboLiveActivity activity;

    LiveHideAnimClickListener(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.giftLayout.setAnimation(activity.slideOutAnimation);
        activity.giftLayout.setVisibility(View.GONE);
    }
}
