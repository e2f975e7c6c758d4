/*
 * Edits one text value and hands it back to the caller as the "result" extra. The value is a
 * price, or a duration when a non-empty "time" extra is present. Leaving by the back icon or the
 * hardware back key also finishes with RESULT_OK, but with an empty Intent. Callers must therefore
 * tell a cancel from a commit by whether "result" is present, not by the result code.
 */
package com.app.pinealgland.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class PriceActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private EditText priceInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultant_price);
        initLifecycleHelper();
        // The initial text comes from the "price" extra in both modes. Only the hint and the title
        // change for the duration mode.
        String price = this.getIntent().getStringExtra("price");
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra("time"))) {
            priceInput.setHint("请输入时长");
            titleView.setText("修改时长");
        }
        priceInput.setText(price);
        // Places the cursor after the prefilled text. The length is read after setText, so it
        // matches what is shown.
        priceInput.setSelection(priceInput.getText().length());
    }

    private void initLifecycleHelper() {

        titleView = (TextView) this.findViewById(R.id.textView1);
        TextView commitBtn = (TextView) this.findViewById(R.id.listen_commitBtn);
        priceInput = (EditText) this.findViewById(R.id.edit_topic);
        ImageView backBtn = (ImageView) this.findViewById(R.id.consultant_topic_back);
        backBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        syncChatState();
    }

    private void syncChatState() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.consultant_topic_back:
                this.setResult(Activity.RESULT_OK, new Intent());
                this.finish();
                break;
            case R.id.listen_commitBtn:
                // Only emptiness is checked, so any non-empty text, numeric or not, is returned as
                // it is.
                if (TextUtils.isEmpty(priceInput.getText().toString())) {
                    showToast("价格不能为空", false);
                } else {
                    Intent data = new Intent();
                    data.putExtra("result", priceInput.getText().toString());
                    this.setResult(Activity.RESULT_OK, data);
                    this.finish();
                }
                break;

            default:
                break;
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

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // Back is consumed here by returning true, so the default finish is replaced by one that
        // sets an empty RESULT_OK. Other keys go to the base class.
        if (KeyCode == KeyEvent.KEYCODE_BACK) {
            this.setResult(Activity.RESULT_OK, new Intent());
            this.finish();
            return true;
        } else {
            return super.onKeyDown(KeyCode, event);
        }
    }

}
