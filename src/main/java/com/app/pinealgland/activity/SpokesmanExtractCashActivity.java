/*
 * Collects an account number, a name and an amount for a spokesman withdrawal, and shows the money
 * extra from SpokesmanActivity in the amount hint. The back and confirm buttons are handled by
 * listener classes that each hold this activity.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pinealgland.R;

public class SpokesmanExtractCashActivity extends BaseActivity {

	EditText alipayNumEdit;
	EditText nameEdit;
	EditText amountEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spokesman_extract_cash);
		initLifecycleHelper();
	}

	private void initLifecycleHelper() {
		((TextView) findViewById(R.id.tv_title)).setText("");
		alipayNumEdit = (EditText) findViewById(R.id.et_alipay_num);
		nameEdit = (EditText) findViewById(R.id.et_name);
		amountEdit = (EditText) findViewById(R.id.et_can_transfer_num);
		amountEdit.setHint("本次最多可转出"
				+ getIntent().getStringExtra("money") + "");
		findViewById(R.id.btn_back).setOnClickListener(
				new ExtractCashBackClickListener(this));
		findViewById(R.id.btn_confirm).setOnClickListener(
				new ExtractCashSubmitListener(this));
	}
}
