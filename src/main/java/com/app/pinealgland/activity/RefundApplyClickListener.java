/*
 * Opens the refund request form with the current order id and taste flag, the fixed type "1" and
 * its title. It then finishes this screen, so going back does not return here.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.mine.activity.PayBackActivity;

class RefundApplyClickListener implements View.OnClickListener {
    RefundApplyClickListener(RefundActivity activity) {
        this.activity = activity;
    }

    final RefundActivity activity;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, PayBackActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("orderId", this.activity.orderId);
        intent.putExtra("title", "申请退款");
        intent.putExtra("isTaste", this.activity.tasteFlag);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
