/*
 * Puts the cursor in a topic row's comment box and raises the soft keyboard when the clicked view
 * is tapped.
 */
package com.app.pinealgland.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class InputFocusClickListener implements View.OnClickListener {
    final HotFragment.HotTopicAdapter holder;
    final HotFragment.TopicViewHolder viewHolder;

    InputFocusClickListener(HotFragment.HotTopicAdapter hotTopicAdapter, HotFragment.TopicViewHolder topicViewHolder) {
        this.holder = hotTopicAdapter;
        this.viewHolder = topicViewHolder;
    }

    @Override
    public void onClick(View v) {
        // Made focusable first, since requestFocus has no effect on a view that is not focusable.
        viewHolder.commentEdit.setFocusable(true);
        viewHolder.commentEdit.setFocusableInTouchMode(true);
        viewHolder.commentEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) viewHolder.commentEdit
                .getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so
        // tapping again while it is open closes it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
