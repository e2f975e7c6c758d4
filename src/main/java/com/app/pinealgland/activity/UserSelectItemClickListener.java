/*
 * Item click handler for the user list: it takes the clicked UserEntity from the list's adapter
 * and makes it the activity's selected user, setting uid and username, loading the large avatar,
 * showing the name, hiding bgLayout and jueseLayout, and refreshing roleAdapter.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.model.User;
import com.squareup.picasso.Picasso;

class UserSelectItemClickListener implements AdapterView.OnItemClickListener {
    final NewAddTopicActivity activity;

    UserSelectItemClickListener(NewAddTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires every item of the attached adapter at this position to be a
        // UserEntity; any other type throws ClassCastException.
        UserEntity item = (UserEntity)parent.getAdapter().getItem(position);
        this.activity.uid = item.getUid();
        this.activity.username = item.getUsername();
        Picasso.with(this.activity).load(User.getUserPic(this.activity.uid, "big.png")).into(this.activity.avatarView);
        this.activity.userNameText.setText(this.activity.username);
        this.activity.bgLayout.setVisibility(View.GONE);
        this.activity.jueseLayout.setVisibility(View.GONE);
        this.activity.roleAdapter.notifyDataSetChanged();
    }
}
