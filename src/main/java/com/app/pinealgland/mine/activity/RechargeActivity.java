/*
 * Lets the user enter a recharge amount, pick Alipay, WeChat or bank card, and pay. A confirm tap
 * is validated in onClick. initLifecycleHelper then builds the three payment helpers, whose
 * listeners open RechargeSucActivity with the amount. syncChatState then creates the order on the
 * server and hands it to whichever helper the selection flags point at. The selection lives in
 * three booleans plus the static payType; each branch of onClick and onCheckedChanged sets all
 * four together, so exactly one flag is true and payType matches it.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.activity.ExpandListActivity;
import com.app.pinealgland.alipay.AlipayPay;
import com.app.pinealgland.bankpay.BankPay;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.BaseRequestModel;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.CommonHttpResponseHandler2;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.weixinpay.WeixinPay;
import com.app.pinealgland.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class RechargeActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Payment helpers, built anew by initLifecycleHelper on every accepted confirm tap; only the
	 * one matching the selected flag receives the order.
	 */
	AlipayPay alipayPay;
	BankPay bankPay;
	WeixinPay weixinPay;
	/**
	 * Used inside the anonymous listeners, where this would refer to the listener rather than the
	 * activity.
	 */
	RechargeActivity self = this;
	private CheckBox zfbCheckBox;
	private CheckBox weiCheckBox, bankCardCheckBox;
	private EditText amountInput;
	/**
	 * Copy of the input taken in syncChatState when the order is requested; the payment listeners
	 * pass this copy to RechargeSucActivity, so later edits to the field don't change what the
	 * success screen shows.
	 */
	String amount;
	/**
	 * Exactly one is true at a time; syncChatState tests them in the order Alipay, WeChat, bank,
	 * so the single true flag decides which helper pays.
	 */
	boolean alipayChecked = true, weixinChecked = false, bankChecked = false;
	/**
	 * Static, but reset to "1" in onCreate so each new instance of this screen starts in step with
	 * the three flags' Alipay default.
	 */
	private static String payType="1";
	OrderEntity order;
	/**
	 * Time of the last accepted confirm tap in milliseconds; it starts at 0, so the first tap
	 * always passes the 3-second check.
	 */
	long lastClickTime;
	/**
	 * Used only on the Alipay onComplete path, which opens the success screen for a result.
	 */
	private final int requestCode=1383;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		payType = "1";


		Button confirmBtn = (Button) findViewById(R.id.confirmBtn);
		amountInput = (EditText) findViewById(R.id.recharge_amount);
		TextView rechargeList = (TextView) findViewById(R.id.recharge_list);
		ImageButton mImg = (ImageButton) findViewById(R.id.btn_cencel);
		RelativeLayout payAlipay = (RelativeLayout) findViewById(R.id.pay_alipay_are);
		RelativeLayout payweixin = (RelativeLayout) findViewById(R.id.pay_weipay_are);
		RelativeLayout bankCardPay = (RelativeLayout) findViewById(R.id.pay_bank_card_are);
		zfbCheckBox = (CheckBox) findViewById(R.id.zfbcheckBox);
		weiCheckBox = (CheckBox) findViewById(R.id.weicheckBox);
		bankCardCheckBox = (CheckBox) findViewById(R.id.bank_card_checkBox);

		confirmBtn.setOnClickListener(this);
		mImg.setOnClickListener(this);
		rechargeList.setOnClickListener(this);
		payAlipay.setOnClickListener(this);
		payweixin.setOnClickListener(this);
		bankCardPay.setOnClickListener(this);
		zfbCheckBox.setOnClickListener(this);
		weiCheckBox.setOnClickListener(this);
		bankCardCheckBox.setOnClickListener(this);

		//隐藏充值列表
		String mType=Account.getInstance().getUser().type;
		// Only users whose type is exactly "1" keep the recharge-list link; a null type hides it
		// too, because the literal is the receiver of equals.
		if(!"1".equals(mType)){
			rechargeList.setVisibility(View.GONE);
		}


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
	 * Runs on each valid confirm tap: it shows the loading dialog, creates fresh Alipay, WeChat
	 * and bank helpers, registers the WeChat result listener on WXPayEntryActivity, then requests
	 * the order. Every Alipay and bank callback dismisses the dialog, and their onDealing and
	 * onComplete both open the success screen.
	 */
	private void initLifecycleHelper() {

		showLoadingDialog();
		alipayPay = new AlipayPay(this, new AlipayPay.AlipayListener() {

			@Override
			public void onDealing() {
				cancelLoadingDialog();
				Intent intent = new Intent(self, RechargeSucActivity.class);
				intent.putExtra("amount", amount);

				startActivity(intent);
			}

			@Override
			public void onCancel() {
				cancelLoadingDialog();

			}

			@Override
			public void onComplete() {
				cancelLoadingDialog();
				Intent intent = new Intent(self, RechargeSucActivity.class);
				intent.putExtra("amount", amount);

				// Unlike the other success paths, this one uses startActivityForResult with
				// requestCode.
				startActivityForResult(intent,requestCode);
			}

			@Override
			public void onFail() {
				cancelLoadingDialog();
			}

		});
		weixinPay = new WeixinPay(this);
		WXPayEntryActivity.setPayListener(new WXPayEntryActivity.WeixinPayListener() {
			@Override
			public void callFinish(String resultCode) {
				String msg = "";
				if (resultCode.equals("0")) {
					msg = "支付成功";
					Intent intent = new Intent(self, RechargeSucActivity.class);
					intent.putExtra("amount", amount);
					startActivity(intent);
				} else if (resultCode.equals("-1")) {
					msg = "支付错误";
				} else if (resultCode.equals("-2")) {
					msg = "取消支付";
				}
				showToast(msg, false);

			}
		});
		bankPay = new BankPay(this, new BankPay.BankListener() {

			@Override
			public void onDealing() {
				cancelLoadingDialog();
				Intent intent = new Intent(self, RechargeSucActivity.class);
				intent.putExtra("amount", amount);

				startActivity(intent);
			}

			@Override
			public void onCancel() {
				cancelLoadingDialog();

			}

			@Override
			public void onComplete() {
				cancelLoadingDialog();
				Intent intent = new Intent(self, RechargeSucActivity.class);
				intent.putExtra("amount", amount);

				startActivity(intent);
			}

			@Override
			public void onFail() {
				cancelLoadingDialog();
			}

		});
		showLoadingDialog();
		syncChatState();
		cancelLoadingDialog();
	}


	/**
	 * Reads the amount, builds the order-creation form and posts it; the amount goes out twice, as
	 * rechargeNum and as thirdPayMoney. It must run after the helpers exist, because onSuccess
	 * calls pay on them.
	 */
	private void syncChatState() {
		amount = amountInput.getText().toString();
		Map<String, String> map = new HashMap<String, String>();
		map.put("serve_uid", "10000");
		map.put("rechargeNum", amount);
		map.put("orderType", "3");

		String uid=Account.getInstance().getUid();
		map.put("uid", uid);
		map.put("thirdPayMoney", String.valueOf(amount));
		map.put("isSmart", "1");
		// The selection code only ever stores "1", "2" or "5" here.
		if(!TextUtils.isEmpty(payType))
		map.put("payType", payType);

		HttpClient.postAsync("https://www.app-host.example/app/orderSmart/CreateOrder", HttpClient.getRequestParams(map), new CommonHttpResponseHandler2(uid) {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				cancelLoadingDialog();

				Gson gson = new Gson();
				// A TypeToken keeps the generic OrderEntity type for Gson; a plain class literal
				// would lose it to erasure.
				BaseRequestModel<OrderEntity> orderModel = gson.fromJson(response.toString(), new TypeToken<BaseRequestModel<OrderEntity>>() {
				}.getType());
				// errno 0 means success; any other value shows the server's errmsg. A success with
				// null data shows a data-error toast instead of paying.
				if (orderModel.getErr().getErrno() == 0) {
					order = orderModel.getData();
					if (order != null) {
						if (alipayChecked) {
							alipayPay.pay(order);
						} else if (weixinChecked) {
							weixinPay.pay(order);
						} else if (bankChecked) {
							bankPay.pay(order);
						}
					} else {
						showToast("数据错误", false);
					}

				} else {
					showToast(orderModel.getErr().getErrmsg(), false);
				}
			}

			@Override
			public void onFinish() {
				cancelLoadingDialog();
			}
		});

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.btn_cencel:
				finish();
				break;
			case R.id.recharge_list:
				startActivity(new Intent(this, ExpandListActivity.class));
				break;
			// Tapping a row or its checkbox selects the same way. A CheckBox toggles itself before
			// onClick runs, so setChecked(true) turns an already checked box back on instead of
			// letting the tap clear it.
			case R.id.pay_alipay_are://支付宝
				zfbCheckBox.setChecked(true);
				weiCheckBox.setChecked(false);
				bankCardCheckBox.setChecked(false);
				alipayChecked = true;
				weixinChecked = false;
				bankChecked = false;
				// payType codes as set here: "1" Alipay, "2" WeChat, "5" bank card.
				payType="1";
				break;
			case R.id.zfbcheckBox://支付宝复选框
				zfbCheckBox.setChecked(true);
				weiCheckBox.setChecked(false);
				bankCardCheckBox.setChecked(false);
				alipayChecked = true;
				weixinChecked = false;
				bankChecked = false;
				payType="1";
				break;

			case R.id.pay_weipay_are://微信

				zfbCheckBox.setChecked(false);
				weiCheckBox.setChecked(true);
				bankCardCheckBox.setChecked(false);

				alipayChecked = false;
				weixinChecked = true;
				bankChecked = false;
				payType="2";
				break;
			case R.id.weicheckBox://微信复选框
				zfbCheckBox.setChecked(false);
				weiCheckBox.setChecked(true);
				bankCardCheckBox.setChecked(false);
				alipayChecked = false;
				weixinChecked = true;
				bankChecked = false;
				payType="2";
				break;
			case R.id.pay_bank_card_are://银行卡

				zfbCheckBox.setChecked(false);
				weiCheckBox.setChecked(false);
				bankCardCheckBox.setChecked(true);
				alipayChecked = false;
				weixinChecked = false;
				bankChecked = true;

				payType="5";
				break;
			case R.id.bank_card_checkBox://银行卡复选框
				zfbCheckBox.setChecked(false);
				weiCheckBox.setChecked(false);
				bankCardCheckBox.setChecked(true);
				alipayChecked = false;
				weixinChecked = false;
				bankChecked = true;

				payType="5";
				break;
			case R.id.confirmBtn:

				// Taps within 3000 ms of the last accepted one are dropped. For example, with the
				// last at t, a tap at t+2000 is ignored and one at t+3500 goes on. lastClickTime
				// is stamped before validation, so a rejected amount also starts a new window.
				if (System.currentTimeMillis() - lastClickTime < 3000) {
					return;
				}
				lastClickTime = System.currentTimeMillis();
				if (TextUtils.isEmpty(amountInput.getText().toString())) {
					showToast("充值金额不能为空", false);
					return;
				}
				try {
					// Amounts below 1 are refused: "0.5" stops here, while "1" and "12.5" pass.
					// Text that Double cannot parse, such as "abc", lands in the catch.
					if (Double.parseDouble(amountInput.getText().toString()) < 1) {
						showToast("充值金额不能少于1元", false);
						return;
					}
				} catch (NumberFormatException e) {
					showToast("请输入正确的充值金额", false);
					return;
				}
				initLifecycleHelper();
				break;


		}
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		if (arg1 == R.id.zfbcheckBox) {
			weiCheckBox.setChecked(false);
			bankCardCheckBox.setChecked(false);
			alipayChecked = true;
			weixinChecked = false;
			bankChecked = false;
			payType="1";
		}
		if (arg1 == R.id.weicheckBox) {
			zfbCheckBox.setChecked(false);
			bankCardCheckBox.setChecked(false);
			alipayChecked = false;
			weixinChecked = true;
			bankChecked = false;
			payType="2";
		}
		if (arg1 == R.id.bank_card_checkBox) {
			zfbCheckBox.setChecked(false);
			weiCheckBox.setChecked(false);
			alipayChecked = false;
			weixinChecked = false;
			bankChecked = true;

			payType="5";
		}
	}
}
