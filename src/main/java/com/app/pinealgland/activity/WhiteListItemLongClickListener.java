/*
 * A single listener instance serves every row. A long press records the row's item and position
 * and shows a CommonDialog with this listener as its button handler. The dialog's click then
 * passes the recorded values to submitAudit.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.common.dialog.CommonDialog;
import com.app.pinealgland.entity.UserItem;

/**
 * A long press asks whether to take the user off the white list; the confirm button does it.
 */
class WhiteListItemLongClickListener implements AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {
    final WhiteListActivity activity;
    /**
     * Both fields hold the most recent long press and are overwritten by the next one.
     */
    private UserItem item;
    private int position;

    WhiteListItemLongClickListener(WhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.item = (UserItem) parent.getAdapter().getItem(position);
        this.position = position;
        CommonDialog.createMessageDialog(activity, "确定将" + item.getUsername() + "移出白名单吗？", this).show();
        // Returning true consumes the long press so that no ordinary item click follows it.
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the uid and row index recorded at the long press to submitAudit.
        activity.submitAudit(item.getUid(), position);
    }
}
