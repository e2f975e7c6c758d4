/*
 * Confirms a comment dialog. On click it sends the EditText's text, read at that moment, together
 * with the stored content to postComment, and only then dismisses the dialog.
 */
package com.app.pinealgland.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class ConfirmInputClickListener implements View.OnClickListener {
    final NewChatActivity activity;
    final String content;
    final EditText editText;
    final AlertDialog dialog;

    ConfirmInputClickListener(NewChatActivity newChatActivity, EditText editText, String content, AlertDialog alertDialog) {
        this.activity = newChatActivity;
        this.editText = editText;
        this.content = content;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.postComment(this.editText.getText().toString(), this.content);
        this.dialog.dismiss();
    }
}
