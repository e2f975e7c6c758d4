/*
 * Shows the current topic from the "topic" extra, hides that topic's button and returns the topic
 * the user chooses. Each topic button sets RESULT_OK with a "topic" name and a "type" code, then
 * finishes. Back and close finish without setting a result, so the caller receives
 * RESULT_CANCELED. Umeng analytics is notified of every resume and pause.
 */
package com.app.pinealgland.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ClickableViewAccessibility")
public class HomePageTopicActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	private String topic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homepage_topic);
		((ImageView) findViewById(R.id.backBtn)).setOnClickListener(this);
		TextView hunyinBtn = (TextView) findViewById(R.id.hunyin_btn);
		hunyinBtn.setOnClickListener(this);
		TextView qingganBtn = (TextView) findViewById(R.id.qinggan_btn);
		qingganBtn.setOnClickListener(this);
		TextView jiatingBtn = (TextView) findViewById(R.id.jiating_btn);
		jiatingBtn.setOnClickListener(this);
		TextView zongheBtn = (TextView) findViewById(R.id.zonghe_btn);
		zongheBtn.setOnClickListener(this);
		TextView zhichangBtn = (TextView) findViewById(R.id.zhichang_btn);
		zhichangBtn.setOnClickListener(this);
		TextView qingziBtn = (TextView) findViewById(R.id.qingzi_btn);
		qingziBtn.setOnClickListener(this);
		TextView qitaBtn = (TextView) findViewById(R.id.qita_btn);
		qitaBtn.setOnClickListener(this);
		findViewById(R.id.closeBtn).setOnClickListener(this);
		TextView topicView = (TextView) findViewById(R.id.textView1);
		// The extra must be present, because equals is called on it directly below.
		topic = getIntent().getStringExtra("topic");
		topicView.setText(topic);
		// hide the button of the currently selected topic
		if (topic.equals("情感")) {
			qingganBtn.setVisibility(View.GONE);
		}
		if (topic.equals("婚姻")) {
			hunyinBtn.setVisibility(View.GONE);
		}
		if (topic.equals("家庭")) {
			jiatingBtn.setVisibility(View.GONE);
		}
		if (topic.equals("全部")) {
			zongheBtn.setVisibility(View.GONE);
		}
		if (topic.equals("职场")) {
			zhichangBtn.setVisibility(View.GONE);
		}
		if (topic.equals("知命")) {
			qingziBtn.setVisibility(View.GONE);
		}
		if (topic.equals("其他")) {
			qitaBtn.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause so the analytics library can time the page session.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Logs the touched view's id and finishes only for a view whose id is 0. Returning false
		// leaves the event unconsumed.
		AppLogger.v(v.getId() + "----");
		if (v.getId() == 0) {
			this.finish();
		}
		return false;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();

		// Type codes sent with each name: 全部 0, 情感 1, 婚姻 2, 职场 3, 家庭 4, 亲子 5, 其他 100.
		switch (v.getId()) {
		case R.id.zonghe_btn:
			topic = "全部";
			intent.putExtra("type", "0");
			intent.putExtra("topic", topic);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.hunyin_btn:
			topic = "婚姻";
			intent.putExtra("topic", topic);
			intent.putExtra("type", "2");
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.qinggan_btn:
			topic = "情感";
			intent.putExtra("type", "1");
			intent.putExtra("topic", topic);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.jiating_btn:
			topic = "家庭";
			intent.putExtra("type", "4");
			intent.putExtra("topic", topic);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.zhichang_btn:
			topic = "职场";
			intent.putExtra("type", "3");
			intent.putExtra("topic", topic);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.qingzi_btn:
			topic = "亲子";
			intent.putExtra("type", "5");
			intent.putExtra("topic", topic);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.qita_btn:
			topic = "其他";
			intent.putExtra("type", "100");
			intent.putExtra("topic", topic);
			setResult(RESULT_OK, intent);
			finish();
			break;
		// No setResult here, so the caller gets RESULT_CANCELED with no data.
		case R.id.backBtn:
			this.finish();
			break;
		case R.id.closeBtn:
			this.finish();
			break;
		}

	}

}
