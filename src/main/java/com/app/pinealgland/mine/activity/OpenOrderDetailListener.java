/*
 * Opens the order detail screen for one income row, passing the row's "id" as orderId along with
 * type "1".
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.view.View;

import java.util.Map;

class OpenOrderDetailListener implements View.OnClickListener {

    final PropertyListActivity.IncomeListAdapter host;
    /**
     * This is a row map built by PropertyListCallback, where "id" holds a string.
     */
    final Map item;

    OpenOrderDetailListener(PropertyListActivity.IncomeListAdapter host, Map item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(host.activity, OrderDetailActivity.class);
        intent.putExtra("orderId", (String) item.get("id"));
        intent.putExtra("type", "1");
        host.activity.startActivity(intent);
    }
}
