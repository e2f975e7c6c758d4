/*
 * Routes the tap by the signed-in user's type string. A type of "1" switches the main activity to
 * the rb_listener tab, prepares a new listener fragment and restarts MainActivity. A type of "2"
 * shows a toast that review is in progress. Any other value opens ApplyListenerWebActivity.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.ApplyListenerWebActivity;
import com.app.pinealgland.utils.ToastUtils;

class ListenerApplyClickListener implements View.OnClickListener {
    final HotFragment.HotTopicAdapter holder;
    ListenerApplyClickListener(HotFragment.HotTopicAdapter hotTopicAdapter) {
        this.holder = hotTopicAdapter;
    }

    @Override
    public void onClick(View v) {
        // The constant is the receiver of equals, so a null type falls through to the last branch.
        if ("1".equals(Account.getInstance().getUser().type)) {
            AppApplication.listenerType = 1;
            AppApplication.mainActivity.check(R.id.rb_listener);
            // The new fragment is kept on the topic adapter and set up before MainActivity is
            // started and the current activity finished.
            holder.listenerFragment = AppApplication.mainActivity.getNewListenerFragment();
            holder.listenerFragment.createProgressBar();
            holder.listenerFragment.showBackButton();
            holder.outer.getActivity().startActivity(new Intent(holder.outer.getActivity(), MainActivity.class));
            holder.outer.getActivity().finish();
        } else if ("2".equals(Account.getInstance().getUser().type)) {
            ToastUtils.showShortToast(holder.outer.getActivity(), "慧员认证中，请耐心等候...");
        } else {
            holder.outer.getActivity().startActivity(new Intent(holder.outer.getActivity(), ApplyListenerWebActivity.class));
        }
    }
}
