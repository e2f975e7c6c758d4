/*
 * Shows a fixed help page in a WebView with JavaScript enabled and hands the order it was started
 * with back to the caller. Both the apply button and the back key return RESULT_OK with that same
 * order under "order", so the caller cannot tell them apart by result code.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.OrderEntity;

public class HintWebActivity extends BaseActivity implements View.OnClickListener {

	WebView webView;
	Button applyButton;
	OrderEntity order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hint_web);
		// Null when the starter passed no order; the value is returned unchanged in every result.
		order = (OrderEntity) getIntent().getParcelableExtra("order");
		initLifecycleHelper();
		String url = "http://www.sample-app.example/html/orderIndex/callSpec_h.html";
		loadPage(url);
	}

	private void initLifecycleHelper() {
		webView = (WebView) findViewById(R.id.trouble_webview);
		applyButton = (Button) findViewById(R.id.apply_lister_paging);
		applyButton.setOnClickListener(this);
	}

	void loadPage(String url) {
		webView.loadUrl(url);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new HintWebViewClient(this));
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("order", order);
		setResult(BaseActivity.RESULT_OK, intent);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_lister_paging:
			Intent intent = new Intent();
			intent.putExtra("order", order);
			setResult(BaseActivity.RESULT_OK, intent);
			finish();
			break;
		}
	}
}
