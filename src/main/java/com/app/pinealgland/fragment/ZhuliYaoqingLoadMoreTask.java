/*
 * Runnable posted by ZhuliYaoqingListCallback when the assistant list is empty; its only work is
 * calling initLifecycleHelper on the fragment's activity.
 */
package com.app.pinealgland.fragment;

class ZhuliYaoqingLoadMoreTask implements Runnable {
    final ZhuliYaoqingListCallback callback;

    ZhuliYaoqingLoadMoreTask(ZhuliYaoqingListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.zhuliYaoqingFragment.activity.initLifecycleHelper();
    }
}
