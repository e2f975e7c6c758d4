/*
 * Click handler that empties the rename activity's text field by setting it to an empty string.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GroupReNameClearListener implements android.view.View.OnClickListener {
    final GroupReNameActivity activity;

    GroupReNameClearListener(GroupReNameActivity groupReNameActivity) {
        activity = groupReNameActivity;
    }

    public void onClick(View view) {
        activity.editText.setText("");
    }
}
