/*
 * Click handler on the gift tour screen that opens GuoBiTopUpActivity with a plain intent that
 * carries no extras and asks for no result.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

class GuoBiTopUpOpenListener implements View.OnClickListener {
    final GiftPlayTourActivity activity;

    GuoBiTopUpOpenListener(GiftPlayTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, GuoBiTopUpActivity.class));
    }
}
