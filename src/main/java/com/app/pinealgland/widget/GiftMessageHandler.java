/*
 * Reads each queued gift message and asks a RewardAminView to show it, keeping the combo
 * timestamps, the count and the last gift type as fields on that view.
 */
package com.app.pinealgland.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.app.pinealgland.entity.Account;

/**
 * 处理礼物消息
 */
class GiftMessageHandler extends Handler {

    final RewardAminView view;

    GiftMessageHandler(RewardAminView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a Bundle, and giftType must be non-null because equals is called on it.
        Bundle bundle = (Bundle) msg.obj;
        String giftMsg = bundle.getString("giftMsg");
        String giftType = bundle.getString("giftType");
        int giftIconId = bundle.getInt("giftIconId", 0);

        // endTime takes the previous message's time before startTime is refreshed. For example,
        // gift A at 0 ms gives count 1, A again at 1000 ms gives 2, and A at 3000 ms resets the
        // count to 1.
        view.endTime = view.startTime;
        view.startTime = System.currentTimeMillis();
        // 1.5 秒内连续赠送同一礼物则累计连击数
        if (view.startTime - view.endTime < 1500 && giftType.equals(view.userPic)) {
            view.count++;
        } else {
            view.count = 1;
        }
        view.showReward(Account.getInstance().getUid(), Account.getInstance().getUsername(), giftMsg, giftIconId, view.count);
        // This is stored after showReward, so the next message compares against this one's type.
        view.userPic = giftType;
    }
}
