/*
 * Runs when the second gift count field loses focus. It clamps the field to 0 through gift2Max,
 * uses 0 when the field is empty, and shows the count as whole money with ".00".
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class WithdrawCountFocusListener implements View.OnFocusChangeListener {
    final WithdrawcashActivity activity;

    WithdrawCountFocusListener(WithdrawcashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            if (this.activity.gift2Input.getText().length() == 0) {
                this.activity.gift2Input.setText("0");
            } else if (Integer.valueOf(this.activity.gift2Input.getText().toString()) >= 0 && Integer.valueOf(this.activity.gift2Input.getText().toString()) < Integer.valueOf(this.activity.gift2Max)) {
                this.activity.gift2Input.setText(this.activity.gift2Input.getText().toString());
            } else {
                this.activity.gift2Input.setText(this.activity.gift2Max);
            }

            // Integer.valueOf drops leading zeros before display. For example, "07" shows as
            // "7.00" while the input itself keeps "07".
            this.activity.gift2TotalText.setText(Integer.valueOf(this.activity.gift2Input.getText().toString()) + ".00");
            this.activity.syncChatState();
        }

    }
}
