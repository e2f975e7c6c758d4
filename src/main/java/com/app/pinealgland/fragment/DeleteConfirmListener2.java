/*
 * Positive-button handler of the delete dialog built by TopicLongClickListener; it asks that
 * listener's adapter to delete the topic captured when the long press happened.
 */
package com.app.pinealgland.fragment;

import android.content.DialogInterface;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final TopicLongClickListener parent;

    DeleteConfirmListener2(TopicLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.holder.deleteTopic(parent.topic);
    }
}
