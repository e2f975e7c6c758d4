/*
 * A click listener for a role row whose checkbox is checked. It unchecks the box and opens the
 * adapter's switch dialog for that row's uid and username.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.entity.UserEntity;

class RoleCheckClickListener implements android.view.View.OnClickListener {
    final RoleActivity.RoleAdapter adapter;
    final RoleActivity.RoleViewHolder holder;
    final UserEntity entity;

    RoleCheckClickListener(RoleActivity.RoleAdapter roleadapter, RoleActivity.RoleViewHolder roleviewholder, UserEntity userentity) {
        adapter = roleadapter;
        holder = roleviewholder;
        entity = userentity;
    }

    @Override
    public void onClick(View view) {
        // When the box is already unchecked, the click does nothing here; RoleUncheckClickListener
        // covers that state.
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(false);
            adapter.showSwitchDialog(entity.getUid(), entity.getUsername());
        }
    }
}
