/*
 * Starts a payment from PaidActivity at most once every two seconds, and only when the selected
 * option allows it.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.R;

class DebouncedPayClickListener implements View.OnClickListener {
    /**
     * Epoch milliseconds of the last accepted click. It starts at 0, so the first click always
     * passes the window check.
     */
    long lastClickTime;
    final PaidActivity activity;

    DebouncedPayClickListener(PaidActivity paidActivity) {
        this.activity = paidActivity;
    }

    @Override
    public void onClick(View view) {
        // Ignored clicks do not move the timestamp. Example: a click accepted at T, another at
        // T+1500 ignored, and one at T+2100 accepted.
        if (System.currentTimeMillis() - this.lastClickTime >= 2000) {
            this.lastClickTime = System.currentTimeMillis();
            // Combo payment skips the minimum-amount and isSubmitting checks.
            if (this.activity.paymentGroup.getCheckedRadioButtonId() == R.id.rb_combo) {
                this.activity.presenter.startPayment(this.activity.paymentGroup.getCheckedRadioButtonId());
            } else if (!this.activity.isSubmitting && Float.parseFloat(this.activity.presenter.getPriceForTab(this.activity.paymentGroup.getCheckedRadioButtonId())) >= PaidActivity.limitMoney) {
                this.activity.presenter.startPayment(this.activity.paymentGroup.getCheckedRadioButtonId());
            } else if (Integer.valueOf(this.activity.couponValue).intValue() > 0) {
                this.activity.showToast("亲只有消费在" + PaidActivity.limitMoney + "元以上才能使用优惠券哦", false);
            }
        }
    }
}
