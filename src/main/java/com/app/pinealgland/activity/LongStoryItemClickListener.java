/*
 * Turns a tap in the long story list into an Intent for LongStoryActivity carrying the story's id,
 * counts and title.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.ContentSummary;

/**
 * Opens the chosen long story.
 */
class LongStoryItemClickListener implements AdapterView.OnItemClickListener {
    final LongStoryListActivity activity;

    LongStoryItemClickListener(LongStoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading through parent's adapter keeps position aligned with any header rows the list
        // wraps around its own adapter; a null item opens nothing.
        ContentSummary story = (ContentSummary) parent.getAdapter().getItem(position);
        if (story == null) {
            return;
        }
        Intent intent = new Intent(activity, LongStoryActivity.class);
        // Extras are matched by exact key, so topic_Id must keep this spelling for the receiving
        // screen.
        intent.putExtra("topic_Id", story.getId());
        intent.putExtra("praiseNum", story.getPraiseNum());
        intent.putExtra("commentNum", story.getCommentNum());
        intent.putExtra("title", story.getTitle());
        activity.startActivity(intent);
    }
}
