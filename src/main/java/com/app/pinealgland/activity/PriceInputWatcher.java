/*
 * Keeps the price field in the form of a currency sign followed by a number no higher than 500
 * with at most two decimals, rewriting the text in afterTextChanged. Each setText here re-enters
 * afterTextChanged with the new text, so a correction passes through the branches again. Empty
 * text is left alone.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PriceInputWatcher implements TextWatcher {
    final NewBuildGroupActivity activity;

    PriceInputWatcher(NewBuildGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        if(!TextUtils.isEmpty(text)) {
            if(!text.contains("￥")) {
                // Typing 5 into an empty field gives ￥5; the re-entry then takes the numeric
                // branch, which accepts it.
                this.activity.priceEdit.setText("￥" + text);
                this.activity.priceEdit.setSelection(this.activity.priceEdit.length());
            } else if("￥".equals(text)) {
                this.activity.priceEdit.setText("");
            } else if(text.indexOf("￥") != 0) {
                // Text before the sign is dropped, so 3￥5 becomes ￥5.
                this.activity.priceEdit.setText(text.substring(text.indexOf("￥")));
                this.activity.priceEdit.setSelection(this.activity.priceEdit.length());
                this.activity.showToast("请正确填写价格！", false);
            } else {
                int dotIndex = text.indexOf(".");
                // For ￥1.234 the dot is at index 2, so substring(0, 5) keeps ￥1.23.
                if(dotIndex != -1 && text.substring(dotIndex + 1).length() > 2) {
                    this.activity.showToast("最多精确到小数点后两位！", false);
                    this.activity.priceEdit.setText(text.substring(0, dotIndex + 3));
                    this.activity.priceEdit.setSelection(this.activity.priceEdit.length());
                } else if(dotIndex == 1) {
                    this.activity.priceEdit.setText("￥0.");
                    this.activity.priceEdit.setSelection(this.activity.priceEdit.length());
                } else {
                    double price = Double.parseDouble(text.substring(1));
                    // Anything above 500, such as ￥501, is replaced by ￥500.00 rather than
                    // trimmed.
                    if(price > 500.0D) {
                        this.activity.showToast("最高价值为500元！", false);
                        this.activity.priceEdit.setText("￥500.00");
                        this.activity.priceEdit.setSelection(this.activity.priceEdit.length());
                    } else if(price < 0.0D) {
                        this.activity.showToast("最低价值为0元！", false);
                        this.activity.priceEdit.setText("￥0.00");
                        this.activity.priceEdit.setSelection(this.activity.priceEdit.length());
                    }
                }
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
