/*
 * Click handler that opens TopicDetailActivity for a trend, filling gaps in the trend's fields
 * from the zone owner held by the adapter's activity and asking the target to reload.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.activity.TopicDetailActivity;
import com.app.pinealgland.entity.TrendEntity;

class TopicDetailClickListener implements android.view.View.OnClickListener {
    final NewZoneActivity.ZoneAdapter zoneItem;
    final TrendEntity trend;

    TopicDetailClickListener(NewZoneActivity.ZoneAdapter zoneadapter, TrendEntity trendentity) {
        zoneItem = zoneadapter;
        trend = trendentity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(zoneItem.getContext(), TopicDetailActivity.class);
        // Both title and content carry the trend's content text.
        intent.putExtra("title", trend.getContent());
        intent.putExtra("topic_id", trend.getTopicId());
        intent.putExtra("content", trend.getContent());
        intent.putExtra("topic_icon", trend.getTopicIcon());
        intent.putExtra("userType", trend.getUserType());
        String s = trend.getOwnName();
        // Only a null owner name falls back to the zone user's username; an empty string is passed
        // as is.
        if (s == null)
            s = zoneItem.activity.user.getUsername();
        intent.putExtra("ownname", s);
        // commentNum is always sent as an int, 0 when empty; viewNum is the trend's string when
        // present but the int 0 otherwise, so its extra type depends on the branch.
        if (!TextUtils.isEmpty(this.trend.getCommentNum()))
            intent.putExtra("commentNum", Integer.parseInt(this.trend.getCommentNum()));
        else
            intent.putExtra("commentNum", 0);
        if (!TextUtils.isEmpty(this.trend.getViewNum()))
            intent.putExtra("viewNum", this.trend.getViewNum());
        else
            intent.putExtra("viewNum", 0);
        // An empty trend uid falls back to the zone owner's uid.
        if (!TextUtils.isEmpty(this.trend.getUid()))
            intent.putExtra("uid", trend.getUid());
        else
            intent.putExtra("uid", zoneItem.activity.user.getUid());
        intent.putExtra("reload", true);
        zoneItem.getContext().startActivity(intent);
    }
}
