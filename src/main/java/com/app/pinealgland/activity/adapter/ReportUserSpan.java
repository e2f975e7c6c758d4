/*
 * Makes part of a warning text clickable: a tap opens a confirm dialog, and only its positive
 * button, which this same object handles, reports the message's sender through the adapter.
 */
package com.app.pinealgland.activity.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.style.ClickableSpan;
import android.view.View;

import com.easemob.chat.EMMessage;

/**
 * The "report" words of the fraud warning: asks for confirmation, then reports the sender.
 */
class ReportUserSpan extends ClickableSpan implements DialogInterface.OnClickListener {
    final ChatMessageAdapter adapter;
    final EMMessage message;

    ReportUserSpan(ChatMessageAdapter chatMessageAdapter, EMMessage message) {
        adapter = chatMessageAdapter;
        this.message = message;
    }

    @Override
    public void onClick(View widget) {
        // The negative button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(adapter.chatActivity)
                .setMessage("确定举报该用户吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reports before dismissing; the message captured at construction decides who is reported.
        adapter.reportGroupMessage(message);
        dialog.dismiss();
    }
}
