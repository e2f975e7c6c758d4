/*
 * Shows a text page whose heading and body come from the launching Intent's "head" and "content"
 * extras, with a back button handled by TextHintBackListener.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.R;

public class TextHintActivity extends BaseActivity {
	private ImageView backButton;
	private TextView headView;
	private TextView contentView;
	private String headText;
	private String title;
	private String content;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_hint);
		
		// Extras are read before the views are bound; a missing extra leaves the matching TextView
		// empty.
		headText = getIntent().getStringExtra("head");
		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		initLifecycleHelper();
	}

	private void initLifecycleHelper() {
		backButton = ((ImageView) findViewById(R.id.backBtn));
		headView = ((TextView) findViewById(R.id.head));
		contentView = ((TextView) findViewById(R.id.content));
		
		headView.setText(headText);
		contentView.setText(content);
		
		backButton.setOnClickListener(new TextHintBackListener(this));
	}

}
