/*
 * Lets the user edit one piece of text and hands it back to the caller through setResult. onCreate
 * reads the extras, caps the input length and fills the field. The TextWatcher keeps the word
 * counter current, and the save and back buttons end the screen with or without a result.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 编辑一段文字（个人简介、直播标题、直播介绍）。传入 "content"、"title"（空则为“个人简介”）、
 * "textNum"（字数上限）；保存时以 RESULT_OK 返回 "result"。
 */
public class IntroductionActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * Used when the caller passes no textNum extra.
     */
    private static final int DEFAULT_TEXT_NUM = 200;

    private EditText contentEdit;
    private TextView wordCountText;
    private int textNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction_edit);

        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        textNum = getIntent().getIntExtra("textNum", DEFAULT_TEXT_NUM);

        ((TextView) findViewById(R.id.introduction_title)).setText(TextUtils.isEmpty(title) ? "个人简介" : title);
        findViewById(R.id.consultant_introduction_back).setOnClickListener(this);
        findViewById(R.id.introduction_save).setOnClickListener(this);
        wordCountText = (TextView) findViewById(R.id.introduction_num_of_word);
        contentEdit = (EditText) findViewById(R.id.et_intro);
        // The filter also applies to the setText below, so an incoming text longer than textNum is
        // cut to textNum characters.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textNum)});
        // Added before setText so the counter is filled for the initial text too; for example, a
        // 37-character text shows "37/200" with the default limit.
        contentEdit.addTextChangedListener(this);
        contentEdit.setText(content == null ? "" : content);
        // Puts the cursor after the last character.
        contentEdit.setSelection(contentEdit.getText().length());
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.consultant_introduction_back:
                // Cancelling sends no data back.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.introduction_save:
                Intent intent = new Intent();
                // Leading and trailing whitespace is dropped from the returned text, while the
                // counter counted it.
                intent.putExtra("result", contentEdit.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        wordCountText.setText(s.length() + "/" + textNum);
    }
}
