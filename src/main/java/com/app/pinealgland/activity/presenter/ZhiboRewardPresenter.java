/*
 * Handles rewards with preset amounts. initAdapter lists eight amounts with 16.00 preselected, and
 * clickItem or setSelectedEntity record the chosen one. paidReward checks the account balance
 * before createOrder posts a type 13 order paid wholly from the balance, whose response goes to
 * RewardOrderCallback. finishOrder records the balance and posts the finish request to
 * BalanceRefreshCallback. Results go through the static rewardCallBack, shared by every instance,
 * as PAYING, PAY_FINISH or PAY_ERROR.
 */
package com.app.pinealgland.activity.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.adapter.ZhiboRewardAdapter;
import com.app.pinealgland.activity.model.GiftSender;
import com.app.pinealgland.activity.view.ChatNavigationView;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.entity.StringFlagEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.ToastUtils;
import com.app.pinealgland.widget.RechargePopup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiboRewardPresenter {
    ChatNavigationView view;
    GiftSender.GiftListener modelCallback = new ZhiboRewardCallback(this);
    String selectedPrice;
    /**
     * Balance snapshot as a float, taken in finishOrder before the finish request is sent.
     */
    float balance;
    private GiftSender model;
    private StringFlagEntity selectedItem;

    public interface RewardCallback {
        void onReward(int result, String number);
    }

    /**
     * Static, so the last setRewardCallBack call applies to all instances; paidReward calls it
     * with PAYING.
     */
    public static RewardCallback rewardCallBack;
    public static final int PAYING = 1;
    public static final int PAY_FINISH = 2;
    public static final int PAY_ERROR = 3;

    public ZhiboRewardPresenter(ChatNavigationView view) {
        this.view = view;
        model = new GiftSender();
    }

    /**
     * Clears the flag on every adapter item and sets it only at pos, e.g. pos 2 selects "36.00". A
     * pos outside the range clears every flag and keeps the previous selection.
     */
    public void clickItem(AdapterView<?> parent, int pos) {
        for (int i = 0; i < parent.getAdapter().getCount(); i++) {
            StringFlagEntity entity = (StringFlagEntity) parent.getAdapter().getItem(i);
            entity.setFlag(false);
            if (i == pos) {
                entity.setFlag(true);
                selectedPrice = entity.getValue();
                selectedItem = entity;
            }
        }
    }

    public void setSelectedEntity(StringFlagEntity entity){
        selectedPrice = entity.getValue();
        this.selectedItem = entity;
    }

    public void initAdapter(ZhiboRewardAdapter adapter) {
        StringFlagEntity first;
        adapter.addItem(new StringFlagEntity("6.60", false));
        // The second item starts flagged and is also recorded as the selection, so paidReward has
        // an amount before any click.
        adapter.addItem(first = new StringFlagEntity("16.00", true));
        setSelectedEntity(first);
        adapter.addItem(new StringFlagEntity("36.00", false));
        adapter.addItem(new StringFlagEntity("66.00", false));
        adapter.addItem(new StringFlagEntity("136.00", false));
        adapter.addItem(new StringFlagEntity("166.00", false));
        adapter.addItem(new StringFlagEntity("666.00", false));
        adapter.addItem(new StringFlagEntity("999.00", false));
    }

    public void paidReward(final Activity context, String param, final String toUid, String sessionId) {
        JSONObject object = new JSONObject();
        try {
            object.put("liveId", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Compares the account balance with the chosen amount as doubles, for example 20.00 >=
        // 16.00 places the order. An empty balance counts as zero and thousands separators are
        // dropped; the chosen amount must parse, or this throws NumberFormatException.
        String money = Account.getInstance().getMoney();
        if (Double.parseDouble(TextUtils.isEmpty(money) ? "0" : money.replace(",", "")) >= Double.parseDouble(selectedPrice)) {
            createOrder(toUid, object.toString(), context);
            // Reported right after createOrder returns; the order response itself is handled by
            // RewardOrderCallback.
            rewardCallBack.onReward(PAYING, selectedPrice);
        } else {
            ToastUtils.showShortToast(context, "余额不足！");
        }
    }

    public void showRewardPopupWindow(Activity context, View view) {
        RechargePopup rechargePopup = new RechargePopup(context);
        rechargePopup.showPopup(view);
    }

    void onOrderPaid(OrderEntity entity, String param, String toUid) {
    }

    private void createOrder(String toUid, String parms, Activity context) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", Account.getInstance().getUid());
        map.put("toUid", toUid);
        map.put("type", "13");
        map.put("cost", selectedPrice);
        // cost and balancePayMoney are the same amount and the third-party part is 0, so the whole
        // reward comes from the balance.
        map.put("balancePayMoney", selectedPrice);
        map.put("thirdPayMoney", String.valueOf(0));
        map.put("payType", "0");
        map.put("param", parms);

        HttpClient.postAsync("https://www.app-host.example/app/purchase/CreateOrder", HttpClient.getRequestParams(map),
                new RewardOrderCallback(this, context));
    }

    final void finishOrder(OrderEntity orderEntity, final Activity context) {
        String balanceStr = Account.getInstance().getMoney();
        // An empty balance counts as "0.00", and thousands separators are removed before parsing,
        // e.g. "1,234.50" becomes 1234.5.
        if (TextUtils.isEmpty(balanceStr)) {
            balanceStr = "0.00";
        }
        balance = Float.valueOf(balanceStr.replace(",", ""));
        Map<String, String> map = new HashMap<>();
        map.put("id", orderEntity.getId());

        HttpClient.postAsync("http://www.app-host.example/app/orderSmart/orderFinishV12", HttpClient.getRequestParams(map),
                new BalanceRefreshCallback(this, context));
    }

    public void setRewardCallBack(RewardCallback rewardCallBack) {
        ZhiboRewardPresenter.rewardCallBack = rewardCallBack;
    }
}
