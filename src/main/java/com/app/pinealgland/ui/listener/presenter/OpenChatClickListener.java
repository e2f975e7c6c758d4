/*
 * Opens a chat with the row's user when clicked, skipping rows whose uid is null or equal to the
 * logged-in account's uid.
 */
package com.app.pinealgland.ui.listener.presenter;

import android.view.View;

import com.app.pinealgland.data.entity.MessageNewListener;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.ui.listener.view.NewListenerFragment;

class OpenChatClickListener implements View.OnClickListener {
    final NewListenerFragmentPresenter.NewListenerViewHolderNormal holder;
    final MessageNewListener.ListBean item;

    OpenChatClickListener(NewListenerFragmentPresenter.NewListenerViewHolderNormal holder,MessageNewListener.ListBean item) {
        this.holder=holder;
        this.item=item;
    }

    @Override public void onClick(View v) {
        if (item.getUid() != null) {
            if (!item.getUid().equals(Account.getInstance().getUid())) {
                // The activity comes from the presenter's view cast to NewListenerFragment, so the
                // presenter must be attached to that fragment type at click time.
                ActivityIntentHelper.toChatActivity(((NewListenerFragment) holder.presenter.getView()).getActivity(), item.getUid(),"chat");
            }
        }
    }
}
