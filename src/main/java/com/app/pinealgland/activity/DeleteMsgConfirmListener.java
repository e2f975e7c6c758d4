/*
 * Confirmation handler for bulk delete. It removes the selected conversations from local storage
 * and asks the server to delete them. It then drops them from the adapter and the activity's list,
 * records their uids in selectedUids and clears the selection.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.entity.Conversation;
import com.app.pinealgland.model.Msg;

class DeleteMsgConfirmListener implements DialogInterface.OnClickListener {
    final DeleteMsgActivity activity;

    DeleteMsgConfirmListener(DeleteMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Msg.delArray(activity.selected);
        activity.showToast("\u672c\u5730\u8bb0\u5f55\u5220\u9664\u6210\u529f", false);
        activity.deleteServices(activity.selected);
        for (int i = 0; i < activity.selected.size(); i++) {
            activity.adapter.remove(activity.selected.get(i));
            activity.conversations.remove(activity.selected.get(i));
            AppLogger.error("----------------" + i);
        }
        // Uids are gathered before the clear below, which would otherwise leave nothing to read.
        for (int i = 0; i < activity.selected.size(); i++) {
            activity.selectedUids.add(((Conversation) activity.selected.get(i)).getUserInfo().getUid());
        }
        activity.selected.clear();
    }
}
