/*
 * Handler that receives a local gift purchase as message 1 from GiftPlayForwarder. It adds the
 * gift's quantity to the gift counter, works out a combo count for repeated gifts, and starts the
 * reward animation for the current user. Other message codes are ignored.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.GiftMessage;
import com.app.pinealgland.utils.GiftCatalog;

import java.util.List;

class GiftMessageHandler extends Handler {
    final ZhiboWatchActivity activity;

    GiftMessageHandler(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                Bundle bundle = (Bundle) msg.obj;
                String gift = bundle.getString("giftMsg");
                String giftType = bundle.getString("giftType");
                int giftIconId = bundle.getInt("giftIconId", 0);
                // The counter text must be a decimal integer, and giftType must be a valid index
                // into GiftCatalog.getGifts(), or parsing or list access throws.
                int num = Integer.valueOf(activity.giftNumText.getText().toString());
                List<GiftMessage> list = GiftCatalog.getGifts();
                num += list.get(Integer.parseInt(giftType)).getQuantity();
                activity.giftNumText.setText(String.valueOf(num));
                // rewardTimestamp takes the previous action time, and coverUrl holds the last gift
                // type. Example: the same type at 1000 ms and again at 2200 ms gives a 1200 ms
                // gap, so reconnectCount goes from 1 to 2. A different type or a gap of 1500 ms or
                // more resets it to 1.
                activity.rewardTimestamp = activity.lastActionTime;
                activity.lastActionTime = System.currentTimeMillis();
                if (activity.lastActionTime - activity.rewardTimestamp < 1500 && giftType.equals(activity.coverUrl)) {
                    activity.reconnectCount++;
                } else {
                    activity.reconnectCount = 1;
                }
                activity.showRewardAnim(Account.getInstance().getUid(),
                        Account.getInstance().getUsername(),
                        gift, giftIconId, activity.reconnectCount);
                activity.coverUrl = giftType;
                break;
        }
    }
}
