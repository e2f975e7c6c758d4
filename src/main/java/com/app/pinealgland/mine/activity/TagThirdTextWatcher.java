/*
 * Re-registers the third custom tag after each edit of its text: the box is unchecked before the
 * change and rechecked after, so a checked-change listener on it swaps the old text for the new.
 * The tentative increment of tagCount only tests for space and is reversed on both paths.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

class TagThirdTextWatcher implements TextWatcher {
    final TagActivity.TagListAdapter adapter;
    final TagActivity.TagViewHolder holder;

    TagThirdTextWatcher(TagActivity.TagListAdapter tagListAdapter, TagActivity.TagViewHolder tagViewHolder) {
        this.adapter = tagListAdapter;
        this.holder = tagViewHolder;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.holder.customCheck3.setChecked(false);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.adapter.tagActivity.tagCount = this.adapter.tagActivity.tagCount + 1;
        // Example: with 8 tags counted, the test value 9 exceeds the cap, so the box stays
        // unchecked and the limit toast is shown.
        if (this.adapter.tagActivity.tagCount <= 8) {
            this.adapter.tagActivity.wantedTag3 = this.holder.customEdit3.getText().toString();
            this.adapter.tagActivity.tagCount = this.adapter.tagActivity.tagCount - 1;
            this.holder.customCheck3.setChecked(true);
        } else {
            this.holder.customCheck3.setChecked(false);
            this.adapter.showToast4("最多填写8个标签", false);
            this.adapter.tagActivity.tagCount = this.adapter.tagActivity.tagCount - 1;
        }
    }
}
