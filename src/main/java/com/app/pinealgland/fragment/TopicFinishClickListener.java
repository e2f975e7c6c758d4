/*
 * Click handler that closes the topic fragment's host activity by calling finish on it.
 */
package com.app.pinealgland.fragment;

import android.view.View;

class TopicFinishClickListener implements View.OnClickListener {
    final TopicDetailFragement fragment;

    TopicFinishClickListener(TopicDetailFragement topicDetailFragement) {
        this.fragment = topicDetailFragement;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
