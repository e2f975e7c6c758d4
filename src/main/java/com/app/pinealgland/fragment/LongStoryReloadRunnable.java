/*
 * Wraps the fragment's createProgressBar call in a Runnable so it can be posted and run later from
 * a queue.
 */
package com.app.pinealgland.fragment;

/**
 * Posted task for the first load of the praised stories.
 */
class LongStoryReloadRunnable implements Runnable {
    final LongStoryFragment fragment;

    LongStoryReloadRunnable(LongStoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The whole task is this one call, made when the queue the runnable was posted to reaches
        // it.
        fragment.createProgressBar();
    }
}
