/*
 * Edits the spokesman manifesto. The text field is prefilled from the "manifesto" intent extra
 * with the cursor at the end, and a save action in the title bar goes to ManifestoSubmitListener,
 * which holds this activity and can read manifestoEdit.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pinealgland.R;

//代言宣言
public class SpokesmanManifestoActivity extends BaseActivity {

	EditText manifestoEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_spokesman_manifesto);
		initLifecycleHelper();
	}

	private void initLifecycleHelper() {
		findViewById(R.id.btn_back).setOnClickListener(new ManifestoCloseListener(this));

		((TextView)findViewById(R.id.tv_title)).setText("代言宣言");

		manifestoEdit = (EditText) findViewById(R.id.et_manifesto);
		// A missing or empty extra leaves the field blank.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("manifesto"))){
			manifestoEdit.setText(getIntent().getStringExtra("manifesto"));
			// Puts the cursor after the prefilled text so typing continues at the end.
			manifestoEdit.setSelection(manifestoEdit.length());
		}

		TextView rightText = (TextView)findViewById(R.id.tv_right);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("保存");
		rightText.setOnClickListener(new ManifestoSubmitListener(this));
	}
}
