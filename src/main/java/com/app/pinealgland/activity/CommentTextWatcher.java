/*
 * Copies the text into the static content field on every change, and enables the release button
 * only while that text is not empty.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed text in the activity; the send button works only while there is text.
 */
class CommentTextWatcher implements TextWatcher {
    final LongStoryCommentActivity activity;

    CommentTextWatcher(LongStoryCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LongStoryCommentActivity.content = s.toString();
        // Spaces count as text here, so a comment of only spaces still enables the button.
        activity.releaseButton.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
