/*
 * Runnable that applies a gift broadcast and always ends by showing the broadcast's giftNum total.
 * For a gift from someone other than the current user, it first tracks a combo count and plays the
 * reward animation. The user's own gifts are animated by GiftMessageHandler instead.
 */
package com.app.pinealgland.activity;

import android.content.Intent;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.GiftMessage;
import com.app.pinealgland.utils.GiftCatalog;

import java.util.List;

class GiftMessageUpdater implements Runnable {
    final LiveWatchReceiver holder;
    final Intent intent;

    GiftMessageUpdater(LiveWatchReceiver receiver, Intent intent) {
        this.holder = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {

        if (!intent.getStringExtra("uid").equals(Account.getInstance().getUid())) {

            // enterTime takes the previous arrival time and leaveTime the current one, while
            // chatRoomId and chatRoomName hold the last sender uid and gift type. A repeat of the
            // same gift from the same sender within 1500 ms raises reconnectCount, for example
            // from 1 to 2. Anything else resets it to 1.
            holder.activity.enterTime = holder.activity.leaveTime;
            holder.activity.leaveTime = System.currentTimeMillis();
            String uid = intent.getStringExtra("uid");
            String giftType = intent.getStringExtra("giftType");
            if (holder.activity.leaveTime - holder.activity.enterTime < 1500 && uid.equals(holder.activity.chatRoomId) && giftType.equals(holder.activity.chatRoomName)) {
                holder.activity.reconnectCount++;
            } else {
                holder.activity.reconnectCount = 1;
            }
            // The icon id is getCount of the first catalog entry whose gift type matches. If no
            // entry matches, it stays 0.
            int giftIconId = 0;
            List<GiftMessage> list = GiftCatalog.getGifts();
            for (GiftMessage gift : list) {
                String giftId = gift.getGiftType();
                if (giftId.equals(giftType)) {
                    giftIconId = gift.getCount();
                    break;
                }
            }
            holder.activity.showRewardAnim(uid, intent.getStringExtra("username"), intent.getStringExtra("giftContent"), giftIconId, holder.activity.reconnectCount);
            holder.activity.chatRoomId = uid;
            holder.activity.chatRoomName = giftType;
        }

        String giftNum = intent.getStringExtra("giftNum");
        holder.activity.giftNumText.setText(giftNum);
    }
}
