/*
 * Lets the current account send a gift to another user and pay for it. onCreate shows a one-time
 * tour tooltip on the send button, then needs a "user" extra. Only when a non-empty "sid" extra
 * exists does it wire the gift-type tabs, quantity field, +/- buttons and price label.
 * syncChatState recomputes the displayed price, and checkKeyboardHeight posts the gift order.
 * initLifecycleHelper pays the resulting order through Alipay or the account balance, and
 * finishWithOrder hands the order back to the caller.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.alipay.AlipayPay;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.NumberUtils;
import com.app.pinealgland.utils.ThreadUtils;
import com.app.pinealgland.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * 礼物
 */
public class GiftActivity extends BaseActivity {
    String chatType;
    String orderType;
    OrderEntity order;
    private UserEntity user;
    private String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);

        sendButton = (Button) findViewById(R.id.btnSong);

        // A null or empty stored value means the guide has not played yet. After it plays, a
        // non-empty marker is saved, so it appears only once.
        String s_isOpen = SharePref.getInstance().getString("TopicGuide");

        if (TextUtils.isEmpty(s_isOpen)) {
            tourGuide = TourGuide.init(this)
                    .with(TourGuide.Technique.Click)
                    .setPointer(new Pointer())
                    .setToolTip(new ToolTip().setTitle(null)
                            .setBackgroundColor(getResources().getColor(R.color.orange))
                            .setDescription("赠送对方通话礼包亦可以交流~")
                            .setGravity(Gravity.BOTTOM))
                    .setOverlay(new Overlay().setBackgroundColor(Color.TRANSPARENT).setOnClickListener(new GiftClearListener(this))).playOn(sendButton);
            SharePref.getInstance().saveString("TopicGuide", "TOPICGUIDE");
        }


        sendButton.setOnClickListener(new GiftCloseListener(this));

        // With no "giftType" extra the first tab is used. The value is applied later through
        // giftTypeGroup.check.
        int giftType = getIntent().getIntExtra("giftType", R.id.rb1);
        findViewById(R.id.btnBack2).setOnClickListener(new GiftBackListener(this));

        user = getIntent().getParcelableExtra("user");


        // With no user, only the toast is shown, but the send and back listeners above are already
        // attached.
        if (user == null) {
            ToastUtils.showShortToast(activity, "用户信息为空!");
        } else {
            // When the account's type is "1" and the recipient's is not, the second gift option
            // and its layout are hidden.
            if (Account.getInstance().getType().equals("1") && !user.getType().equals("1")) {
                findViewById(R.id.rb2).setVisibility(View.GONE);
                findViewById(R.id.layout_rb2).setVisibility(View.GONE);
            }


            sid = getIntent().getStringExtra("sid");

            // giftTypeGroup, sumEdit and sumLabel are assigned only in this branch. syncChatState
            // and checkKeyboardHeight read them, so they require a non-empty sid.
            if (!TextUtils.isEmpty(sid)) {
                giftTypeGroup = (RadioGroup) findViewById(R.id.rg);
                giftTypeGroup.setOnCheckedChangeListener(new GiftCheckedListener(this));

                ((TextView) findViewById(R.id.yueLabel)).setText(Account.getInstance().getMoney());
                findViewById(R.id.goPaidLabel).setOnClickListener(new RechargeOpenListener(this));

                sumEdit = (EditText) findViewById(R.id.sumET);
                sumEdit.addTextChangedListener(new SumTextWatcher(this));

                sumLabel = (TextView) findViewById(R.id.sumLabel);
                findViewById(R.id.btnJian).setOnClickListener(new GiftDecreaseListener(this));
                findViewById(R.id.btnJia).setOnClickListener(new GiftIncreaseListener(this));


                // Runs before any tab is checked here. If the group has no checked id, rate stays
                // 1 and the label shows the single-gift price.
                syncChatState();

                // Checking the tab fires GiftCheckedListener with the chosen type.
                giftTypeGroup.check(giftType);
            }
        }
    }


    private TextView sumLabel;
    EditText sumEdit;
    Button sendButton;
    /**
     * Set only when the guide is played, and null otherwise.
     */
    TourGuide tourGuide;
    private RadioGroup giftTypeGroup;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ((TextView) findViewById(R.id.yueLabel)).setText(Account.getInstance().getMoney());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Requires order to be set. The amount left to pay is the order money minus the balance part.
     * For example, "16.0" and "10.0" give 6.0, which goes to Alipay as "6.0". Non-numeric money
     * strings make parseFloat throw.
     */
    final void initLifecycleHelper() {

        AlipayPay alipay = new AlipayPay(this, new GiftPayCallback(this));
        float order_money = Float.parseFloat(this.order.getMoney());
        float balance_pay = Float.parseFloat(this.order.getBalancePayMoney());
        float pay_money = NumberUtils.subtractFloat(order_money, balance_pay);
        // Zero or a negative remainder means the balance covers the order, so only the
        // order-finish request is sent, with the order id.
        if (pay_money > 0) {
            alipay.pay(this.order.getTradeNO(), "" + pay_money + "", "购买礼物", "ceshi", this);
        } else {
            //余额支付，直接调finish
            Map<String, String> map = new HashMap<>();
            map.put("id", this.order.getId());
            HttpClient.postAsync("http://www.service.example/app/orderSmart/orderFinishV12", HttpClient.getRequestParams(map), new GiftSendCallback(this));
        }

    }

    /**
     * The order goes back as the result only when chatType or orderType is "1". Otherwise the
     * activity finishes with no result set. Putting the literal first keeps a null type from
     * throwing.
     */
    void finishWithOrder(OrderEntity orderEntity) {
        if ("1".equals(chatType) || "1".equals(orderType)) {
            Intent intent = new Intent();
            intent.putExtra("order", orderEntity);
            setResult(RESULT_OK, intent);
        }
        if ("1".equals(chatType)) {
            Intent intent = new Intent();
            intent.putExtra("order", orderEntity);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Price = 0.1 × rate × quantity, with rate 1 for rb1 and 80 for rb2 and rb3. For example, rb2
     * with quantity 3 gives 8.0 × 3 = 24.0, shown as "24.0元". Empty text counts as 1. Text that is
     * not an integer makes Integer.valueOf throw NumberFormatException.
     */
    final void syncChatState() {
        int rate = 1;
        String str = sumEdit.getText().toString();
        int num;

        if (!TextUtils.isEmpty(str)) {
            num = Integer.valueOf(str);
            if (num < 1) {
                // setText triggers the TextWatcher attached to sumEdit, which fires again with the
                // corrected "1".
                sumEdit.setText("1");
                ToastUtils.showShortToast(activity, "数量必须大于0");
                num = 1;
            }
        } else {
            num = 1;
        }
        switch (giftTypeGroup.getCheckedRadioButtonId()) {
            case R.id.rb1:
                break;
            case R.id.rb2:
                rate = 80;
                break;
            case R.id.rb3:
                rate = 80;
                break;
        }


        // The cast gives 0.1 for rate 1 and 8.0 for rate 80.
        float original = (float) (0.1 * rate);

        float result = NumberUtils.multiplyFloat(original, num);
        result = NumberUtils.multiplyFloat(original, num);

        sumLabel.setText(result + "元");


    }

    /**
     * Posts the gift order to the server. The tab picks gid 1004 for rb2, 1003 for rb3, and 1001
     * otherwise. num is the edit's raw text, not the value syncChatState clamped.
     * GiftOrderCallback receives the response.
     */
    final void checkKeyboardHeight() {

        showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("uid", Account.getInstance().getUid());
        map.put("touid", user.getUid());

        String senTopic = "1001";
        switch (giftTypeGroup.getCheckedRadioButtonId()) {
            case R.id.rb1:
                senTopic = "1001";
                break;
            case R.id.rb2:
                senTopic = "1004";
                break;
            case R.id.rb3:
                senTopic = "1003";
                break;
        }
        map.put("gid", senTopic);
        map.put("sid", sid);
        map.put("num", sumEdit.getText().toString());
        HttpClient.postAsync("http://www.service.example/app/gift/add", HttpClient.getRequestParams(map), new GiftOrderCallback(this));
    }


    /**
     * Shows a "模拟支付" loading dialog and runs GiftRefreshRunnable on the main thread 3000 ms later.
     */
    private void createLoadingDialog() {
        showLoadingDialog("模拟支付。。。");
        ThreadUtils.postOnMainDelayed(new GiftRefreshRunnable(this) , 3000);
    }
}
