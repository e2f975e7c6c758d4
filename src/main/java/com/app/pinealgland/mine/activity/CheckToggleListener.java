/*
 * Flips the activity's select-all check box each time the view it is attached to is clicked.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

/**
 * The "全选" label toggles the select-all box.
 */
class CheckToggleListener implements View.OnClickListener {
    final GainMyGiftActivity activity;

    CheckToggleListener(GainMyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The state always changes, so any checked-change listener on the box fires.
        activity.selectAllBox.setChecked(!activity.selectAllBox.isChecked());
    }
}
