/*
 * Per-row send button for the card list: it broadcasts com.cardselect.action with the row entity's
 * uid and username and closes the activity. When the activity's userType is "1", it first refuses
 * a row whose uid matches the activity's uid and shows a toast instead.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.entity.FollowUserEntity;

class CardSendClickListener implements View.OnClickListener {
    final CardActivity.CardAdapter holder;
    final FollowUserEntity entity;

    CardSendClickListener(CardActivity.CardAdapter holder, FollowUserEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Any other userType, including null, skips the uid check and always sends.
        if ("1".equals(holder.activity.userType)) {
            if (holder.activity.uid.equals(entity.getFuid())) {
                holder.showToast4("\u4e0d\u80fd\u5411\u5f53\u524d\u503e\u542c\u8005\u53d1\u9001\u8be5\u540d\u7247~", false);
            } else {
                Intent intent = new Intent("com.cardselect.action");
                intent.putExtra("uid", entity.getFuid());
                intent.putExtra("username", entity.getFusername());
                holder.activity.sendBroadcast(intent);
                holder.activity.finish();
            }
        } else {
            Intent intent = new Intent("com.cardselect.action");
            intent.putExtra("uid", entity.getFuid());
            intent.putExtra("username", entity.getFusername());
            holder.activity.sendBroadcast(intent);
            holder.activity.finish();
        }
    }
}
