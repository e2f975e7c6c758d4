/*
 * Runs when the third gift count field loses focus. It clamps the field to 0 through gift3Max,
 * uses 0 when the field is empty, and shows the count times eight with ".00".
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class WithdrawGiftFocusListener implements View.OnFocusChangeListener {
    final WithdrawcashActivity activity;

    WithdrawGiftFocusListener(WithdrawcashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            this.activity.gift3TotalText.setText(Integer.valueOf(this.activity.gift3Max) * 8 + ".00");
            if (this.activity.gift3Input.getText().length() == 0) {
                this.activity.gift3Input.setText("0");
            } else if (Integer.valueOf(this.activity.gift3Input.getText().toString()) >= 0 && Integer.valueOf(this.activity.gift3Input.getText().toString()) < Integer.valueOf(this.activity.gift3Max)) {
                this.activity.gift3Input.setText(this.activity.gift3Input.getText().toString());
            } else {
                this.activity.gift3Input.setText(this.activity.gift3Max);
            }

            // Every branch ends here, so this line sets the final total. A count of 3 shows
            // "24.00", and an empty field becomes "0" and shows "0.00".
            this.activity.gift3TotalText.setText(Integer.valueOf(this.activity.gift3Input.getText().toString()) * 8 + ".00");
            this.activity.syncChatState();
        }

    }
}
