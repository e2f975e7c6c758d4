/*
 * Checkbox tap handler for a message row: it flips the row's checkbox and then has the adapter
 * update its selection for that position. The flip comes first, so the adapter is called with the
 * box already in its new state.
 */
package com.app.pinealgland.activity;

import android.view.View;

class DeleteMsgCheckClickListener implements View.OnClickListener {
    final DeleteMsgActivity.MsgAdapter adapter;
    final DeleteMsgActivity.MsgViewHolder holder;
    final int position;

    DeleteMsgCheckClickListener(DeleteMsgActivity.MsgAdapter adapter, DeleteMsgActivity.MsgViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }
        adapter.updateSelection(holder, position);
    }
}
