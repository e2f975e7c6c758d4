/*
 * After the presenter refreshes, it copies the order, used time, extra time and Agora key into
 * CallInActivity. checkCallStatus runs last so it sees the loaded values.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.activity.presenter.ChatPresenter;

class ChatReadyListener implements ChatPresenter.RefreshCallback {
    final CallInActivity activity;

    ChatReadyListener(CallInActivity callInActivity) {
        this.activity = callInActivity;
    }

    @Override // com.app.pinealgland.activity.presenter.ChatPresenter.RefreshCallback
    public void onRefresh() {
        this.activity.orderEntity = this.activity.presenter.getOrderEntity();
        this.activity.timeUsed = this.activity.presenter.getUsedTime(this.activity.orderEntity);
        // agoraDuration must be a numeric string; otherwise parseInt throws NumberFormatException.
        this.activity.extraTime = Integer.parseInt(this.activity.orderEntity.getAgoraDuration());
        this.activity.agoraKey = this.activity.presenter.getKeyAgora();
        this.activity.checkCallStatus();
    }
}
