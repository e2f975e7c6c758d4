/*
 * Click handler with an empty body; the stored adapter is never used, so clicks do nothing.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class TagThirdNoopClickListener implements View.OnClickListener {
    final TagActivity.TagListAdapter adapter;

    TagThirdNoopClickListener(TagActivity.TagListAdapter tagListAdapter) {
        this.adapter = tagListAdapter;
    }

    @Override
    public void onClick(View view) {
    }
}
