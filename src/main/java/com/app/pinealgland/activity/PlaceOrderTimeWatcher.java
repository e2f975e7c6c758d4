/*
 * Keeps the order screen's minutes field in range and recomputes the price after each edit.
 * Corrections are written back with setText, which runs afterTextChanged again on the corrected
 * text, so each correction is followed by a nested pass that checks and prices the new value.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.app.pinealgland.utils.ToastUtils;

class PlaceOrderTimeWatcher implements TextWatcher {
    private final PlaceOrderActivity activity;

    PlaceOrderTimeWatcher(PlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Strip a leading zero, default to 15 and keep the minutes within 0..90
        String st = s.toString();
        // Example: "015" is rewritten to "15", and the nested pass prices "15"; this outer pass
        // then goes on with "015", which parses to 15.
        if (st.indexOf("0") == 0 && st.length() > 1) {
            activity.numEdit.setText(st.substring(1));
            activity.numEdit.setSelection(activity.numEdit.length());
        }

        // An emptied field is refilled with "15", and the nested pass does the pricing.
        if (TextUtils.isEmpty(st)) {
            activity.numEdit.setText("15");
            activity.numEdit.setSelection(activity.numEdit.length());
            return;
        }
        int num = Integer.parseInt(st);
        // A value above 90 is clamped to "90" with a toast, and the nested pass prices 90.
        if (num > 90) {
            activity.numEdit.setText("90");
            activity.numEdit.setSelection(activity.numEdit.length());
            ToastUtils.showToast("一次购买最多90分钟");

            return;
        } else if (num < 0) {
            activity.numEdit.setText("0");
            activity.numEdit.setSelection(activity.numEdit.length());
            return;
        }
        try {
            double price = Double.parseDouble(activity.callEntity.getCallPrice());
            double tnum = Double.parseDouble(activity.numEdit.getText().toString());
            // Both values passed to updatePrice are the same product: a call price of "2.5" and 30
            // minutes give 75.0 for each.
            double aprice = price * tnum;
            double tprice = price * tnum;
            activity.updatePrice(aprice, tprice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
