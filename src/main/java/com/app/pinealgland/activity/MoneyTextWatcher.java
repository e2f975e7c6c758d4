/*
 * Rewrites the price field after every edit so the text stays a plain amount with at most two
 * decimals.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the lesson price a plain amount: no leading zeros, a point never first, at most two
 * decimals.
 */
class MoneyTextWatcher implements TextWatcher {
    final ApplyLiveActivity activity;

    MoneyTextWatcher(ApplyLiveActivity activity) {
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
        String text = s.toString();
        int dot = text.indexOf('.');
        // Rules are tried in order, at most one per pass. For 1.234, dot is 1 and there are three
        // decimals, so everything from index 4 is cut, leaving 1.23.
        if (dot >= 0 && text.length() - dot - 1 > 2) {
            // Editing s runs this watcher again on the shortened text.
            s.delete(dot + 3, s.length());
        } else if (text.startsWith(".")) {
            // .5 becomes 0.5.
            s.insert(0, "0");
        } else if (text.length() > 1 && text.startsWith("0") && text.charAt(1) != '.') {
            // 05 becomes 5 and 00 becomes 0, while 0.5 and a lone 0 are kept. Each delete reruns
            // the watcher, so 007 loses both zeros and becomes 7.
            s.delete(0, 1);
        }
    }
}
