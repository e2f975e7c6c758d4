/*
 * Opens NewZoneActivity for the row's user, but only when Account.getInstance().getUid() is
 * non-null; with no account uid the click does nothing.
 */
package com.app.pinealgland.ui.listener.presenter;

import android.app.Activity;
import android.view.View;

import com.app.pinealgland.data.entity.MessageNewListener;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.NewZoneActivity;
import com.app.pinealgland.ui.listener.view.NewListenerFragment;

class ZoneClickListener implements View.OnClickListener {
    final NewListenerFragmentPresenter.NewListenerViewHolderNormal holder;
    final MessageNewListener.ListBean item;

    ZoneClickListener(NewListenerFragmentPresenter.NewListenerViewHolderNormal holder,MessageNewListener.ListBean item) {
        this.holder=holder;
        this.item=item;
    }

    @Override public void onClick(View v) {
        if (null != Account.getInstance().getUid()) {
            // The launching activity is taken from the presenter's view, which must be a
            // NewListenerFragment at click time or the cast throws.
            Activity activity = ((NewListenerFragment) holder.presenter.getView()).getActivity();
            activity.startActivity(NewZoneActivity.createIntent(activity, item.getUid()));
        }
    }
}
