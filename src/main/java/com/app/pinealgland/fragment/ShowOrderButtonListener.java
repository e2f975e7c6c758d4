/*
 * Click handler for the show-order button that branches on the signed-in user's type string. For
 * "1" it switches the static MainActivity to the listener tab, starts MainActivity and finishes
 * the current activity. For "2" it shows a waiting toast, and for any other value it opens
 * ApplyListenerWebActivity.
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

/**
 * The button of a show-order topic: a listener ("1") goes to the listener tab, a pending one ("2")
 * is told to wait, anyone else is sent to the listener application.
 */
class ShowOrderButtonListener implements View.OnClickListener {
    final TopicDetailFragement.TopicCommentAdapter adapter;

    ShowOrderButtonListener(TopicDetailFragement.TopicCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // equals is called on the literal, so a null type does not throw and falls through to the
        // application branch.
        if ("1".equals(Account.getInstance().getUser().type)) {
            // This branch uses the static AppApplication.mainActivity. The listener fragment is
            // fetched only after the tab is checked, and it is kept on the adapter.
            AppApplication.listenerType = 1;
            AppApplication.mainActivity.check(R.id.rb_listener);
            adapter.listenerFragment = AppApplication.mainActivity.getNewListenerFragment();
            adapter.listenerFragment.createProgressBar();
            adapter.listenerFragment.showBackButton();
            adapter.fragment.getActivity().startActivity(new Intent(adapter.fragment.getActivity(), MainActivity.class));
            adapter.fragment.getActivity().finish();
        } else if ("2".equals(Account.getInstance().getUser().type)) {
            ToastUtils.showShortToast(adapter.fragment.getActivity(), "慧员认证中，请耐心等候...");
        } else {
            adapter.fragment.getActivity().startActivity(new Intent(adapter.fragment.getActivity(), ApplyListenerWebActivity.class));
        }
    }
}
