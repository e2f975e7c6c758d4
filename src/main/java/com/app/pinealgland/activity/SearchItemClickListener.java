/*
 * Handles a tap on a search result in one of two modes. With searchType 1 the activity works as a
 * card picker: the chosen uid and username go out in a broadcast and the activity finishes.
 * Otherwise the tap opens a chat with that user.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.SearchUser;
import com.app.pinealgland.logic.ActivityIntentHelper;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View wrappedView, int position, long id) {
        //获得该条item对应的user信息
        SearchUser user = (SearchUser) parent.getAdapter().getItem(position);
        if (activity.searchType == 1) {
            // One fixed uid is refused with a toast instead of being sent.
            if (user.getUid().equals("10000")) {
                activity.showToast("不能发送系统通名片", false);
            } else {
                Intent intent = new Intent("com.cardselect.action");
                intent.putExtra("uid", user.getUid());
                intent.putExtra("username", user.getUsername());
                activity.sendBroadcast(intent);
                activity.finish();
            }

        } else {
            // Tapping your own entry does nothing, because no chat is opened for the logged-in
            // uid.
            if (!user.getUid().equals(Account.getInstance().getUid())) {
                //开始聊天
                ActivityIntentHelper.toChatActivity(activity, user.getUid(), "chat");
            }
        }
    }
}
