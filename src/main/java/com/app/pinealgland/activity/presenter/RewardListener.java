/*
 * Handles a gift-send result for RewardPresenter. The server message is shown as the title in both
 * cases, and on success the presenter decides from callType and textType whether to open the order
 * screen.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.activity.model.GiftSender;
import com.app.pinealgland.entity.OrderEntity;

class RewardListener implements GiftSender.GiftListener {
    final RewardPresenter presenter;

    RewardListener(RewardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGiftSent(OrderEntity order, String callType, String textType, String msg) {
        presenter.view.showTitle(msg);
        presenter.notifyOrderPaid(order, callType, textType);
    }

    @Override
    public void onGiftFailed(String msg) {
        presenter.view.showTitle(msg);
    }
}
