/*
 * Links the tip field of ReleaseNeedActivity to its preset price list. After every edit it sets
 * selectedPriceIndex from the field's length and redraws the list through priceAdapter.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A typed tip replaces the preset prices, so no preset shows as chosen while there is one; an
 * empty field goes back to the first preset.
 */
class PriceTextWatcher implements TextWatcher {
    final ReleaseNeedActivity activity;

    PriceTextWatcher(ReleaseNeedActivity activity) {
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
        // -1 matches no preset position. Typing "5" gives -1, and deleting it back to nothing
        // gives 0.
        activity.selectedPriceIndex = s.length() > 0 ? -1 : 0;
        activity.priceAdapter.notifyDataSetChanged();
    }
}
