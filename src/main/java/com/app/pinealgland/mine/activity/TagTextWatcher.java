/*
 * Re-registers the first custom tag whenever its text changes: unchecking before the edit and
 * rechecking after it lets a checked-change listener on the box drop the old text and add the new
 * one. tagCount is bumped only to test for room and is put back on either path, so the net count
 * here is unchanged.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

class TagTextWatcher implements TextWatcher {
    final TagActivity.TagListAdapter adapter;
    final TagActivity.TagViewHolder holder;

    TagTextWatcher(TagActivity.TagListAdapter tagListAdapter, TagActivity.TagViewHolder tagViewHolder) {
        this.adapter = tagListAdapter;
        this.holder = tagViewHolder;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.holder.customCheck1.setChecked(false);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.adapter.tagActivity.tagCount = this.adapter.tagActivity.tagCount + 1;
        // Example: with 7 tags counted, the test value 8 passes, wantedTag1 takes the new text,
        // and the box is checked again.
        if (this.adapter.tagActivity.tagCount <= 8) {
            this.adapter.tagActivity.tagCount = this.adapter.tagActivity.tagCount - 1;
            this.adapter.tagActivity.wantedTag1 = this.holder.customEdit1.getText().toString();
            this.holder.customCheck1.setChecked(true);
        } else {
            this.holder.customCheck1.setChecked(false);
            this.adapter.showToast4("最多填写8个标签", false);
            this.adapter.tagActivity.tagCount = this.adapter.tagActivity.tagCount - 1;
        }
    }
}
