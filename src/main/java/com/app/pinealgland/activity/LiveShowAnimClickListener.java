/*
 * Slides the gift panel in: the slide-in animation is attached first, then the view is made
 * VISIBLE. It is the reverse of LiveHideAnimClickListener.
 */
package com.app.pinealgland.activity;

import android.view.View;

class LiveShowAnimClickListener implements View.OnClickListener {
    final ZhiboLiveActivity activity;

    LiveShowAnimClickListener(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.giftLayout.setAnimation(activity.slideInAnimation);
        activity.giftLayout.setVisibility(View.VISIBLE);
    }
}
