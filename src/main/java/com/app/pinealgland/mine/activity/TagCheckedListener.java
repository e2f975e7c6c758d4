/*
 * Keeps TagActivity's tag state in step with the first custom tag's checkbox, whose checked flag
 * is stored under key 53. Checking appends the text of customEdit1 to selectedTags and userTags,
 * raises tagCount and records the text as wantedTag1; unchecking reverses each of these. The cap
 * of 8 tags is enforced after the fact by undoing the addition.
 */
package com.app.pinealgland.mine.activity;

import android.widget.CompoundButton;

class TagCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TagActivity.TagListAdapter adapter;
    final TagActivity.TagViewHolder holder;

    TagCheckedListener(TagActivity.TagListAdapter tagListAdapter, TagActivity.TagViewHolder tagViewHolder) {
        this.adapter = tagListAdapter;
        this.holder = tagViewHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The flag is written before the cap check, so a rejected check is corrected back to false
        // further down.
        this.adapter.tagActivity.checkedStates.put(53, z);
        if (z) {
            this.adapter.tagActivity.selectedTags.add(this.holder.customEdit1.getText().toString());
            this.adapter.tagActivity.userTags.add(this.holder.customEdit1.getText().toString());
            this.adapter.tagActivity.tagCount = this.adapter.tagActivity.tagCount + 1;
            this.adapter.tagActivity.wantedTag1 = this.holder.customEdit1.getText().toString();
            // Example: with 8 tags already counted, checking makes tagCount 9, so the text just
            // added is removed again and the count returns to 8.
            if (this.adapter.tagActivity.tagCount > 8) {
                // The listener is detached while unchecking so the rollback below runs only once.
                this.holder.customCheck1.setOnCheckedChangeListener(null);
                this.holder.customCheck1.setChecked(false);
                this.holder.customCheck1.setOnCheckedChangeListener(this);
                this.adapter.tagActivity.checkedStates.put(53, false);
                this.adapter.tagActivity.tagCount = this.adapter.tagActivity.tagCount - 1;
                this.adapter.tagActivity.selectedTags.remove(this.holder.customEdit1.getText().toString());
                this.adapter.tagActivity.userTags.remove(this.holder.customEdit1.getText().toString());
                this.adapter.tagActivity.wantedTag1 = "";
                return;
            }
            return;
        }
        this.adapter.tagActivity.selectedTags.remove(this.holder.customEdit1.getText().toString());
        this.adapter.tagActivity.userTags.remove(this.holder.customEdit1.getText().toString());
        this.adapter.tagActivity.wantedTag1 = "";
        this.adapter.tagActivity.tagCount = this.adapter.tagActivity.tagCount - 1;
    }
}
