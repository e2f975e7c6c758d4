/*
 * Click handler with an empty body; the stored adapter is never read, so a click has no effect.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class TagNoopClickListener implements View.OnClickListener {
    final TagActivity.TagListAdapter adapter;

    TagNoopClickListener(TagActivity.TagListAdapter tagListAdapter) {
        this.adapter = tagListAdapter;
    }

    @Override
    public void onClick(View view) {
    }
}
