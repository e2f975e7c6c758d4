/*
 * Checks after every layout pass whether the soft keyboard appears to be open and stores the
 * answer in the fragment's inputActive flag. CommentScrollListener reads that flag and stays
 * silent while it is true.
 */
package com.app.pinealgland.fragment;

import android.view.ViewTreeObserver;

import com.app.pinealgland.widget.MyHorizontalScrpllView;

import org.greenrobot.eventbus.EventBus;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SpecialCommentFragment fragment;

    KeyboardLayoutListener(SpecialCommentFragment specialCommentFragment) {
        this.fragment = specialCommentFragment;
    }

    @Override
    public void onGlobalLayout() {
        // A large gap between the root view and the layout means the soft keyboard is shown
        if (this.fragment.rootLayout.getRootView().getHeight() - this.fragment.rootLayout.getHeight() > MyHorizontalScrpllView.dpToPx(this.fragment.getActivity(), 50.0f)) {
            // close_layout is posted on every layout pass while the gap stays large, not only when
            // the keyboard first appears.
            EventBus.getDefault().post("close_layout");
            this.fragment.inputActive = true;
            return;
        }
        // A gap of 50 dp or less counts as no keyboard and re-enables the scroll listener's
        // events.
        this.fragment.inputActive = false;
    }
}
