/*
 * Runs when the first gift count field loses focus. It clamps the field to 0 through gift1Max and
 * fills in 0 when the field is empty. It then shows the count divided by ten as money and resyncs
 * the screen.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class WithdrawAmountFocusListener implements View.OnFocusChangeListener {
    final WithdrawcashActivity activity;

    WithdrawAmountFocusListener(WithdrawcashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            this.activity.gift1TotalText.setText(Integer.valueOf(this.activity.gift1Max) * 0.1D + "");
            if (this.activity.gift1Input.getText().length() == 0) {
                this.activity.gift1Input.setText("0");
                this.activity.gift1TotalText.setText("0.00");
            } else if (Integer.valueOf(this.activity.gift1Input.getText().toString()) >= 0 && Integer.valueOf(this.activity.gift1Input.getText().toString()) < Integer.valueOf(this.activity.gift1Max)) {
                this.activity.gift1Input.setText(this.activity.gift1Input.getText().toString());
                // Appending "0" gives two decimals for one-decimal doubles. For example, 35 gives
                // 3.5 and the label "3.50".
                this.activity.gift1TotalText.setText(Integer.valueOf(this.activity.gift1Input.getText().toString()) / 10.0D + "0");
            } else {
                this.activity.gift1Input.setText(this.activity.gift1Max);
                this.activity.gift1TotalText.setText(Integer.valueOf(this.activity.gift1Input.getText().toString()) / 10.0D + "0");
            }

            this.activity.syncChatState();
        }

    }
}
