/*
 * Hides the view it was built with when clicked, whatever view was actually clicked.
 */
package com.app.pinealgland.activity.presenter;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final ChatPresenter presenter;
    final View view;

    HideViewClickListener(ChatPresenter presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setVisibility(View.GONE);
    }
}
