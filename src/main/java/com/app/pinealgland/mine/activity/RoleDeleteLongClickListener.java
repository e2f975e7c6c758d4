/*
 * A long-press guard for deleting a role. It refuses the main user and the first row with a toast.
 * It opens the delete dialog only when the logged-in uid matches the activity's uid.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.UserEntity;

class RoleDeleteLongClickListener implements android.view.View.OnLongClickListener {
    final RoleActivity.RoleAdapter adapter;
    final UserEntity entity;
    final int position;

    RoleDeleteLongClickListener(RoleActivity.RoleAdapter roleadapter, UserEntity userentity, int i) {
        adapter = roleadapter;
        entity = userentity;
        position = i;
    }

    @Override
    public boolean onLongClick(View view) {
        // A row counts as the main user when its uid equals its subuid. Every row is refused when
        // the account's sub uid is "0".
        if (entity.getUid().equals(entity.getSubuid()) || "0".equals(Account.getInstance().getSubUid())) {
            adapter.showToast4("\u60a8\u4e0d\u80fd\u5220\u9664\u4e3b\u7528\u6237", true);
            return false;
        }
        if (position == 0) {
            adapter.showToast4("\u60a8\u4e0d\u80fd\u5220\u9664\u5f53\u524d\u7528\u6237", true);
            return false;
        }
        // The dialog receives the activity's uid rather than this row's uid, together with the row
        // position and username.
        if (Account.getInstance().getUid().equals(adapter.roleActivity.uid))adapter.showDeleteDialog(adapter.roleActivity.uid, position, entity.getUsername());
        // Every path returns false, so the long press is never marked as consumed.
        return false;
    }


}
