/*
 * The activity itself is the "huodong" JavaScript bridge, so the page's calls run its share, buy
 * and toChat methods. Bridge calls arrive off the UI thread, which is why share and buy wrap their
 * work in runOnUiThread. A pre-sale page, one with both toUid and id, starts with a payment check
 * whose callback receives this activity. buy then reads isPayMent and price to choose between a
 * toast and the balance-payment dialog.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.common.dialog.CommonDialog;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.HttpUrl;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

/**
 * A web page of an event or a course pre-sale. Extras: "title", "url", "id" (the event or live id),
 * "toUid" (the host, set for pre-sales) and "price". The page talks back through the "huodong"
 * JavaScript object: share(...) shares the event (a share earns the event's red packet), buy()
 * pre-buys the course out of the balance, toChat(uid) opens a chat.
 */
public class HuodongWebActivity extends BaseActivity {

    /**
     * The event or live id from "id". It is sent as liveId in the payment check and as id when
     * claiming the share reward.
     */
    String activityId;
    String targetUid;
    String price;
    /**
     * Starts false. When true, buy only shows a toast that the course was already bought.
     */
    boolean isPayMent;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_web);
        activityId = getIntent().getStringExtra("id");
        targetUid = getIntent().getStringExtra("toUid");
        price = getIntent().getStringExtra("price");

        ((TextView) findViewById(R.id.tv_huodong_web_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_huodong_web_close).setOnClickListener(new HuodongWebCloseListener(this));

        webView = (WebView) findViewById(R.id.wv_huodong);
        WebSettings settings = webView.getSettings();
        // Needed for the page's scripts, including their calls into the huodong bridge.
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new HuodongWebViewClient(this));
        webView.setWebChromeClient(new HuodongWebChromeClient(this));
        // Registered before loadUrl, so the object is present when the page's scripts first run.
        webView.addJavascriptInterface(this, "huodong");
        webView.loadUrl(getIntent().getStringExtra("url"));

        // Only pre-sale pages, which carry both toUid and id, check payment; event pages skip the
        // check and isPayMent stays false.
        if (!TextUtils.isEmpty(targetUid) && !TextUtils.isEmpty(activityId)) {
            checkPayment();
        }
    }

    /**
     * Whether the current user already bought this course.
     */
    private void checkPayment() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put("liveId", activityId);
        HttpClient.postAsync(HttpUrl.ISPAYMENT, HttpClient.getRequestParams(params), new HuodongWebPaymentStatusCallback(this));
    }

    /**
     * Called on the bridge thread. The share panel is built on the UI thread, limited to four
     * platforms, and reports back to HuodongShareListener.
     */
    @JavascriptInterface
    public void share(final String title, final String text, final String url, final String pic) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ShareAction(HuodongWebActivity.this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(new HuodongShareListener(HuodongWebActivity.this))
                        .withTitle(title)
                        .withText(text)
                        .withTargetUrl(url)
                        .withMedia(new UMImage(HuodongWebActivity.this, pic))
                        .open();
            }
        });
    }

    @JavascriptInterface
    public void buy() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Order matters: already bought wins over a missing price, and only a non-empty
                // price reaches the dialog. For example, price "19.9" asks to pay 19.9 yuan from
                // the balance.
                if (isPayMent) {
                    showToast("您已经购买过了~", false);
                } else if (TextUtils.isEmpty(price)) {
                    showToast("价格信息有误", false);
                } else {
                    CommonDialog.createMessageDialog(HuodongWebActivity.this, "确定使用余额支付" + price + "元预购吗？",
                            new HuodongWebPayListener(HuodongWebActivity.this)).show();
                }
            }
        });
    }

    @JavascriptInterface
    public void toChat(String uid) {
        ActivityIntentHelper.toChatActivity(this, uid, "chat");
    }

    /**
     * After a successful share: claims the event's share reward.
     */
    void initLifecycleHelper() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        // A null id is sent as an empty string rather than left out of the params.
        params.put("id", activityId == null ? "" : activityId);
        HttpClient.postAsync(HttpUrl.SHARDSUCCEED, HttpClient.getRequestParams(params), new HuodongWebRequestCallback(this));
    }

    /**
     * The reward went to the balance: fetches the new balance.
     */
    void syncChatState() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        // Only the uid is sent; HuodongWebBalanceCallback receives the answer.
        HttpClient.postAsync(HttpUrl.GET_BALANCE, HttpClient.getRequestParams(params), new HuodongWebBalanceCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and leaves the activity only when the page cannot go
        // back.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
