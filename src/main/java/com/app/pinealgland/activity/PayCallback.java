/*
 * Result handler for the coin payment started by PayConfirmListener. On success the button reads
 * 立即收看. The watch page opens with the playback URL for liveStatus "1" or the aipai URL for "2".
 * enterDirectly is then set, as PaymentStatusCallback does for isPayment "1".
 */
package com.app.pinealgland.activity;

class PayCallback implements ApplyLiveActivity.LiveActionCallback {
    final PayConfirmListener parent;

    PayCallback(PayConfirmListener payConfirmListener) {
        this.parent = payConfirmListener;
    }

    @Override // com.app.pinealgland.activity.ApplyLiveActivity.LiveActionCallback
    public void onSuccess() {
        this.parent.activity.nextButton.setText("立即收看");
        if (this.parent.activity.liveStatus.equals("1")) {
            this.parent.activity.openWatchPage(this.parent.activity.playbackUrl, this.parent.activity.liveStatus);
        } else if (this.parent.activity.liveStatus.equals("2")) {
            this.parent.activity.openWatchPage(this.parent.activity.aipaiUrl, this.parent.activity.liveStatus);
        }
        // Other statuses open nothing but still set enterDirectly.
        this.parent.activity.enterDirectly = true;
    }

    @Override // com.app.pinealgland.activity.ApplyLiveActivity.LiveActionCallback
    public void onFailure() {
        // A failure only shows 支付失败; the activity's state is unchanged.
        this.parent.activity.showToast("支付失败", false);
    }
}
