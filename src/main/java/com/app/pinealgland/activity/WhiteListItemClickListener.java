/*
 * Item click listener for the white list that opens NewZoneActivity for the tapped user, passing
 * that user's uid.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.UserItem;
import com.app.pinealgland.mine.activity.NewZoneActivity;

/**
 * Opens the zone page of the tapped user.
 */
class WhiteListItemClickListener implements AdapterView.OnItemClickListener {
    final WhiteListActivity activity;

    WhiteListItemClickListener(WhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter behind the list view rather than from whiteList
        // directly, so the cast requires every row to be a UserItem.
        UserItem item = (UserItem) parent.getAdapter().getItem(position);
        Intent intent = new Intent(activity, NewZoneActivity.class);
        // NewZoneActivity receives the user under the "uid" extra.
        intent.putExtra("uid", item.getUid());
        activity.startActivity(intent);
    }
}
