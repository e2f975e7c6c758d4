/*
 * Broadcast receiver for two actions. "refreshPraise" updates the topic at the broadcast's
 * position: one more praise, marked as praised, and the sent comment count, then the list redraws.
 * A connectivity change sets the static NewPageFragment.isScrolling to true when the network is up
 * and false when it is down.
 */
package com.app.pinealgland.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.app.pinealgland.entity.TopicEntity2;
import com.app.pinealgland.utils.NetworkStatusHelper;

class PraiseAndNetworkReceiver extends BroadcastReceiver {
  final NewPageFragment fragment;

  PraiseAndNetworkReceiver(NewPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onReceive(Context arg0, Intent arg1) {
    if(arg1.getAction().equals("refreshPraise")){
      // With an empty adapter the praise broadcast is dropped; otherwise a missing "position"
      // extra selects item 0.
      if(fragment.adapter.getCount()>0){
        TopicEntity2 topic = (TopicEntity2)fragment.adapter.getItem(arg1.getIntExtra("position", 0));
        topic.setPraiseNum(topic.getPraiseNum()+1);
        topic.setPraised(1);//设为已赞
        // A missing commentNum extra sets the count to 0 rather than keeping the old value.
        topic.setCommentNum(arg1.getIntExtra("commentNum", 0));
        fragment.adapter.notifyDataSetChanged();
      }
    }
    if (arg1.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
      // If the flag is already true while the network is up, neither branch changes it.
      if (!NewPageFragment.isScrolling && NetworkStatusHelper.isNetworkAvailable(fragment.getActivity())) {
        NewPageFragment.isScrolling = true;
      } else if (!NetworkStatusHelper.isNetworkAvailable(fragment.getActivity())) {
        NewPageFragment.isScrolling = false;
      }
    }
  }
}
