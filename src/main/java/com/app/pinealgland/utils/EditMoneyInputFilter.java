/*
 * Judges each edit of a money field on the whole text it would produce: returning null lets the
 * edit through, while handing back the span being replaced leaves the field as it was.
 */
package com.app.pinealgland.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a money field take digits and one point with at most two decimals.
 */
public class EditMoneyInputFilter implements InputFilter {
    private static final int DECIMALS = 2;

    public EditMoneyInputFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // With DECIMALS at 2, typing 5 after "12.34" gives "12.345", which fails the pattern, so
        // the edit is dropped.
        if (!result.matches("\\d*(\\.\\d{0," + DECIMALS + "})?")) {
            return dest.subSequence(dstart, dend);
        }
        if (result.startsWith(".")) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
