/*
 * Long-press handler that asks the user to confirm deleting the client, naming the client by
 * username; DeleteClientConfirmListener is given this listener for the deletion itself.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.common.dialog.CommonDialog;
import com.app.pinealgland.entity.AccountEntry;

/**
 * A long press on a client asks before the client is deleted.
 */
class ClientLongClickListener implements View.OnLongClickListener {
    final MyAccActivity.AccountAdapter holder;
    final AccountEntry entry;

    ClientLongClickListener(MyAccActivity.AccountAdapter holder, AccountEntry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public boolean onLongClick(View v) {
        CommonDialog.createMessageDialog(holder.activity, "确定删除客户【" + entry.getUsername() + "】吗？",
                new DeleteClientConfirmListener(this)).show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
