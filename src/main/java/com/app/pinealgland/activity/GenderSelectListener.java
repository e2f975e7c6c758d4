/*
 * List-dialog listener that writes the chosen gender into the activity's sex view and then closes
 * the dialog.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class GenderSelectListener implements DialogInterface.OnClickListener {
    final SpokesmanWriteInfoActivity activity;

    GenderSelectListener(SpokesmanWriteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 gives 男; every other index gives 女.
        activity.sexView.setText(which == 0 ? "男" : "女");
        dialog.dismiss();
    }
}
