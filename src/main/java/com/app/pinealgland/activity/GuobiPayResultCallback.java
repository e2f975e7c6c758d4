/*
 * Reports the outcome of a coin pre-purchase order as a short toast on the activity held by the
 * HuodongWebPayListener that placed it.
 */
package com.app.pinealgland.activity;

class GuobiPayResultCallback implements ApplyLiveActivity.LiveActionCallback{

    final HuodongWebPayListener parent;

    GuobiPayResultCallback(HuodongWebPayListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        parent.activity.showToast("预购成功", false);
    }

    @Override
    public void onFailure() {
        parent.activity.showToast("预购失败",false);
    }
}
