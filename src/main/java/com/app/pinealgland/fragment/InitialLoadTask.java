/*
 * Runnable whose run only calls createProgressBar on the bill fragment it holds.
 */
package com.app.pinealgland.fragment;

/**
 * Posted task for the first load of the bill list.
 */
class InitialLoadTask implements Runnable {
    final ZhangdanFragment fragment;

    InitialLoadTask(ZhangdanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.createProgressBar();
    }
}
