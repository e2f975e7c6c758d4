/*
 * Receives the property screen's radio group changes but ignores every one, since its switch has
 * only a default branch that returns.
 */
package com.app.pinealgland.mine.activity;

import android.widget.RadioGroup;

class PropertyTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final MyPropertyActivity activity;

    PropertyTypeCheckListener(MyPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            default:
                return;
        }
    }
}
