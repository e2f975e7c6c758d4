/*
 * Shows a web page from the intent's url extra in a JavaScript-enabled WebView, with the header
 * titled from the title extra. When the title is exactly the privilege text checked below, a
 * payment bar with the money total and a terms link stays visible, and its button opens
 * PaywayActivity with fixed deposit extras. Any successful payment result ends this screen with
 * result code 1001.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.widget.HeadView;

public class WebActivity extends BaseActivity {

    private WebView webView;
    private String money;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        final String url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        money = getIntent().getStringExtra("money");
        // title and money are read before these calls because both helpers use them; title must
        // not be null, since checkKeyboardHeight calls equals on it.
        syncChatState();
        checkKeyboardHeight();
        initWebView(url);
    }

    /**
     * 初始化标题栏
     */
    private void syncChatState() {
        HeadView header = (HeadView) findViewById(R.id.header);
        header.setTvtitle(title, null);
        header.setBtnback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化支付栏
     */
    private void checkKeyboardHeight() {
        // Any other title hides both the button row and the terms row, so only that page offers
        // payment.
        if(!title.equals("推荐特权")) {
            findViewById(R.id.layout_btn).setVisibility(View.GONE);
            findViewById(R.id.layout_law).setVisibility(View.GONE);
        }
        findViewById(R.id.btn_web).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLifecycleHelper();
            }
        });
        findViewById(R.id.tv_law).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(WebActivity.this,PaywayLawActivity.class);
                startActivity(intent);
            }
        });
        TextView textPrice = (TextView) findViewById(R.id.tv_price);
        // money is shown as received, so "30" reads as a total of 30 yuan.
        textPrice.setText("总计：￥" + money + "元");
    }

    void initWebView(String url) {
        webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebPageClient(this));
    }

    public void initLifecycleHelper() {
        Intent intent = new Intent();
        intent.setClass(this, PaywayActivity.class);
        intent.putExtra("type", "4");
        intent.putExtra("name", "保证金");
        // Float.valueOf throws if money is missing or not numeric, so the pay button needs a
        // numeric extra; the same string is also sent unparsed as danjia.
        intent.putExtra("needmoney", Float.valueOf(money));
        intent.putExtra("fuWuId", "30000");
        intent.putExtra("danjia", money);
        intent.putExtra("guranteenType", "8");
        intent.putExtra("guranteenName", "推荐特权");
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK result closes the screen and reports 1001
        // to the caller.
        if (resultCode == RESULT_OK) {
            setResult(1001);
            finish();
        }
    }

}
