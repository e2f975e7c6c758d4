package com.app.pinealgland.activity;

import android.view.View;

/**
 * Row click toggles selection for this position through the adapter.
 */
class DeleteMsgItemClickListener implements View.OnClickListener {
    final DeleteMsgActivity.MsgAdapter adapter;
    final DeleteMsgActivity.MsgViewHolder holder;
    final int position;

    DeleteMsgItemClickListener(DeleteMsgActivity.MsgAdapter adapter, DeleteMsgActivity.MsgViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.updateSelection(holder, position);
    }
}
