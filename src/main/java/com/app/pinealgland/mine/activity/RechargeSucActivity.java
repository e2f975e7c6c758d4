/*
 * Shows how much was just recharged, then the user's current balance. The amount extra from
 * RechargeActivity is formatted into recharge_num at once. initLifecycleHelper posts the uid to
 * the server and writes the returned chatNum into balance_num when the response arrives.
 */
package com.app.pinealgland.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.CommonHttpResponseHandler2;
import com.app.pinealgland.http.HttpClient;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class RechargeSucActivity extends BaseActivity {

	TextView balanceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_suc);
		String amount = getIntent().getStringExtra("amount");
		TextView rechargeNum = (TextView) findViewById(R.id.recharge_num);
		balanceView = (TextView) findViewById(R.id.balance_num);
		rechargeNum.setText(getString(R.string.recharge_num, amount));
		ImageButton mImg = (ImageButton) findViewById(R.id.btn_cencel);
		mImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		initLifecycleHelper();


	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * The balance is read from data.chatNum as an int. If data or chatNum is missing or not an
	 * int, the JSONException is only printed and balance_num keeps its layout text.
	 */
	private void initLifecycleHelper() {

		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", Account.getInstance().getUid());
		HttpClient.postAsync("https://www.app-host.example/app/User/GetUserMoney", HttpClient.getRequestParams(map), new CommonHttpResponseHandler2() {

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				try {
					JSONObject data = response.getJSONObject("data");
					int chatNum = data.getInt("chatNum");
					balanceView.setText(getString(R.string.balance_num, chatNum));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});
	}

}
