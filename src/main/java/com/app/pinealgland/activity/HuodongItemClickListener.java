/*
 * Opens the web detail page for a tapped activity item, passing a fixed title, the item's URL and
 * its releaser as the "id" extra.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HuodongItemClickListener implements AdapterView.OnItemClickListener{
    final HuodongActivity activity;

    HuodongItemClickListener(HuodongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HuodongActivity.HuodongItem item = (HuodongActivity.HuodongItem) parent.getAdapter().getItem(position);
        // Items flagged overdue ignore the tap and open nothing.
        if (!item.overdue) {
            Intent i = new Intent(activity, HuodongWebActivity.class);
            i.putExtra("title", "活动详情");
            i.putExtra("url", item.getUrl());
            i.putExtra("id", item.getReleaser());
            activity.startActivity(i);
        }
    }
}
