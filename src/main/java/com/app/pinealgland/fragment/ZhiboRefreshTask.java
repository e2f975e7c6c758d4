/*
 * Runnable that calls refleshAsync on ZhiboFragment's adapter with the fragment's adapterListener,
 * so the end of the load hides the spinner and stops the refresh.
 */
package com.app.pinealgland.fragment;

/**
 * Posted task that loads the live list from its first page.
 */
class ZhiboRefreshTask implements Runnable {
    final ZhiboFragment fragment;

    ZhiboRefreshTask(ZhiboFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.refleshAsync(fragment.adapterListener);
    }
}
