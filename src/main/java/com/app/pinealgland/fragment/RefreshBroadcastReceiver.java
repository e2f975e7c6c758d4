/*
 * Receiver tied to one HotFragment that handles two actions. On "refreshPraise" it adds one praise
 * to the list item at the intent's "position", marks it praised, overwrites its comment count with
 * the sent value and redraws the list. On a connectivity change it updates the static
 * HotFragment.firstLoad.
 */
package com.app.pinealgland.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.app.pinealgland.entity.TopicEntity2;
import com.app.pinealgland.utils.NetworkStatusHelper;

/**
 * Counts a praise sent for an item of the hot list, and clears the shared first-load flag while
 * the network is gone.
 */
class RefreshBroadcastReceiver extends BroadcastReceiver {
    final HotFragment fragment;

    RefreshBroadcastReceiver(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("refreshPraise".equals(intent.getAction())) {
            if (fragment.adapter.getCount() > 0) {
                TopicEntity2 topic = (TopicEntity2) fragment.adapter.getItem(intent.getIntExtra("position", 0));
                // The praise is counted locally as +1 rather than reloaded. The comment count
                // comes from the sender, and is 0 if the extra is missing.
                topic.setPraiseNum(topic.getPraiseNum() + 1);
                topic.setPraised(1);
                topic.setCommentNum(intent.getIntExtra("commentNum", 0));
                fragment.adapter.notifyDataSetChanged();
            }
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // firstLoad is static, so every HotFragment shares it: it becomes true while a network
            // is available and false once it is gone.
            HotFragment.firstLoad = NetworkStatusHelper.isNetworkAvailable(fragment.getActivity());
        }
    }
}
