/*
 * Click listener for a tag row in AddTopicTagActivity that toggles the row's CheckBox and adds the
 * tag name to, or removes it from, the activity's static selectedTags.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.CheckBox;

/**
 * Tapping a custom tag's name checks or unchecks it.
 */
class TopicTagCheckListener implements View.OnClickListener {
    final AddTopicTagActivity activity;
    final CheckBox checkBox;
    final String tagName;

    TopicTagCheckListener(AddTopicTagActivity activity, CheckBox checkBox, String tagName) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.tagName = tagName;
    }

    @Override
    public void onClick(View v) {
        // The box and selectedTags are changed together, based on the box's current state, so they
        // stay in step only as long as nothing else checks or unchecks the box alone.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            AddTopicTagActivity.selectedTags.remove(tagName);
        } else {
            checkBox.setChecked(true);
            AddTopicTagActivity.selectedTags.add(tagName);
        }
    }
}
