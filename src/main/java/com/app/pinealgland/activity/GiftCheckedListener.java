/*
 * Radio group listener that asks GiftActivity to resync its chat state whenever any option in the
 * group becomes checked.
 */
package com.app.pinealgland.activity;

import android.widget.RadioGroup;

class GiftCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final GiftActivity activity;

    GiftCheckedListener(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.syncChatState();
    }
}
