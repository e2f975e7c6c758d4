/*
 * Runnable whose only work is asking the my-list fragment to create its progress dialog.
 */
package com.app.pinealgland.fragment;

class ZhiboMyListRefreshTask implements Runnable {
    final ZhiboMyListFragment zhiboMyListFragment;

    ZhiboMyListRefreshTask(ZhiboMyListFragment fragment) {
        this.zhiboMyListFragment = fragment;
    }

    @Override
    public void run() {
        this.zhiboMyListFragment.createProgressDialog();
    }
}
