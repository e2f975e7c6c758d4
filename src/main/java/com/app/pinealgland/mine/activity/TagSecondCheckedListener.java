/*
 * Keeps TagActivity's tag state in step with the second custom tag's checkbox, whose checked flag
 * is stored under key 54. A check appends the text of customEdit2 to both selectedTags and
 * userTags, adds one to tagCount and keeps the text as wantedTag2; an uncheck removes the text,
 * clears wantedTag2 and subtracts one. The limit of 8 is applied only after adding, by rolling the
 * addition back.
 */
package com.app.pinealgland.mine.activity;

import android.widget.CompoundButton;

class TagSecondCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TagActivity.TagListAdapter adapter;
    final TagActivity.TagViewHolder holder;

    TagSecondCheckedListener(TagActivity.TagListAdapter tagListAdapter, TagActivity.TagViewHolder tagViewHolder) {
        this.adapter = tagListAdapter;
        this.holder = tagViewHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The flag is stored before the limit test, so a refused check is reset to false in the
        // rollback.
        this.adapter.tagActivity.checkedStates.put(54, z);
        if (z) {
            this.adapter.tagActivity.selectedTags.add(this.holder.customEdit2.getText().toString());
            this.adapter.tagActivity.userTags.add(this.holder.customEdit2.getText().toString());
            this.adapter.tagActivity.tagCount = this.adapter.tagActivity.tagCount + 1;
            this.adapter.tagActivity.wantedTag2 = this.holder.customEdit2.getText().toString();
            // Example: if tagCount was already 8, this check raises it to 9, so the text leaves
            // both lists again and the count drops back to 8.
            if (this.adapter.tagActivity.tagCount > 8) {
                // The listener is detached while unchecking, so the rollback below runs only once.
                this.holder.customCheck2.setOnCheckedChangeListener(null);
                this.holder.customCheck2.setChecked(false);
                this.holder.customCheck2.setOnCheckedChangeListener(this);
                this.adapter.tagActivity.checkedStates.put(54, false);
                this.adapter.tagActivity.tagCount = this.adapter.tagActivity.tagCount - 1;
                this.adapter.tagActivity.selectedTags.remove(this.holder.customEdit2.getText().toString());
                this.adapter.tagActivity.userTags.remove(this.holder.customEdit2.getText().toString());
                this.adapter.tagActivity.wantedTag2 = "";
                return;
            }
            return;
        }
        this.adapter.tagActivity.selectedTags.remove(this.holder.customEdit2.getText().toString());
        this.adapter.tagActivity.userTags.remove(this.holder.customEdit2.getText().toString());
        this.adapter.tagActivity.wantedTag2 = "";
        this.adapter.tagActivity.tagCount = this.adapter.tagActivity.tagCount - 1;
    }
}
