/*
 * Click handler that opens LongStoryActivity for one trend, passing its topic id, title and
 * counts.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.LongStoryActivity;
import com.app.pinealgland.entity.TrendEntity;

class LongStoryClickListener implements android.view.View.OnClickListener {
    final NewZoneActivity.ZoneAdapter zoneItem;
    final TrendEntity trend;

    LongStoryClickListener(NewZoneActivity.ZoneAdapter zoneadapter, TrendEntity trendentity) {
        zoneItem=zoneadapter;
        trend=trendentity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(zoneItem.getContext(), LongStoryActivity.class);
        intent.putExtra("topic_Id", trend.getTopicId());
        intent.putExtra("title", trend.getTitle());
        // commentNum travels as an int parsed from the trend's string, e.g. "12" becomes 12, while
        // viewNum is passed exactly as the trend returns it.
        intent.putExtra("commentNum", Integer.parseInt(trend.getCommentNum()));
        intent.putExtra("viewNum", trend.getViewNum());
        zoneItem.activity.startActivity(intent);
    }
}
