/*
 * Click handler that opens the zone page of a live room's owner, unless that owner is the
 * signed-in account, in which case it shows a toast instead.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.LiveRoom;
import com.app.pinealgland.mine.activity.NewZoneActivity;

class ZhiboItemZoneClickListener implements View.OnClickListener {
    final ZhiboFragment.ZhiboAdapter parent;
    final LiveRoom item;

    ZhiboItemZoneClickListener(ZhiboFragment.ZhiboAdapter adapter, LiveRoom entity) {
        this.parent = adapter;
        this.item = entity;
    }

    @Override
    public void onClick(View v) {
        // The room uid is compared with the account uid by equals; a match means the user tapped
        // their own room.
        if (!this.item.getUid().equals(Account.getInstance().getUid())) {
            // The intent's context comes from the adapter's initLifecycleHelper(), while
            // startActivity is called on the fragment's activity.
            Intent intent = new Intent(this.parent.initLifecycleHelper(), NewZoneActivity.class);
            intent.putExtra("uid", this.item.getUid());
            this.parent.fragment.getActivity().startActivity(intent);
        } else {
            this.parent.showToast4("不能和自己倾诉哦~", false);
        }
    }
}
