/*
 * Click handler that clears the name input of the activity it was built with by setting its text
 * to an empty string.
 */
package com.app.pinealgland.activity;

import android.view.View;

class AddSmallNameClearListener implements android.view.View.OnClickListener {
    final AddSmallNameActivity activity;

    AddSmallNameClearListener(AddSmallNameActivity addSmallNameActivity) {
        activity = addSmallNameActivity;
    }

    public void onClick(View view) {
        activity.nameInput.setText("");
    }
}
