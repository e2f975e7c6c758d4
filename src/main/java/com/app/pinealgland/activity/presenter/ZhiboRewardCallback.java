/*
 * Handles a gift-send result for ZhiboRewardPresenter: the message is shown as the title in both
 * cases, and on success the order, callType and textType go to onOrderPaid.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.activity.model.GiftSender;
import com.app.pinealgland.entity.OrderEntity;

class ZhiboRewardCallback implements GiftSender.GiftListener {
    final ZhiboRewardPresenter presenter;

    ZhiboRewardCallback(ZhiboRewardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGiftSent(OrderEntity order, String callType, String textType, String msg) {
        presenter.view.showTitle(msg);
        presenter.onOrderPaid(order, callType, textType);
    }

    @Override
    public void onGiftFailed(String msg) {
        presenter.view.showTitle(msg);
    }
}
