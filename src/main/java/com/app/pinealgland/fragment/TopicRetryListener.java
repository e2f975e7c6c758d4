/*
 * Retry action that reloads the topic fragment's comments through refreshComments.
 */
package com.app.pinealgland.fragment;

class TopicRetryListener implements TopicDetailFragement.ActionListener {
    final TopicDetailFragement fragment;

    TopicRetryListener(TopicDetailFragement topicDetailFragement) {
        this.fragment = topicDetailFragement;
    }

    @Override
    public void onRetry() {
        this.fragment.refreshComments();
    }
}
