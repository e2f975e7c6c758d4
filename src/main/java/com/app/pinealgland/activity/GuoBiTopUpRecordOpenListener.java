/*
 * Opens the top-up record screen from the top-up screen, passing the fixed "充值记录" string as the
 * "title" extra.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

class GuoBiTopUpRecordOpenListener implements View.OnClickListener {
    final GuoBiTopUpActivity activity;

    GuoBiTopUpRecordOpenListener(GuoBiTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GuoBiTopUpRecordActivity.class);
        intent.putExtra("title", "充值记录");
        activity.startActivity(intent);
    }
}
