/*
 * Lets the user pick a reward and pay for it. loadRewardItems fills the adapter and preselects one
 * entry, selectItem or selectReward records the chosen entity and its price, and pay dispatches on
 * the entity's type. Cash rewards go to PaywayActivity through an intent handed to the view. Text
 * and call gift packs are sent through GiftSender, whose result arrives in RewardListener and may
 * lead to notifyOrderPaid opening the order screen.
 */
package com.app.pinealgland.activity.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.app.pinealgland.activity.PaywayActivity;
import com.app.pinealgland.activity.model.GiftSender;
import com.app.pinealgland.activity.view.ChatNavigationView;
import com.app.pinealgland.adapter.RewardAdapter;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.entity.RewardEntity;

public class RewardPresenter {
    ChatNavigationView view;
    /**
     * Channel value passed to GiftSender for text gift packs; rewardChannel is used for call
     * packs.
     */
    private static String textRewardChannel = "1004";
    private static String rewardChannel = "1003";
    private GiftSender model;
    private String price;
    /**
     * Must be set before pay, which reads its type directly; loadRewardItems sets it.
     */
    private RewardEntity selectedReward;
    GiftSender.GiftListener callback = new RewardListener(this);

    public RewardPresenter(ChatNavigationView view) {
        this.view = view;
        this.model = new GiftSender();
    }

    public void pay(final Activity context, String receiverName, String receiverId, String groupId) {
        // An entity whose type matches none of the three branches does nothing.
        if (RewardEntity.TYPE_REWARD.equals(selectedReward.getType())) {
            startPayway(context, receiverName, receiverId, groupId);
        } else if (RewardEntity.TYPE_CALL.equals(selectedReward.getType())) {
            // Gift packs are refused for receiver id "20000" with a prompt, and no request is
            // sent.
            if (receiverId.equals("20000")) {
                view.showTitle("不能给小熊赠送通话礼包哦~");
            } else {
                model.sendGift(context, receiverId, groupId, rewardChannel, callback);
            }
        } else if (RewardEntity.TYPE_TEXT.equals(selectedReward.getType())) {
            if (receiverId.equals("20000")) {
                view.showTitle("不能给小熊赠送文字礼包哦~");
            } else {
                model.sendGift(context, receiverId, groupId, textRewardChannel, callback);
            }
        }
    }

    private void startPayway(Activity activity, String fusername, String fid, String sid) {
        Intent intent = new Intent();
        // price must be a numeric string here, e.g. "16.00" gives needmoney 16.0f; the reward
        // entries created in loadRewardItems all use numeric prices.
        final String danjia = price;
        intent.setClass(activity, PaywayActivity.class);
        intent.putExtra("type", "3");
        // The payee's name, id and group id go in as name, fuWuId and sid, and the amount goes in
        // both as a float (needmoney) and as the original string (danjia).
        intent.putExtra("name", fusername);
        intent.putExtra("needmoney", Float.parseFloat(price));
        intent.putExtra("fuWuId", fid);
        intent.putExtra("danjia", danjia);
        intent.putExtra("sid", sid);
        view.handleIntent(intent);
    }

    /**
     * Opens the order screen once when callType or textType is "1".
     */
    final void notifyOrderPaid(OrderEntity order, String callType, String textType) {
        // With callType "1" only the second block runs, so the screen opens once even when both
        // values are "1".
        if (!"1".equals(callType) && "1".equals(textType)) {
            Intent intent = new Intent();
            intent.putExtra("order", order);
            view.startIntent(intent);
        }

        if ("1".equals(callType)) {
            Intent intent = new Intent();
            intent.putExtra("order", order);
            view.startIntent(intent);
        }
    }

    public void selectItem(AdapterView<?> parent, int position) {
        // Every adapter item is deselected and only the one at position is marked; a position
        // outside the list leaves everything deselected and keeps the previous price and reward.
        for (int i = 0, length = parent.getAdapter().getCount(); i < length; i++) {
            RewardEntity entity = (RewardEntity)parent.getAdapter().getItem(i);
            entity.setIsSelected(false);
            if (i == position) {
                entity.setIsSelected(true);
                price = entity.getPrice();
                selectedReward = entity;
            }
        }
    }

    /**
     * Records the entity without touching any adapter selection flags.
     */
    public void selectReward(RewardEntity entity) {
        price = entity.getPrice();
        selectedReward = entity;
    }

    public void loadRewardItems(RewardAdapter adapter, String rtype) {
        adapter.addItem(new RewardEntity("6.60", false, RewardEntity.TYPE_REWARD, "打赏6.60元"));
        // The 16.00 entry is created selected and also becomes the current reward, so pay works
        // without a click.
        RewardEntity entity = new RewardEntity("16.00", true, RewardEntity.TYPE_REWARD, "打赏16.00元");
        adapter.addItem(entity);
        selectReward(entity);
        adapter.addItem(new RewardEntity("36.00", false, RewardEntity.TYPE_REWARD, "打赏36.00元"));
        adapter.addItem(new RewardEntity("66.00", false, RewardEntity.TYPE_REWARD, "打赏66.00元"));
        adapter.addItem(new RewardEntity("366.00", false, RewardEntity.TYPE_REWARD, "打赏366.00元"));
        adapter.addItem(new RewardEntity("666.00", false, RewardEntity.TYPE_REWARD, "打赏666.00元"));
        adapter.addItem(new RewardEntity("999.00", false, RewardEntity.TYPE_REWARD, "打赏999.00元"));

        // With rtype "1" no gift packs are added; otherwise an account of type "1" gets only the
        // call pack and other accounts get both packs. E.g. rtype "2" with account type "1" lists
        // seven cash rewards plus the call pack.
        if (!"1".equals(rtype) && !"1".equals(Account.getInstance().getType())) {
            adapter.addItem(new RewardEntity("文字礼包", false, RewardEntity.TYPE_TEXT, "文字礼包"));
            adapter.addItem(new RewardEntity("通话礼包", false, RewardEntity.TYPE_CALL, "通话礼包"));
        } else if (!"1".equals(rtype) && "1".equals(Account.getInstance().getType())) {
            adapter.addItem(new RewardEntity("通话礼包", false, RewardEntity.TYPE_CALL, "通话礼包"));
        }
    }
}
