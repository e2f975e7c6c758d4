/*
 * Click handler that logs a "kremark" analytics event and then scrolls the given ScrollView to its
 * bottom edge.
 */
package com.app.pinealgland.fragment;

import android.view.View;
import android.widget.ScrollView;

import com.umeng.analytics.MobclickAgent;

class RandomTalkRemarkClickListener implements View.OnClickListener {
    final RandomTalkFragment fragment;
    final ScrollView scrollView;

    RandomTalkRemarkClickListener(RandomTalkFragment fragment, ScrollView scrollView) {
        this.fragment = fragment;
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        // After logging, fullScroll(FOCUS_DOWN) jumps to the bottom and can also move focus to the
        // lowest focusable view there.
        MobclickAgent.onEvent(fragment.getActivity(), "kremark");
        // 向下滚动
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
