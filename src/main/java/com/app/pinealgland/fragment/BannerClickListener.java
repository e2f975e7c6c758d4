/*
 * Click handler bound to one banner page; it keeps the page position fixed at bind time and
 * forwards it to the presenter of the holder's fragment.
 */
package com.app.pinealgland.fragment;

import android.view.View;

/**
 * Hands the tapped banner's position to the home presenter, which opens what that focus item
 * points to.
 */
class BannerClickListener implements View.OnClickListener {
    final NewHomePageFragment.BannerHolder holder;
    final int position;

    BannerClickListener(NewHomePageFragment.BannerHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.fragment.presenter.onFocusClick(position);
    }
}
