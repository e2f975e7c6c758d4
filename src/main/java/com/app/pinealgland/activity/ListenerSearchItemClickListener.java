/*
 * Handles a tap on a search result: a user with a picture opens a chat, and an entry without one
 * puts its username in the box and searches for it.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.logic.ActivityIntentHelper;

class ListenerSearchItemClickListener implements AdapterView.OnItemClickListener {
    final Listener_SearchActivity activity;

    ListenerSearchItemClickListener(Listener_SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserEntity userEntity = (UserEntity) parent.getAdapter().getItem(position);
        if (userEntity.getPic() != null) {
            // Tapping one's own entry does nothing, because a chat opens only for a different uid.
            if ((!userEntity.getUid().equals(Account.getInstance().getUid()))) {
                ActivityIntentHelper.toChatActivity(activity, userEntity.getUid(), "chat");
            }
        } else {
            activity.searchEdit.setText(userEntity.getUsername());
            activity.resultAdapter.clear();
            activity.searchRecharge(activity.searchEdit.getText().toString());
        }
    }
}
