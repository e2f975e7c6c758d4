/*
 * Click handler that closes the gift tour screen by finishing its activity whenever tapped.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GiftPlayBackListener implements View.OnClickListener {
    final GiftPlayTourActivity activity;

    GiftPlayBackListener(GiftPlayTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
