/*
 * Keeps TagActivity's tag state in step with the third custom tag's checkbox, whose checked flag
 * is stored under key 55. When checked, the text of customEdit3 goes into selectedTags and
 * userTags, tagCount grows by one and wantedTag3 holds the text; when unchecked, each of these is
 * undone. Exceeding 8 tags is handled by reversing the addition that was just made.
 */
package com.app.pinealgland.mine.activity;

import android.widget.CompoundButton;

class TagThirdCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TagActivity.TagListAdapter adapter;
    final TagActivity.TagViewHolder holder;

    TagThirdCheckedListener(TagActivity.TagListAdapter tagListAdapter, TagActivity.TagViewHolder tagViewHolder) {
        this.adapter = tagListAdapter;
        this.holder = tagViewHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // This write precedes the limit test, so a check refused below is reset to false there.
        this.adapter.tagActivity.checkedStates.put(55, z);
        if (z) {
            this.adapter.tagActivity.selectedTags.add(this.holder.customEdit3.getText().toString());
            this.adapter.tagActivity.userTags.add(this.holder.customEdit3.getText().toString());
            this.adapter.tagActivity.tagCount = this.adapter.tagActivity.tagCount + 1;
            this.adapter.tagActivity.wantedTag3 = this.holder.customEdit3.getText().toString();
            // Example: starting from 8 tags, the check makes 9, so the new text is removed from
            // both lists, wantedTag3 is cleared and the count is 8 again.
            if (this.adapter.tagActivity.tagCount > 8) {
                // Unchecks without re-entering this listener, then rolls back the text and the count.
                this.holder.customCheck3.setOnCheckedChangeListener(null);
                this.holder.customCheck3.setChecked(false);
                this.holder.customCheck3.setOnCheckedChangeListener(this);
                this.adapter.tagActivity.checkedStates.put(55, false);
                this.adapter.tagActivity.tagCount = this.adapter.tagActivity.tagCount - 1;
                this.adapter.tagActivity.selectedTags.remove(this.holder.customEdit3.getText().toString());
                this.adapter.tagActivity.userTags.remove(this.holder.customEdit3.getText().toString());
                this.adapter.tagActivity.wantedTag3 = "";
                return;
            }
            return;
        }
        this.adapter.tagActivity.selectedTags.remove(this.holder.customEdit3.getText().toString());
        this.adapter.tagActivity.userTags.remove(this.holder.customEdit3.getText().toString());
        this.adapter.tagActivity.wantedTag3 = "";
        this.adapter.tagActivity.tagCount = this.adapter.tagActivity.tagCount - 1;
    }
}
