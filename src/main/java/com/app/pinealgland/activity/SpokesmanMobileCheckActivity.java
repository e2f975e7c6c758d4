/*
 * Mobile-number check for becoming a spokesman. Two package-private methods post the typed number
 * to the server: checkKeyboardHeight requests a text-message code and reports to SendCodeCallback,
 * and initLifecycleHelper requests a voice code and reports to VoiceVerifyCallback. The click
 * listener classes hold this activity and can call these methods. The timer fields and
 * timerHandler hold the shared countdown state those classes can use.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

//手机验证
public class SpokesmanMobileCheckActivity extends BaseActivity {

	EditText mobileEdit;
	EditText checkNumEdit;

	TextView voiceCheckNumText;
	TextView getCheckNumText;
	/**
	 * Countdown state is package-private and is not assigned in this class, so the classes that
	 * use it own its lifecycle.
	 */
	Timer countdownTimer;
	TimerTask countdownTask;
	long countdownStart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_spokesman_mobile_check);
		syncChatState();
	}

	final void initLifecycleHelper() {
		Map<String, String> map = new HashMap<>();
		// The number is sent exactly as typed; nothing here checks its format.
		map.put("mobile", mobileEdit.getText().toString());
		HttpClient.postAsync("http://www.app-service.example/app/user/SendMobileVoiceMsg", HttpClient.getRequestParams(map),new VoiceVerifyCallback(this));
	}

	private void syncChatState() {
		findViewById(R.id.btn_back).setOnClickListener(new MobileCheckCloseListener(this));
		((TextView) findViewById(R.id.tv_title)).setText("成为代言人");
		mobileEdit = (EditText) findViewById(R.id.et_mobile_num);
		checkNumEdit = (EditText) findViewById(R.id.et_check_num);

		voiceCheckNumText = (TextView) findViewById(R.id.tv_voice_check_num);
		voiceCheckNumText.setOnClickListener(new SendCodeClickListener(this));

		findViewById(R.id.btn_confirm).setOnClickListener(new CheckMobileClickListener(this));
		getCheckNumText = (TextView) findViewById(R.id.tv_get_check_num);
		getCheckNumText.setOnClickListener(new VoiceVerifyClickListener(this));
	}

	final void checkKeyboardHeight() {
		Map<String, String> map = new HashMap<>();
		map.put("mobile", mobileEdit.getText().toString());

		HttpClient.postAsync("http://www.app-service.example/app/user/sendMobileMsg", HttpClient.getRequestParams(map),new SendCodeCallback(this));
	}

	/**
	 * Created when the activity is constructed, so it exists before any click can start a
	 * countdown.
	 */
	Handler timerHandler = new CountdownHandler(this);
}
