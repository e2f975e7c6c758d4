/*
 * Click listener for a row in the invite list that toggles the row map's "type" between "1" and
 * "0". It keeps the activity's inviteList in step with the new value and then redraws the adapter.
 */
package com.app.pinealgland.activity;

import android.view.View;

import java.util.Map;

/**
 * Tapping a recommended user selects or unselects them for the invite.
 */
class YaoqingInviteClickListener implements View.OnClickListener {
    final YaoqingDetailActivity.InviteAdapter adapter;
    final Map<String, String> item;

    YaoqingInviteClickListener(YaoqingDetailActivity.InviteAdapter adapter, Map<String, String> item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // "type" serves both as the row's shown selection and as the record of whether the row is
        // in inviteList, so the two are always changed together.
        if ("1".equals(item.get("type"))) {
            item.put("type", "0");
            // The remove matches by map equality, and the loader puts this same map object into
            // both lists.
            adapter.activity.inviteList.remove(item);
        } else {
            item.put("type", "1");
            adapter.activity.inviteList.add(item);
        }
        // Redraws every row so the changed selection shows.
        adapter.notifyDataSetChanged();
    }
}
