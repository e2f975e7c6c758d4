/*
 * Shows an incoming gift on the UI thread. For gifts from other users it counts quick repeats as a
 * combo, looks up the gift's count in GiftCatalog, plays the reward and takes the new gift total,
 * then it reloads the gift list.
 */
package com.app.pinealgland.activity;

import android.content.Intent;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.GiftMessage;
import com.app.pinealgland.utils.GiftCatalog;

import java.util.Iterator;

class LiveGiftRunnable implements Runnable {
    final LiveGiftReceiver receiver;
    final Intent intent;

    LiveGiftRunnable(LiveGiftReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        String giftNum = null;
        // Gifts sent by the signed-in account skip the combo and the reward, and giftNum stays
        // null when it is set on giftNumView.
        if (!intent.getStringExtra("uid").equals(Account.getInstance().getUid())) {
            receiver.activity.recordElapsed = receiver.activity.recordStartTime;
            receiver.activity.recordStartTime = System.currentTimeMillis();
            String uid = intent.getStringExtra("uid");
            String giftType = intent.getStringExtra("giftType");
            // Combo rule: the same uid and gift type within 1500 ms of the previous gift from
            // another user. For example, gifts at 1000 and 2200 ms give a count of 2, and a third
            // at 4000 ms resets it to 1.
            if (receiver.activity.recordStartTime - receiver.activity.recordElapsed < 1500L && uid.equals(receiver.activity.pendingText) && giftType.equals(receiver.activity.lastText)) {
                ++receiver.activity.pendingCount;
            } else {
                receiver.activity.pendingCount = 1;
            }

            int giftCount = 0;
            Iterator iterator = GiftCatalog.getGifts().iterator();

            while (iterator.hasNext()) {
                GiftMessage gift = (GiftMessage) iterator.next();
                // Gift types are matched by label, and giftCount stays 0 when nothing matches.
                if (gift.getLabel().equals(giftType)) {
                    giftCount = gift.getCount();
                    break;
                }
            }

            receiver.activity.showGiftReward(uid, intent.getStringExtra("username"), intent.getStringExtra("giftContent"), giftCount, receiver.activity.pendingCount);
            receiver.activity.pendingText = uid;
            receiver.activity.lastText = giftType;
            giftNum = intent.getStringExtra("giftNum");
        }

        receiver.activity.giftNumView.setText(giftNum);
        receiver.activity.loadGiftList();
    }
}
