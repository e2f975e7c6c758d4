/*
 * The confirm button of the role delete dialog. It removes the row at position from the activity's
 * adapter, refreshes the view, and then asks RoleAdapter to delete that account on the server.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

import com.app.pinealgland.entity.UserEntity;

class RoleDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final RoleActivity.RoleAdapter adapter;
    final int position;

    RoleDeleteConfirmListener(RoleActivity.RoleAdapter roleadapter, int i) {
        adapter = roleadapter;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // The entity is fetched before any removal, because position no longer points at it once
        // the list shrinks.
        UserEntity userentity = (UserEntity) adapter.roleActivity.adapter.getItem(position);
        adapter.roleActivity.adapter.getList().remove(userentity);
        adapter.roleActivity.adapter.remove(userentity);
        adapter.roleActivity.adapter.notifyDataSetChanged();
        adapter.deleteAccount(userentity);
    }
}
