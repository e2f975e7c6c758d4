/*
 * A click listener for a role row whose checkbox is unchecked. It opens the switch dialog for that
 * row's user without changing the box.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.entity.UserEntity;

class RoleUncheckClickListener implements android.view.View.OnClickListener {
    final RoleActivity.RoleAdapter adapter;
    final RoleActivity.RoleViewHolder holder;
    final UserEntity entity;

    RoleUncheckClickListener(RoleActivity.RoleAdapter roleadapter, RoleActivity.RoleViewHolder roleviewholder, UserEntity userentity) {
        adapter = roleadapter;
        holder = roleviewholder;
        entity = userentity;
    }

    @Override
    public void onClick(View view) {
        // A checked box is left to RoleCheckClickListener, which also clears it.
        if (!holder.checkBox.isChecked()) {
            adapter.showSwitchDialog(entity.getUid(), entity.getUsername());
        }
    }
}
