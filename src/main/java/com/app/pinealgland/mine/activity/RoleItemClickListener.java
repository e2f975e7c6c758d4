/*
 * An item-click listener that holds a RoleActivity reference. Its onItemClick takes no action, so
 * any tap routed through it changes nothing.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;
import android.widget.AdapterView;

class RoleItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final RoleActivity roleActivity;

    RoleItemClickListener(RoleActivity roleactivity) {
        roleActivity = roleactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
    }
}
