/*
 * Gift list tap handler: it reads the GiftMessage the adapter holds at the tapped position and
 * opens NewZoneActivity with that message's uid as the uid extra.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.GiftMessage;
import com.app.pinealgland.mine.activity.NewZoneActivity;

class DiantaiGiftItemClickListener implements AdapterView.OnItemClickListener {
    final DiantaiGiftListActivity activity;

    DiantaiGiftItemClickListener(DiantaiGiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GiftMessage giftMessage = (GiftMessage) parent.getAdapter().getItem(position);
        Intent intent = new Intent(activity, NewZoneActivity.class);
        intent.putExtra("uid", giftMessage.getUid());
        activity.startActivity(intent);
    }
}
