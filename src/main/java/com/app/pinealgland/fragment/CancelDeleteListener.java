/*
 * Negative button of the comment delete dialog; it only dismisses the dialog, so no request is
 * sent and the comment list stays as it is.
 */
package com.app.pinealgland.fragment;

import android.content.DialogInterface;

/**
 * "取消" of the delete dialog: keeps the comment and closes the dialog.
 */
class CancelDeleteListener implements DialogInterface.OnClickListener {
    final TopicDetailFragement.TopicCommentAdapter adapter;

    CancelDeleteListener(TopicDetailFragement.TopicCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
