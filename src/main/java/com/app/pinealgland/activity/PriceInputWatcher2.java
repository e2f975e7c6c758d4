/*
 * Keeps a price field in "￥" form, with at most two decimals and a value from 0 to 500. Each
 * correction calls setText, which runs this watcher again on the corrected text. Every corrected
 * value passes the checks on that second pass, so the re-entry ends there.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

class PriceInputWatcher2 implements TextWatcher {
    final NewBuildGroupActivity activity;
    final EditText editText;

    PriceInputWatcher2(NewBuildGroupActivity newBuildGroupActivity, EditText editText) {
        this.activity = newBuildGroupActivity;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        if (!TextUtils.isEmpty(text)) {
            if (text.contains("￥")) {
                // A lone "￥" is cleared, and the empty text that follows stops the re-entered call
                // at the isEmpty check.
                if ("￥".equals(text)) {
                    this.editText.setText("");
                    return;
                } else if (text.indexOf("￥") != 0) {
                    this.editText.setText(text.substring(text.indexOf("￥")));
                    this.editText.setSelection(this.editText.length());
                    this.activity.showToast("请正确填写价格！", false);
                    return;
                } else {
                    int indexOf = text.indexOf(".");
                    // indexOf + 1 is the first digit after the point. Example: "￥1.5" has one
                    // decimal and is range-checked, while "￥1.234" has three and is truncated
                    // below.
                    if (indexOf == -1 || text.substring(indexOf + 1).length() <= 2) {
                        double parseDouble;
                        try {
                            parseDouble = Double.parseDouble(text.substring(1));
                        } catch (NumberFormatException e) {
                            // Incomplete input such as "￥." is left as typed
                            return;
                        }
                        // Any value over 500 is replaced with "￥500.00", which parses to exactly
                        // 500 on re-entry and passes.
                        if (parseDouble > 500.0d) {
                            this.activity.showToast("最高价值为500元！", false);
                            this.editText.setText("￥500.00");
                            this.editText.setSelection(this.editText.length());
                            return;
                        } else if (parseDouble < 0.0d) {
                            this.activity.showToast("最低价值为0元！", false);
                            this.editText.setText("￥0.00");
                            this.editText.setSelection(this.editText.length());
                            return;
                        } else {
                            return;
                        }
                    } else {
                        this.activity.showToast("最多精确到小数点后两位！", false);
                        // indexOf + 3 keeps the point and two digits. Example: "￥1.234" has its
                        // point at index 2, so it is cut at index 5 to "￥1.23".
                        this.editText.setText(text.substring(0, indexOf + 3));
                        this.editText.setSelection(this.editText.length());
                        return;
                    }
                }
            }
            // Text without the symbol gets it prepended. Example: typing "5" into an empty field
            // gives "￥5", which the next pass accepts.
            this.editText.setText("￥" + text);
            this.editText.setSelection(this.editText.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
