/*
 * Starts PayBackActivity from the guarantee screen with the extras that form reads.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the refund form for the recommendation guarantee (type "8", the guarantee type the
 * payment screen opens this screen for).
 */
class GuaranteeSucPayBackListener implements View.OnClickListener {
    final GuranteenSucActivity activity;

    GuaranteeSucPayBackListener(GuranteenSucActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PayBackActivity.class);
        // Both extras are put as strings, so the receiving screen must read them with
        // getStringExtra.
        intent.putExtra("type", "8");
        intent.putExtra("title", "申请退保证金");
        activity.startActivity(intent);
    }
}
