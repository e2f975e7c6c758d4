/*
 * Single-choice dialog handler that shows the picked category name and sets
 * ApplyLiveActivity.topicValue from its index.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class ClassifyChoiceListener implements DialogInterface.OnClickListener {
    final ApplyLiveActivity activity;
    final String[] items;

    ClassifyChoiceListener(ApplyLiveActivity applyLiveActivity, String[] strArr) {
        this.activity = applyLiveActivity;
        this.items = strArr;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.classifyText.setText(this.items[i]);
        dialogInterface.dismiss();
        // Index 8 maps to topic "100"; any other index i maps to i + 1, e.g. index 0 gives "1" and
        // index 7 gives "8".
        if (i == 8) {
            this.activity.topicValue = "100";
        } else {
            this.activity.topicValue = (i + 1) + "";
        }
    }
}
