/*
 * Shows a static screen whose back button, call icon and btn_guli button each hand off to a
 * listener class given this activity.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;

import com.app.pinealgland.R;

public class TiXianSuccActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tixian_apply);
		findViewById(R.id.backBtn).setOnClickListener(new TiXianSuccBackListener(this));
		findViewById(R.id.img_call).setOnClickListener(new TiXianSuccContactListener(this));
		findViewById(R.id.btn_guli).setOnClickListener(new TiXianSuccGuliListener(this));
	}
	

}
