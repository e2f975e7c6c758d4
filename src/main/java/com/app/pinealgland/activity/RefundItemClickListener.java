/*
 * Acts on a tapped listener according to the activity's refundType. "move" opens the transfer
 * dialog for that listener, and "refund" opens a chat with them and closes the screen.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.ListenerEntity;
import com.app.pinealgland.logic.ActivityIntentHelper;

class RefundItemClickListener implements AdapterView.OnItemClickListener {
    RefundItemClickListener(RefundActivity activity) {
        this.activity = activity;
    }

    final RefundActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the parent's own adapter at the position given.
        ListenerEntity item = (ListenerEntity) parent.getAdapter().getItem(position);
        if ("move".equals(this.activity.refundType)) {
            this.activity.showTransferDialog(item);
            return;
        }
        // Any other refundType, including null, ignores the tap, because the constants are
        // compared first.
        if ("refund".equals(this.activity.refundType)) {
            ActivityIntentHelper.toChatActivity(this.activity, item.getUid(), "chat");
            this.activity.finish();
        }
    }
}
