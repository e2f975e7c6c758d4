/*
 * Toggles the intro section of a normal row when it is clicked, delegating to the holder's
 * toggleIntro with the row's item and that same holder.
 */
package com.app.pinealgland.ui.listener.presenter;

import android.view.View;

import com.app.pinealgland.data.entity.MessageNewListener;

class ItemClickListener implements View.OnClickListener {
    final MessageNewListener.ListBean item;
    final NewListenerFragmentPresenter.NewListenerViewHolderNormal holder;

    ItemClickListener(NewListenerFragmentPresenter.NewListenerViewHolderNormal holder,MessageNewListener.ListBean item) {
       this.holder=holder;
        this.item=item;
    }

    @Override public void onClick(View v) {
        holder.toggleIntro(item, holder);
    }
}
