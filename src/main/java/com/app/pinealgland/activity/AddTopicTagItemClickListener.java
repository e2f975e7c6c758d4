/*
 * Toggles a tag's row index in checkedIndexes, then redraws the list so the rows show the new
 * state.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * Checks or unchecks a preset tag; rebinding the rows updates selectedTags.
 */
class AddTopicTagItemClickListener implements AdapterView.OnItemClickListener {
    final AddTopicTagActivity activity;

    AddTopicTagItemClickListener(AddTopicTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.checkedIndexes.contains(position)) {
            // Integer.valueOf is needed, because remove(int) would remove by list position instead
            // of removing the value.
            activity.checkedIndexes.remove(Integer.valueOf(position));
        } else {
            // Indexes are added in click order, so the list is not kept sorted.
            activity.checkedIndexes.add(position);
        }
        ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
    }
}
