/*
 * Shows the live-session agreement page in a WebView with JavaScript enabled and a custom page
 * client, and closes the screen on the back icon or the back key.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.app.pinealgland.R;

public class ZhiboAgreementActivity extends BaseActivity {
    private WebView agreementWeb;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo_agreement);
        agreementWeb =(WebView)findViewById(R.id.zhibo_agreement);
        backButton = (ImageView) findViewById(R.id.backBtn);

        backButton.setOnClickListener(new ZhiboAgreementBackListener(this));

        loadPage("http://www.backend.example/html/orderIndex/liveDetail.html");
    }

    void loadPage(String url) {
        agreementWeb.loadUrl(url);
        agreementWeb.getSettings().setJavaScriptEnabled(true);
        agreementWeb.setWebViewClient(new ZhiboAgreementWebClient(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on back; returning false for every key leaves other keys to default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
        }
        return false;
    }
}
