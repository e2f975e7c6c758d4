/*
 * Opens the need detail screen for a tapped plaza row. It reads the Question from the adapter and
 * passes its fields as intent extras under the keys id, uid, username, content, topic, respondNum,
 * pic, isSolve, price and addTime.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.Question;

/**
 * 点击一个问题item
 */
class NeedItemClickListener implements AdapterView.OnItemClickListener {
    final NeedPlazaActivity activity;

    NeedItemClickListener(NeedPlazaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading through parent.getAdapter() keeps the position and the item aligned even when
        // the ListView wraps its adapter for header rows; the cast expects every row to hold a
        // Question.
        Question need = (Question) parent.getAdapter().getItem(position);
        Intent intent = new Intent(activity, NeedDetailActivity.class);
        intent.putExtra("id", need.getId());
        intent.putExtra("uid", need.getUid());
        intent.putExtra("username", need.getUsername());
        intent.putExtra("content", need.getContent());
        intent.putExtra("topic", need.getTopic());
        intent.putExtra("respondNum", need.getRespondNum());
        intent.putExtra("pic", need.getPic());
        intent.putExtra("isSolve", need.getIsSolve());
        intent.putExtra("price", need.getPrice());
        intent.putExtra("addTime", need.getAddTime());
        activity.startActivity(intent);
    }
}
