/*
 * Long-press handler for a voice row. It builds a confirm dialog whose buttons are
 * ConfirmDeleteListener and CancelDeleteListener. Both get this listener, so the confirm path can
 * read its adapter and position.
 */
package com.app.pinealgland.mine.activity;

import android.app.AlertDialog;
import android.view.View;

class DeleteLongClickListener implements View.OnLongClickListener {
    final Voice_SignActivity.applicationAdapter adapter;
    /**
     * This is the row index captured when the listener was made; ConfirmDeleteListener uses it to
     * find the entry to delete.
     */
    final int position;

    DeleteLongClickListener(Voice_SignActivity.applicationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        new AlertDialog.Builder(adapter.getContext())
                .setTitle("确定删除？")
                .setMessage("您确定删除该条信息吗？")
                .setPositiveButton("确定", new ConfirmDeleteListener(this))
                .setNegativeButton("取消", new CancelDeleteListener(this))
                .create()
                .show();
        // Returning false reports the long click as not consumed, so the framework may go on with
        // its default long-press handling.
        return false;
    }
}
