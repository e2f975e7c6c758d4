/*
 * Shows and stores a weighted length of the add-topic content against a limit of 105.
 * onTextChanged rebuilds the line-break weight from the whole text before afterTextChanged reads
 * it, so the counter, its color and the activity's contentLength all use the current text.
 */
package com.app.pinealgland.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class TopicTextLimitWatcher implements TextWatcher {
    // every line break counts as 12 extra characters toward the limit
    int lineBreakWeight;
    final AddTopicActivity activity;

    TopicTextLimitWatcher(AddTopicActivity activity) {
        this.activity = activity;
        this.lineBreakWeight = 0;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // For ab\ncd the length is 5 and the weight 12, so the counter reads 17/105.
        this.activity.wordNumView.setText(editable.length() + this.lineBreakWeight + "/105");
        // Red once the weighted total passes 105, white again at 105 or less.
        if(editable.length() + this.lineBreakWeight > 105) {
            this.activity.wordNumView.setTextColor(Color.parseColor("#ed1941"));
        }

        if(editable.length() + this.lineBreakWeight <= 105) {
            this.activity.wordNumView.setTextColor(Color.parseColor("#ffffff"));
        }

        this.activity.contentLength = editable.length() + this.lineBreakWeight;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Whether characters were removed or only added, the weight is recounted over the full
        // text, so deleting a line break lowers it too.
        if(before == 0) {
            this.lineBreakWeight = 0;

            for(int index = 0; index < text.length(); ++index) {
                // Code 10 is the newline character.
                if(text.charAt(index) == 10) {
                    this.lineBreakWeight += 12;
                }
            }
        } else {
            this.lineBreakWeight = 0;

            for(start = 0; start < text.length(); ++start) {
                if(text.charAt(start) == 10) {
                    this.lineBreakWeight += 12;
                }
            }
        }

    }
}
