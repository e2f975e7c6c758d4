package com.app.pinealgland.activity;

import android.view.View;

class ExpandBackListener implements View.OnClickListener {
    final ExpandListActivity activity;

    ExpandBackListener(ExpandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
