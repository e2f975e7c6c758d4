/*
 * Receives the pre-purchase order result from GuobiPayHelper: success toasts and marks the live
 * info paid ("1") locally, failure only toasts. It reaches the activity through the click listener
 * that created it.
 */
package com.app.pinealgland.activity;

class ZhiboWatchPurchaseCallback implements ApplyLiveActivity.LiveActionCallback
{
	final ZhiboWatchPurchaseClickListener listener;

	ZhiboWatchPurchaseCallback(ZhiboWatchPurchaseClickListener zhiboWatchPurchaseClickListener)
	{
		listener = zhiboWatchPurchaseClickListener;
	}

	@Override
	public void onSuccess()
	{
		listener.activity.showToast("预购成功", false);
        // 已付费更新
		listener.activity.liveInfo.setIsPaid("1");
	}

	@Override
	public void onFailure()
	{
		listener.activity.showToast("预购失败", false);
	}
}
