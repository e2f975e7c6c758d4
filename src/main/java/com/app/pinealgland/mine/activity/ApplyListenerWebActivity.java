/*
 * Shows the listener specification page in a WebView, with a button that opens
 * ApplyConsultantActivity. That activity is started with no extras, so it opens in apply mode with
 * its hint hidden. An OK result from it closes this page too, so a successful application returns
 * the user past both screens.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;

/**
 * 申请加入慧员
 */
public class ApplyListenerWebActivity extends BaseActivity implements View.OnClickListener {

    WebView    webView;
    Button     pagingButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newlisener_web);
        initLifecycleHelper();

        loadPage("http://www.app-host.example/html/listenerIndex/listenerSpec_h.html");
    }

    private void initLifecycleHelper() {
        webView = (WebView) findViewById(R.id.trouble_webview);
        pagingButton = (Button) findViewById(R.id.apply_lister_paging);
        pagingButton.setOnClickListener(this);
        findViewById(R.id.my_plobleminfo_back1).setOnClickListener(this);
    }

    /**
     * 加载web界面
     */
    void loadPage(String url) {
        webView.loadUrl(url);
        // JavaScript is enabled for the page, and ApplyWebViewClient, which holds this activity,
        // receives the WebView's page events.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ApplyWebViewClient(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_plobleminfo_back1:
                finish();
                break;
            case R.id.apply_lister_paging:
                Intent intent = new Intent(ApplyListenerWebActivity.this, ApplyConsultantActivity.class);
                // 101 is only this screen's request code. onActivityResult does not check it.
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result closes this page. Other results, such as backing out of the form, leave it
        // open.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
