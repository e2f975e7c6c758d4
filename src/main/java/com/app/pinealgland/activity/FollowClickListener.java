/*
 * Toggles following of the anchor: it unfollows when liveInfo reports isFollowed as "1" and
 * follows otherwise. liveInfo must already be loaded before the first tap.
 */
package com.app.pinealgland.activity;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final ZhiboWatchActivity activity;

    FollowClickListener(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.liveInfo.isFollowed().equals("1")) {
            activity.unfollowAnchor();
        } else {
            activity.followAnchor();
        }
    }
}
