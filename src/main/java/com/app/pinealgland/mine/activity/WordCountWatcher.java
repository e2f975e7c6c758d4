/*
 * Tracks the show-order text length for the word counter. The three callbacks share flags:
 * beforeTextChanged snapshots cursor and text, onTextChanged marks an update as pending, and
 * afterTextChanged applies it.
 */
package com.app.pinealgland.mine.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class WordCountWatcher implements TextWatcher {
    final ReleaseShowOrder order;

    WordCountWatcher(ReleaseShowOrder order) {
        this.order = order;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        order.isSubmitting = true;

        if (order.isFromAuthFlag) {
            order.isFromAuthFlag = false;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

        // The snapshot is skipped while isFromAuthFlag is set, and the next onTextChanged clears
        // that flag.
        if (!order.isFromAuthFlag) {
            order.pendingCount = order.contentEdit.getSelectionEnd();
            order.content = s.toString();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (order.isSubmitting) {
            // For example, with maxWords at 140, 150 characters show "150/140" in red, and
            // ReleaseSubmitListener then refuses to submit.
            order.wordCountView.setText(s.length() + "/" + order.maxWords);
            if (s.length() > order.maxWords) {
                order.wordCountView.setTextColor(Color
                        .parseColor("#ed1941"));
            }
            if (s.length() <= order.maxWords) {
                order.wordCountView.setTextColor(Color
                        .parseColor("#000000"));
            }
            order.wordCount = s.length();

            // Clearing the flag makes the update run once per change.
            order.isSubmitting = false;
        }
    }
}
