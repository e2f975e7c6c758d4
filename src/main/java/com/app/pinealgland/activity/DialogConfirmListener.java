/*
 * Confirm button listener for a text-input dialog. It copies the EditText contents into the
 * activity's nickname view, then dismisses the dialog.
 */
package com.app.pinealgland.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class DialogConfirmListener implements View.OnClickListener {
    final SpokesmanWriteInfoActivity activity;
    final EditText editText;
    final Dialog dialog;

    DialogConfirmListener(SpokesmanWriteInfoActivity activity, EditText editText, Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The text is copied as typed, with no trimming and no empty check, so an empty entry
        // clears the nickname.
        activity.nicknameView.setText(editText.getText().toString());
        dialog.dismiss();
    }
}
