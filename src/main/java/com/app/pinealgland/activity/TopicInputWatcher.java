/*
 * Watches the topic content field: it updates the word counter against the activity's maxWords and
 * checks larger insertions against the activity's contentPattern. State is shared with the
 * activity: beforeTextChanged records the cursor and old text, onTextChanged sets flagTwo and may
 * set flagOne, and afterTextChanged consumes flagTwo to refresh the counter once per change.
 */
package com.app.pinealgland.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class TopicInputWatcher implements TextWatcher {
    final NewAddTopicActivity activity;

    TopicInputWatcher(NewAddTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(this.activity.flagTwo) {
            this.activity.wordCountText.setText(editable.length() + "/" + this.activity.maxWords);
            // Over maxWords the counter turns red; at or under it the light color returns, and
            // currentWords keeps the plain length.
            if(editable.length() > this.activity.maxWords) {
                this.activity.wordCountText.setTextColor(Color.parseColor("#ed1941"));
            }

            if(editable.length() <= this.activity.maxWords) {
                this.activity.wordCountText.setTextColor(Color.parseColor("#edeeef"));
            }

            this.activity.currentWords = editable.length();
            this.activity.flagTwo = false;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // While flagOne is set the cursor and old text are not re-recorded, so pendingCount still
        // holds the position from before the flagged change.
        if(!this.activity.flagOne) {
            this.activity.pendingCount = this.activity.contentEdit.getSelectionEnd();
            this.activity.emptyText = text.toString();
        }

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        this.activity.flagTwo = true;
        // A set flagOne is cleared by the next change, which is then not checked.
        if(this.activity.flagOne) {
            this.activity.flagOne = false;
        } else if(count >= 3) {
            // flags an insertion of three or more characters that does not match the content pattern
            if(text.length() >= this.activity.pendingCount + count) {
                // pendingCount is the selection end before the edit: pasting 5 characters with the
                // cursor at 4 checks characters 4 to 9, and the length test keeps subSequence in
                // bounds.
                CharSequence inserted = text.subSequence(this.activity.pendingCount, this.activity.pendingCount + count);
                if(!this.activity.contentPattern.matcher(inserted.toString()).matches()) {
                    this.activity.flagOne = true;
                }
            }
        }

    }
}
