/*
 * Opens the play record list for a tapped row, after logging an analytics event.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.MessageEntity;
import com.umeng.analytics.MobclickAgent;

class PlayRecordItemClickListener implements AdapterView.OnItemClickListener {
    final SearchPersonResultActivity activity;

    PlayRecordItemClickListener(SearchPersonResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through parent.getAdapter() with the same position. This keeps header
        // rows counted consistently. The cast assumes every row holds a MessageEntity.
        MessageEntity messageEntity = (MessageEntity) parent.getAdapter().getItem(position);
        MobclickAgent.onEvent(activity, "shouye_diantai");
        Intent intent = new Intent(activity, PlayRecordListActivity.class);
        // PlayRecordListActivity reads the record id from the "id" extra.
        intent.putExtra("id", messageEntity.getDbId());
        activity.startActivity(intent);
    }
}
