/*
 * Row click handler in the role list: when the row's check box ends up checked, that row's user
 * becomes the activity's selected user. It stores uid and username, loads that user's large avatar
 * with Picasso, shows the name, hides bgLayout and jueseLayout, and notifies the adapter so the
 * rows are rebound.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.model.User;
import com.squareup.picasso.Picasso;

class UserCheckClickListener implements View.OnClickListener {
    final NewAddTopicActivity.RoleAdapter holder;
    final NewAddTopicActivity.RoleViewHolder itemHolder;
    final UserEntity entity;

    UserCheckClickListener(NewAddTopicActivity.RoleAdapter holder, NewAddTopicActivity.RoleViewHolder itemHolder, UserEntity entity) {
        this.holder = holder;
        this.itemHolder = itemHolder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // A click that leaves the box unchecked changes nothing, and the earlier selection stays.
        if(this.itemHolder.checkBox.isChecked()) {
            this.holder.activity.uid = this.entity.getUid();
            this.holder.activity.username = this.entity.getUsername();
            Picasso.with(this.holder.activity).load(User.getUserPic(this.holder.activity.uid, "big.png")).into(this.holder.activity.avatarView);
            this.holder.activity.userNameText.setText(this.holder.activity.username);
            this.holder.activity.bgLayout.setVisibility(View.GONE);
            this.holder.activity.jueseLayout.setVisibility(View.GONE);
            this.holder.notifyDataSetChanged();
        }

    }
}
