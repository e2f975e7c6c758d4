/*
 * Runnable that, when run, calls createProgressDialog on the fragment it was built with.
 */
package com.app.pinealgland.fragment;

class PostReloadRunnable implements Runnable {
    final PostFragment fragment;

    PostReloadRunnable(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.createProgressDialog();
    }
}
