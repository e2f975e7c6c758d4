/*
 * Opens NeedDetailActivity for the tapped need in MyNeedActivity's list, copying the fields of its
 * Question into intent extras.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.Question;

class MyNeedItemClickListener implements AdapterView.OnItemClickListener {
    final MyNeedActivity activity;

    MyNeedItemClickListener(MyNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads through the parent's adapter rather than activity.adapter, so position indexes the
        // same adapter the list view reports the click against.
        Question item = (Question) parent.getAdapter().getItem(position);

        Intent intent = new Intent(activity, NeedDetailActivity.class);
        // Each extra is stored under a fixed string key; a receiver must use these exact keys.
        intent.putExtra("id", item.getId());
        intent.putExtra("uid", item.getUid());
        intent.putExtra("username", item.getUsername());
        intent.putExtra("content", item.getContent());
        intent.putExtra("topic", item.getTopic());
        intent.putExtra("respondNum", item.getRespondNum());
        intent.putExtra("pic", item.getPic());
        intent.putExtra("isSolve", item.getIsSolve());
        intent.putExtra("price", item.getPrice());
        activity.startActivity(intent);
    }
}
