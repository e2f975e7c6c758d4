/*
 * Click handler with an empty body; its stored adapter is unused, so clicking changes no state.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class TagSecondNoopClickListener implements View.OnClickListener {
    final TagActivity.TagListAdapter adapter;

    TagSecondNoopClickListener(TagActivity.TagListAdapter tagListAdapter) {
        this.adapter = tagListAdapter;
    }

    @Override
    public void onClick(View view) {
    }
}
