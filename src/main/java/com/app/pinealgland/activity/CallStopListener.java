/*
 * Callback for an order update on CallInActivity's order. On success it sets service status "3",
 * records the given duration as the actual duration, resets the saved and in-memory call time to
 * 0, clears isPlayer and opens the evaluation flow through the presenter. Errors are ignored.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.data.other.SharePref;

class CallStopListener implements ChatActivity.OrderUpdateCallback {
    final CallInActivity activity;
    /**
     * Written to the order as its actual duration when the update succeeds.
     */
    final int duration;

    CallStopListener(CallInActivity callInActivity, int i) {
        this.activity = callInActivity;
        this.duration = i;
    }

    @Override // com.app.pinealgland.activity.ChatActivity.OrderUpdateCallback
    public void onSuccess(String str) {
        this.activity.isPlayer = false;
        this.activity.orderEntity.setServiceStatus("3");
        this.activity.orderEntity.setActualDuration(String.valueOf(this.duration));
        // Resets the per-order call time that CallTimerTask saves while calling.
        SharePref.getInstance().setCallTime(this.activity.orderEntity.getId(), 0);
        this.activity.timeCurrent = 0;
        this.activity.presenter.gotoPinjiaImpl(this.activity);
    }

    @Override // com.app.pinealgland.activity.ChatActivity.OrderUpdateCallback
    public void onError(String str) {
    }
}
