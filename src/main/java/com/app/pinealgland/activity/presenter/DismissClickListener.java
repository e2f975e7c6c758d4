/*
 * Hides the mention banner's root view held by the MentionClickListener that created this
 * listener.
 */
package com.app.pinealgland.activity.presenter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MentionClickListener listener;

    DismissClickListener(MentionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.rootView.setVisibility(View.GONE);
    }
}
