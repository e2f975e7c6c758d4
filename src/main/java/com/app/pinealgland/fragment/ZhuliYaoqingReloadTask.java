/*
 * Runnable whose only work is calling loadList on the assistant fragment when it runs.
 */
package com.app.pinealgland.fragment;

class ZhuliYaoqingReloadTask implements Runnable {
    final ZhuliYaoqingFragment zhuliYaoqingFragment;

    ZhuliYaoqingReloadTask(ZhuliYaoqingFragment fragment) {
        this.zhuliYaoqingFragment = fragment;
    }

    @Override
    public void run() {
        this.zhuliYaoqingFragment.loadList();
    }
}
