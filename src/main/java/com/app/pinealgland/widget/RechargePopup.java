/*
 * Popup that takes a recharge amount and a payment method, then drives the payment. The checkboxes
 * and their rows keep useAlipay, useWeixin and payType in step. The confirm button passes a
 * 3-second debounce and an empty-amount check, then calls startPay, which creates the provider
 * objects and registers callbacks before createOrder posts the order. RechargeOrderCallback then
 * starts the chosen provider, and on success RechargePayCallback or RechargeWeixinCallback
 * dismisses the popup and calls refreshBalance.
 */
package com.app.pinealgland.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.alipay.AlipayPay;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.ToastUtils;
import com.app.pinealgland.weixinpay.WeixinPay;
import com.app.pinealgland.wxapi.WXPayEntryActivity;

import java.util.HashMap;
import java.util.Map;

public class RechargePopup extends PopupWindow implements View.OnClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Package-private so the callbacks can reach it; it holds the activity passed in and is cast
     * back to Activity for Alipay.
     */
    Context context;
    private final int requestCode = 1383;
    private EditText amountInput;
    private CheckBox alipayCheckBox;
    private CheckBox weixinCheckBox;
    /**
     * After any selection exactly one of useAlipay and useWeixin is true, with Alipay as the
     * default; RechargeOrderCallback reads both.
     */
    boolean useAlipay = true;
    boolean useWeixin = false;
    private boolean submitting = false;
    private String amount;
    /**
     * Static, so the last chosen method carries over to later RechargePopup instances, while
     * useAlipay and useWeixin start at their defaults in each one. "1" goes with Alipay and "2"
     * with WeChat Pay in every handler here.
     */
    private static String payType = "1";
    /**
     * Both are created anew by each startPay, and RechargeOrderCallback calls pay on them, so they
     * must exist before the order reply arrives.
     */
    AlipayPay alipayPay;
    WeixinPay weixinPay;
    OrderEntity order;
    /**
     * Time of the last accepted confirm click in milliseconds; it starts at 0, so the first click
     * always passes the debounce.
     */
    long lastPayClickTime;

    public RechargePopup(Activity activity) {
        this.context = activity;
        //加载充值布局
        View contentView = ((LayoutInflater) activity
                .getSystemService("layout_inflater"))
                .inflate(R.layout.layout_popup_recharge, null);
        // The touch listener only logs and returns false, so touches still reach the views inside.
        contentView.setOnTouchListener(RechargePopup.this);
        setContentView(contentView);
        // -2 is WRAP_CONTENT, so the popup takes the size of its layout.
        setWidth(-2);
        setHeight(-2);
        // Focusable lets the amount field take keyboard input, and outside touches dismiss the
        // popup.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.bg_topic_disable_shape));

        // 1 and 16 are INPUT_METHOD_NEEDED and SOFT_INPUT_ADJUST_RESIZE, so the popup works with
        // the soft keyboard and resizes for it.
        setInputMethodMode(1);
        setSoftInputMode(16);


        // An alpha of 200 out of 255 makes the background slightly see-through.
        getBackground().setAlpha(200);

        int str = Integer.valueOf(AppApplication.appSort);


        Button finishBtn = (Button) contentView.findViewById(R.id.confirmBtn);

        amountInput = (EditText) contentView.findViewById(R.id.recharge_amount);

        RelativeLayout payAlipayAre = (RelativeLayout) contentView.findViewById(R.id.pay_alipay_are);
        RelativeLayout payWeiPayAre = (RelativeLayout) contentView.findViewById(R.id.pay_weipay_are);
        alipayCheckBox = (CheckBox) contentView.findViewById(R.id.zfbcheckBox);
        weixinCheckBox = (CheckBox) contentView.findViewById(R.id.weicheckBox);
        // Rows and checkboxes share onClick, so tapping either one selects that method.
        finishBtn.setOnClickListener(this);
        payAlipayAre.setOnClickListener(this);
        payWeiPayAre.setOnClickListener(this);
        alipayCheckBox.setOnClickListener(this);
        weixinCheckBox.setOnClickListener(this);
    }

    /**
     * Works as a toggle: it shows the popup centred in the anchor's window, or dismisses it if it
     * is already showing.
     */
    public void showPopup(View anchorview) {
        if (!isShowing()) {
            showAtLocation(anchorview, Gravity.CENTER, 0, 0);
        } else {
            dismiss();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        AppLogger.verbose(view.getId() + "");
        switch (view.getId()) {
            case 0:
                AppLogger.verbose(view.getId() + "");
                break;
        }
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        if (checkId == R.id.zfbcheckBox) {
            weixinCheckBox.setChecked(false);
            useAlipay = true;
            useWeixin = false;
            submitting = false;
            payType = "1";
        }
        if (checkId == R.id.weicheckBox) {
            alipayCheckBox.setChecked(false);
            useAlipay = false;
            useWeixin = true;
            submitting = false;
            payType = "2";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_alipay_are:
                // Setting one box and clearing the other keeps the two separate CheckBoxes
                // mutually exclusive, and a tap on an already checked box leaves it checked.
                alipayCheckBox.setChecked(true);
                weixinCheckBox.setChecked(false);
                useAlipay = true;
                useWeixin = false;
                submitting = false;
                payType = "1";
                break;
            case R.id.zfbcheckBox:
                alipayCheckBox.setChecked(true);
                weixinCheckBox.setChecked(false);
                useAlipay = true;
                useWeixin = false;
                submitting = false;
                payType = "1";
                break;
            case R.id.pay_weipay_are:
                alipayCheckBox.setChecked(false);
                weixinCheckBox.setChecked(true);
                useAlipay = false;
                useWeixin = true;
                submitting = false;
                payType = "2";
                break;
            case R.id.weicheckBox:
                alipayCheckBox.setChecked(false);
                weixinCheckBox.setChecked(true);
                useAlipay = false;
                useWeixin = true;
                submitting = false;
                payType = "2";
                break;
            case R.id.confirmBtn:
                // Debounce: a click less than 3000 ms after the last accepted one is dropped. For
                // example, clicks at 10,000 and 12,000 ms are 2,000 ms apart, so the second is
                // ignored.
                if(System.currentTimeMillis()-lastPayClickTime<3000){
                    break;
                }
                // The time is stamped before the amount check, so even a click rejected for an
                // empty amount starts a new 3-second window.
                lastPayClickTime = System.currentTimeMillis();
                // Only emptiness is checked; the text is sent exactly as typed.
                if (TextUtils.isEmpty(amountInput.getText().toString())) {
                    ToastUtils.showShortToast(context, "充值金额不能为空");
                    return;
                } else {
                    startPay();
                }


                break;
        }
    }

    /**
     * Order matters: the Alipay and WeChat objects and the WeChat callback must be in place before
     * createOrder, because the order reply uses them. setPayCallback is static, so the most
     * recently paying popup receives WeChat results.
     */
    private void startPay() {
        alipayPay = new AlipayPay((Activity) context, new RechargePayCallback(this));
        weixinPay = new WeixinPay(context);
        WXPayEntryActivity.setPayCallback(new RechargeWeixinCallback(this));
        createOrder();
    }

    private void createOrder() {
        // The amount is read again at send time and sent as both rechargeNum and thirdPayMoney.
        amount = amountInput.getText().toString();
        Map<String, String> data = new HashMap<>();
        data.put("serve_uid", "10000");
        data.put("rechargeNum", amount);
        data.put("orderType", 3 + "");
        data.put("uid", Account.getInstance().getUid());
        data.put("isSmart", 1 + "");
        data.put("thirdPayMoney", String.valueOf(amount));
        // payType only ever holds "1" or "2" in this class, so the key is always sent.
        if (!TextUtils.isEmpty(payType))
            data.put("payType", payType);
        // The reply goes to RechargeOrderCallback, which starts the payment.
        HttpClient.postAsync("http://www.app-server.example/app/orderSmart/CreateOrder", HttpClient.getRequestParams(data),
                new RechargeOrderCallback(this));
    }

    /**
     * Package-private hook for the payment callbacks; it posts the user's uid and hands the reply
     * to BalanceRefreshCallback.
     */
    final void refreshBalance() {
        Map<String, String> data = new HashMap<>();
        data.put("uid", Account.getInstance().getUid());
        HttpClient.postAsync("http://www.app-server.example/app/User/GetUserMoney", HttpClient.getRequestParams(data), new BalanceRefreshCallback(this));
    }
}
