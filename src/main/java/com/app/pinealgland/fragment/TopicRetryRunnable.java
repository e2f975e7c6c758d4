/*
 * Runnable that calls refreshComments on the topic fragment when run.
 */
package com.app.pinealgland.fragment;

class TopicRetryRunnable implements Runnable {
    final TopicDetailFragement fragment;

    TopicRetryRunnable(TopicDetailFragement topicDetailFragement) {
        this.fragment = topicDetailFragement;
    }

    @Override
    public void run() {
        this.fragment.refreshComments();
    }
}
