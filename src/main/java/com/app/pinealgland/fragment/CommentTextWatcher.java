/*
 * Watches a topic row's comment box. The release button is clickable and black only while the box
 * holds text, and grey and unclickable when it is empty. Text longer than 200 characters is cut
 * back to 200, with a toast.
 */
package com.app.pinealgland.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.app.pinealgland.R;

class CommentTextWatcher implements TextWatcher {
    final HotFragment.HotTopicAdapter holder;
    final HotFragment.TopicViewHolder viewHolder;

    CommentTextWatcher(HotFragment.HotTopicAdapter hotTopicAdapter, HotFragment.TopicViewHolder topicViewHolder) {
        this.holder = hotTopicAdapter;
        this.viewHolder = topicViewHolder;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            viewHolder.releaseButton.setClickable(false);
            viewHolder.releaseButton.setTextColor(holder.initLifecycleHelper().getResources()
                    .getColor(R.color.gainsboro));
        } else {
            viewHolder.releaseButton.setClickable(true);
            viewHolder.releaseButton.setTextColor(Color.BLACK);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Truncating through setText fires this watcher again. The new length is exactly 200, so
        // the check fails and the recursion stops. Length counts UTF-16 chars, so 201 chars keeps
        // the first 200.
        if (s.length() > 200) {
            holder.showToast4("最少输入一个中文最多输入200个文字", false);
            viewHolder.commentEdit.setText(viewHolder.commentEdit.getText()
                    .toString().subSequence(0, 200));
        }
    }
}
