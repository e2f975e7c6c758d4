/*
 * Negative-button handler of the delete dialog built by TopicLongClickListener; it only dismisses
 * the dialog, leaving the topic and the list untouched.
 */
package com.app.pinealgland.fragment;

import android.content.DialogInterface;

class DeleteCancelListener2 implements DialogInterface.OnClickListener {
    final TopicLongClickListener parent;

    DeleteCancelListener2(TopicLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
