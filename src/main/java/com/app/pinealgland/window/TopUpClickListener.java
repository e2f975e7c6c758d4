/*
 * Opens GuoBiTopUpActivity from the gift window's activity when the top-up view is clicked; the
 * gift window itself is left as it is.
 */
package com.app.pinealgland.window;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.GuoBiTopUpActivity;

class TopUpClickListener implements View.OnClickListener {

    final GiftPlayTourWindow window;

    TopUpClickListener(GiftPlayTourWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.activity.startActivity(new Intent(window.activity, GuoBiTopUpActivity.class));
    }
}
