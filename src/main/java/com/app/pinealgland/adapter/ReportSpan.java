/*
 * Clickable span on a chat message that asks the user to confirm a report. It passes the choice to
 * ReportCancelListener or ReportConfirmListener, and both read adapter and message back from this
 * span.
 */
package com.app.pinealgland.adapter;

import android.app.AlertDialog;
import android.text.style.ClickableSpan;
import android.view.View;

import com.easemob.chat.EMMessage;

class ReportSpan extends ClickableSpan {
    final NewMessageAdapter adapter;
    final EMMessage message;

    ReportSpan(NewMessageAdapter newMessageAdapter, EMMessage eMMessage) {
        adapter = newMessageAdapter;
        message = eMMessage;
    }

    @Override
    public void onClick(View v) {
        // Builds the dialog on the chat activity, because a dialog needs an activity window to
        // show in.
        new AlertDialog.Builder(adapter.chatActivity)
                .setMessage("确定举报该用户吗？")
                .setNegativeButton("取消", new ReportCancelListener(this))
                .setPositiveButton("确定", new ReportConfirmListener(this))
                .show();
    }
}
