/*
 * Introduction screen for becoming a spokesman: it sets the title, loads the introduction page
 * into a WebView, and wires the back and confirm buttons to listener classes that hold this
 * activity.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.pinealgland.R;

//代言人介绍
public class SpokesmanGuidanceActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_spokesman_guidance);
		initLifecycleHelper();
	}

	private void initLifecycleHelper() {
		findViewById(R.id.btn_back).setOnClickListener(new GuidanceBackClickListener(this));

		((TextView)findViewById(R.id.tv_title)).setText("代言人认证");

		((WebView)findViewById(R.id.webView)).loadUrl("http://www.app-service.example/html/activity_spoken.html");

		// Moving on from this screen is handled entirely by GuidanceNextClickListener.
		findViewById(R.id.btn_confirm).setOnClickListener(new GuidanceNextClickListener(this));
	}
}
