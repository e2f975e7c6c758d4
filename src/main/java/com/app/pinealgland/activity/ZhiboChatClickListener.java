/*
 * Opens a live room owner's zone page from the live list. If the owner is the current account, it
 * refuses with a toast.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.LiveRoom;
import com.app.pinealgland.mine.activity.NewZoneActivity;

class ZhiboChatClickListener implements View.OnClickListener{
    final SearchPersonResultActivity.ZhiboListAdapter holder;
    final LiveRoom entity;

    ZhiboChatClickListener(SearchPersonResultActivity.ZhiboListAdapter holder, LiveRoom entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // The room's uid is compared against the account uid. If they match, the user would be
        // opening their own zone, so a toast is shown instead.
        if (!entity.getUid().equals(Account.getInstance().getUid())){
            // The intent is built from the adapter's context but started on the adapter's
            // activity, with the owner's uid under "uid".
            Intent intent = new Intent(holder.getContext(), NewZoneActivity.class);
            intent.putExtra("uid",entity.getUid());
            holder.activity.startActivity(intent);
        }else{
            holder.showToast("不能和自己倾诉哦~", false);
        }
    }
}
