/*
 * Handles a toggle on ComboActivity: it shows or hides the price-setting layout and stores the
 * text flag on the presenter.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;
import android.widget.CompoundButton;

class ComboVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final ComboActivity activity;

    ComboVisibilityListener(ComboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The price layout appears only when the toggle is on and the presenter reports the text
        // combo enabled; if either is false it is GONE and takes no space.
        if (isChecked && activity.presenter.isTextComboEnabled()) {
            activity.setPriceLayout.setVisibility(View.VISIBLE);
        } else {
            activity.setPriceLayout.setVisibility(View.GONE);
        }
        // The flag is stored whatever the presenter check returned, as "1" or "0".
        if (isChecked) {
            activity.presenter.setIsText("1");
        } else {
            activity.presenter.setIsText("0");
        }
    }
}
