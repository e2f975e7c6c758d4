/*
 * Reads the order's display fields from the launching Intent's extras and fills the screen in
 * onCreate, converting the order time from epoch seconds. It hands the back and share buttons to
 * listener objects that are given this activity. syncChatState posts the order id, the current uid
 * and the buy_uid extra to RETURN_SHOW_ORDER, and OrderRequestCallback receives the reply. The
 * method depends on onCreate having run first, because that is where orderId is set.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.HttpUrl;
import com.app.pinealgland.utils.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows a finished order the listener chose to show off (晒单): the gain, the order time, the
 * service duration, the buyer and the intro, read from the extras "orderId", "gain", "time",
 * "serviceTime", "buyer", "intro" (plus "buy_uid", "sid"). The order can be shared.
 */
public class ShowOrderActivity extends BaseActivity {

    /**
     * Set once in onCreate from the "orderId" extra; it is null if the extra is missing, and in
     * that case syncChatState posts a null orderId.
     */
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_order);
        orderId = getIntent().getStringExtra("orderId");

        ((TextView) findViewById(R.id.tv_show_order_gain)).setText(getIntent().getStringExtra("gain"));
        ((TextView) findViewById(R.id.tv_show_order_time)).setText(formatTime(getIntent().getStringExtra("time")));
        ((TextView) findViewById(R.id.tv_show_order_service_time)).setText(getIntent().getStringExtra("serviceTime"));
        ((TextView) findViewById(R.id.tv_show_order_buyer)).setText(getIntent().getStringExtra("buyer"));
        ((TextView) findViewById(R.id.tv_show_order_intro)).setText(getIntent().getStringExtra("intro"));

        findViewById(R.id.iv_show_order_back).setOnClickListener(new OrderBackClickListener(this));
        findViewById(R.id.btn_show_order_share).setOnClickListener(new OrderShareClickListener(this));
    }

    /**
     * The order time comes in epoch seconds; anything else is shown as it is.
     */
    private String formatTime(String time) {
        try {
            // Date takes milliseconds, so the seconds are multiplied by 1000 in long arithmetic,
            // e.g. "1500000000" becomes 1500000000000 ms before DateUtil formats it.
            return DateUtil.getInstance().getDataString_1(new Date(Long.parseLong(time) * 1000));
        } catch (NumberFormatException e) {
            // Covers text that is not a number and also null, since parseLong throws
            // NumberFormatException for null; the input is returned as it was.
            return time;
        }
    }

    /**
     * Back: the order was not shared; the screen closes.
     */
    void initLifecycleHelper() {
        finish();
    }

    /**
     * After the share sheet opened: tells the server this order was shown, so the listener sees
     * it in the chat. The reply needs no handling.
     */
    void syncChatState() {
        Map<String, String> params = new HashMap<>();
        // The sender is the logged-in account and the receiver is the buyer. Both are read when
        // this method runs, not when the screen opens.
        params.put("uid", Account.getInstance().getUid());
        params.put("orderId", orderId);
        params.put("toUid", getIntent().getStringExtra("buy_uid"));
        HttpClient.postAsync(HttpUrl.RETURN_SHOW_ORDER, HttpClient.getRequestParams(params), new OrderRequestCallback(this));
    }
}
