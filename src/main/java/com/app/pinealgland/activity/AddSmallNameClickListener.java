/*
 * Click listener that passes any tap on its view to the held activity's syncChatState method; the
 * tapped view itself is never read.
 */
package com.app.pinealgland.activity;

import android.view.View;

class AddSmallNameClickListener implements View.OnClickListener {
    final AddSmallNameActivity activity;

    AddSmallNameClickListener(AddSmallNameActivity addSmallNameActivity) {
        this.activity = addSmallNameActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.syncChatState();
    }
}
