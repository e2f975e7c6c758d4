/*
 * Handles a Guobi order outcome. On success it marks the paid row as playing, passes ownerId to
 * audioPlayService.play and redraws the list; on failure it shows a toast.
 */
package com.app.pinealgland.activity;

/**
 * 果币支付返回结果监听器
 */
class GuobiPayResultListener implements ApplyLiveActivity.LiveActionCallback {
    final GuobiPayClickListener owner;

    GuobiPayResultListener(GuobiPayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.activity.playingPosition = owner.position;
        owner.activity.audioPlayService.play(owner.ownerId);
        owner.activity.commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        owner.activity.showToast("支付失败", false);
    }
}
