/*
 * Holds a single pay receiver in static fields, set by a screen before it pays, and reports each
 * result delivered to this activity to it. onCreate and onNewIntent both pass their Intent to
 * onResp, which reads the code through PaymentSdk.wechatResult and then always finishes.
 */
package com.app.pinealgland.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import payment.PaymentSdk;

/**
 * Started by WeChat with the answer to a pay request: hands it to the screen that registered last
 * (a WeChatPayCallback, or a WeixinPayListener with the result code "0" paid, "-1" error, "-2"
 * cancelled) and closes.
 */
public class WXPayEntryActivity extends Activity {

    /**
     * Static, so they outlive the screen that set them; at most one is set, since each setter
     * clears the other.
     */
    private static WeChatPayCallback payCallback;
    private static WeixinPayListener payListener;

    /** Replaces whatever an earlier screen registered. */
    public static void setPayCallback(WeChatPayCallback callback) {
        payCallback = callback;
        payListener = null;
    }

    /** Replaces whatever an earlier screen registered. */
    public static void setPayListener(WeixinPayListener listener) {
        payListener = listener;
        payCallback = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onResp(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see this result rather than the one that started the activity.
        setIntent(intent);
        onResp(intent);
    }

    private void onResp(Intent intent) {
        Integer errCode = PaymentSdk.wechatResult(intent);
        // Without a code, neither receiver is told, yet the activity still finishes.
        if (errCode != null) {
            if (payCallback != null) {
                // Any code other than 0, a cancel included, counts as failure.
                if (errCode == 0) {
                    payCallback.onPaySuccess();
                } else {
                    payCallback.onPayFailure();
                }
            }
            if (payListener != null) {
                payListener.callFinish(String.valueOf(errCode));
            }
        }
        finish();
    }

    public interface WeChatPayCallback {
        void onPaySuccess();

        void onPayFailure();
    }

    public interface WeixinPayListener {
        void callFinish(String resultCode);
    }
}
