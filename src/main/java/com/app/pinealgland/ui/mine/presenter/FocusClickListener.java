package com.app.pinealgland.ui.mine.presenter;

import android.view.View;

import com.app.pinealgland.entity.FocusUserEntity;

import java.util.concurrent.TimeUnit;

/**
 * Click handler for a visitor row's follow button; it keeps the holder, visitor and position so
 * the result can update that row.
 */
class FocusClickListener implements View.OnClickListener {

    final VisitorListActivityPresenter.ListAdapter.CViewHolder holder;

    final FocusUserEntity visitor;

    final int position;

    FocusClickListener(VisitorListActivityPresenter.ListAdapter.CViewHolder holder, FocusUserEntity visitor, int position) {
        this.holder = holder;
        this.visitor = visitor;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The follow flag sent is the inverse of the visitor's current state, so one click toggles
        // it; the subscriber sets the state to this flag only after the server answers, so a
        // second tap before then asks for the same state again.
        boolean follow = !visitor.isFocus();
        holder.adapter.presenter.addSubscription(holder.adapter.presenter.dataSource.setFollow(
                holder.adapter.presenter.view.getVisitorUid(), visitor.getUid(), follow)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new FocusSubscriber(this, follow)));
    }

}
