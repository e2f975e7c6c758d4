/*
 * Stores an order loaded by ChatManager on NewChatPresenter through setOrder. On error it only
 * shows a toast and leaves the current order as it was.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.activity.model.ChatManager;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.utils.ToastUtils;

class OrderLoadCallback implements ChatManager.OrderListener {
    final NewChatPresenter presenter;

    OrderLoadCallback(NewChatPresenter newChatPresenter) {
        this.presenter = newChatPresenter;
    }

    @Override
    public void onOrder(OrderEntity entity) {
        presenter.setOrder(entity);
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }
}
