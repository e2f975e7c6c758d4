/*
 * Opens a chat with the listener on a person row. It shows a data error toast when the listener
 * cannot be chatted with.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.ListenerEntity;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.utils.ToastUtils;

class PersonChatClickListener implements View.OnClickListener {
    final SearchPersonResultActivity.PersonListAdapter holder;
    final ListenerEntity listener;

    PersonChatClickListener(SearchPersonResultActivity.PersonListAdapter holder, ListenerEntity listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Blocks two cases: a listener with no uid, and a listener whose uid is the current
        // account's own uid. A user never opens a chat with themselves.
        if (listener.getUid() == null || listener.getUid().equals(Account.getInstance().getUid())) {
            ToastUtils.showToast("数据异常~");
        } else {
            // This overload of toChatActivity receives the uid and the "chat" mode but no
            // username.
            ActivityIntentHelper.toChatActivity(holder.activity, listener.getUid(), "chat");
        }
    }


}
