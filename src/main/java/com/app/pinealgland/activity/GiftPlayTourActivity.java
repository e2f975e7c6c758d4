/*
 * Shows a grid of gifts the user can buy with the coin balance kept in AppApplication.goldNum, and
 * posts a purchase for the chosen gift. onCreate first binds the views and click listeners, then
 * picks the gift list and attaches the adapter. The adapter step needs giftGrid to be found
 * already. The balance label is refreshed in onResume and whenever an "order_refund_goldNum"
 * broadcast arrives; the broadcast also overwrites the shared goldNum. purchaseGift builds the
 * request from the gift, the launching intent's extras and activityType, and hands the response to
 * GiftTourOrderCallback.
 */
package com.app.pinealgland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.GiftMessage;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.GiftCatalog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftPlayTourActivity extends BaseActivity {
    /**
     * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired,
     * because unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private GoldNumReceiver goldNumReceiver;

    private TextView goldNumText;

    /**
     * Holds the "type" extra and is sent as the "type" request parameter. The value "3" switches
     * on the counselor-dependent gift list in syncChatState and the subType parameter in
     * purchaseGift.
     */
    String activityType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_list);
        activityType = getIntent().getStringExtra("type");
        // Must run before initLifecycleHelper, which calls setAdapter on the giftGrid found here;
        // reversing the two would fail with a NullPointerException.
        checkKeyboardHeight();
        initLifecycleHelper();

        goldNumReceiver = new GoldNumReceiver();
        // Keeps the balance label in step with refund broadcasts for as long as this screen
        // exists, even while it is not in the foreground.
        registerReceiver(goldNumReceiver, new IntentFilter("order_refund_goldNum"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(goldNumReceiver);
    }

    /**
     * Stays null until syncChatState runs; each branch there assigns a GiftCatalog list before the
     * adapter is built.
     */
    List<GiftMessage> gifts = null;

    private GridView giftGrid;
    GiftListAdapter giftAdapter;

    /**
     * syncChatState must come first, because the adapter keeps the list reference it is given and
     * never re-reads the gifts field.
     */
    private void initLifecycleHelper() {

        syncChatState();

        giftAdapter = new GiftListAdapter(gifts, GiftPlayTourActivity.this);
        giftGrid.setAdapter(giftAdapter);
        giftGrid.setOnItemClickListener(new GiftItemClickListener(this));

    }


    /**
     * Picks the gift list. For type "3" with a non-empty "isCounselor" extra, the full list is
     * used only if that extra is "1" or the account type is "1", otherwise the phone list. Every
     * other case gets the full list. Example: type "3", isCounselor "0" and account type "2" give
     * getPhoneGifts().
     */
    private void syncChatState() {
        if ("3".equals(activityType)) {
            String isCounselor = getIntent().getStringExtra("isCounselor");
            if (TextUtils.isEmpty(isCounselor)) {
                gifts = GiftCatalog.getGifts();
            } else {
                if ("1".equals(isCounselor) || "1".equals(Account.getInstance().getType())) {
                    gifts = GiftCatalog.getGifts();
                } else {
                    gifts = GiftCatalog.getPhoneGifts();
                }

            }
        } else {
            gifts = GiftCatalog.getGifts();
        }
    }

    /**
     * Finds the balance label and the grid, and wires the confirm, top-up and back buttons; it
     * needs no gift data, so it can run before the list is chosen.
     */
    private void checkKeyboardHeight() {
        goldNumText = (TextView) findViewById(R.id.tv_goldNum);
        giftGrid = (GridView) findViewById(R.id.gridview);
        findViewById(R.id.btn_confirm).setOnClickListener(new GiftPayClickListener(this));
        findViewById(R.id.tv_guobi_topup).setOnClickListener(new GuoBiTopUpOpenListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new GiftPlayBackListener(this));
    }


    /**
     * Posts the purchase asynchronously and returns before the response arrives. The payer comes
     * from Account, the receiver from the "toUid" extra, and cost is the gift's quantity as text,
     * so a quantity of 10 is sent as "10".
     */
    void purchaseGift(GiftMessage gift) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put("giftType", gift.getGiftType());
        params.put("toUid", getIntent().getStringExtra("toUid"));
        String cost = String.valueOf(gift.getQuantity());
        params.put("cost", cost);
        String subId = getIntent().getStringExtra("subId");
        // subId is added only when the launching intent supplied a non-empty value; otherwise the
        // key is left out entirely.
        if (!TextUtils.isEmpty(subId)) {
            params.put("subId", subId);
        }
        String remark = gift.getLabel();  // 区分礼包类型：通话 文字
        params.put("remark", remark);
        params.put("type", activityType);
        // subType is set only for type "3" and only for those two exact labels; any other label
        // sends no subType at all.
        if ("3".equals(activityType)) {
            if ("通话礼包".equals(remark)) {
                params.put("subType", "1");// 通话
            } else if ("文字礼包".equals(remark)) {
                params.put("subType", "2");// 文字
            }

        }
        final String giftType = gift.getGiftType();


        // The response goes to GiftTourOrderCallback, which receives this activity and the gift
        // type captured above.
        HttpClient.postAsync("https://www.app.example/app/gift/giftPurchase",
                HttpClient.getRequestParams(params),
                new GiftTourOrderCallback(this, giftType));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the shared balance each time the screen comes back, which picks up changes made
        // while another screen was in front.
        goldNumText.setText("您的果币：" + AppApplication.goldNum);
    }

    class GoldNumReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Writes into the application-wide field before updating the label, so other screens
            // reading AppApplication.goldNum also see the broadcast value.
            AppApplication.goldNum = intent.getStringExtra("goldNum");
            goldNumText.setText("您的果币：" + AppApplication.goldNum);
        }

    }


    /**
     * Renders the list passed to its constructor and does not copy it. That list must be non-null,
     * since getCount calls size() on it.
     */
    class GiftListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<GiftMessage> gifts;

        @Override
        public Object getItem(int position) {
            return getGift(position);
        }

        public GiftListAdapter(List<GiftMessage> gifts, Context context) {
            this.gifts = gifts;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GiftViewHolder viewHolder;
            // Child views are inflated and looked up only for a fresh row; recycled rows reuse the
            // GiftViewHolder kept in their tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_gift_list, null);

                viewHolder = new GiftViewHolder();
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_gift_icon);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_gift_name);
                viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
                viewHolder.background = (RelativeLayout) convertView.findViewById(R.id.background);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GiftViewHolder) convertView.getTag();
            }

            GiftMessage gift = gifts.get(position);
            // The gift's getCount() value is passed as the drawable resource id for the icon.
            viewHolder.iconView.setImageResource(gift.getCount());
            viewHolder.priceView.setText(String.valueOf(gift.getQuantity()));
            viewHolder.nameView.setText(gift.getLabel());
            viewHolder.nameView.setTextColor(Color.GRAY);
            // Both branches set the background, so a recycled row never keeps the highlight of the
            // gift it showed before.
            if (gift.isEnabled()) {
                viewHolder.background.setBackgroundResource(R.drawable.xuanzhong);
            } else {
                viewHolder.background.setBackgroundColor(Color.TRANSPARENT);
            }
            return convertView;
        }

        @Override
        public int getCount() {
            return gifts.size();
        }

        class GiftViewHolder {
            ImageView iconView;
            TextView nameView;
            TextView priceView;
            RelativeLayout background;
        }

        public GiftMessage getGift(int position) {
            return gifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }
}
