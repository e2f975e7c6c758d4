/*
 * Runnable that scrolls the given ScrollView to its bottom when run; fullScroll(FOCUS_DOWN) may
 * also move focus to the lowest focusable view in the new visible area.
 */
package com.app.pinealgland.fragment;

import android.widget.ScrollView;

class RandomTalkScrollRunnable implements Runnable {
    final RandomTalkFragment fragment;
    final ScrollView scrollView;

    RandomTalkScrollRunnable(RandomTalkFragment fragment, ScrollView scrollView) {
        this.fragment = fragment;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
