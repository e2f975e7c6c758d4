/*
 * Opens the date page for the tapped popular order. It uses the id of the adapter item one below
 * the clicked position.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.data.entity.PopOrderEntity;
import com.app.pinealgland.logic.ActivityIntentHelper;

class PopularOrderItemListener implements AdapterView.OnItemClickListener {
    PopularOrderItemListener(PopularOrderListActivity activity) {
        this.activity = activity;
    }

    final PopularOrderListActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // positions are shifted by one; position 0 maps to the first item
        int index = position == 0 ? 1 : position;
        // For example, position 3 reads adapter item 2, and position 0 reads item 0 like position
        // 1, so the index never becomes -1.
        ActivityIntentHelper.toPopularDateActivity(this.activity, ((PopOrderEntity.ListEntity) this.activity.adapter.getItem(index - 1)).getId());
    }
}
