/*
 * Shows a thank-you screen once an evaluation is done. The header back button is hidden, and a
 * visible "完成" text on the right plus a separate tour button take its place, each with its own
 * listener. When any activity started from here returns RESULT_OK, this screen closes as well.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.pinealgland.R;

public class EstimateFinishActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimate_finish);
        initLifecycleHelper();
    }

    /**
     * The title, the hidden back button and the right-hand action all live in the shared header
     * views that this layout includes.
     */
    private void initLifecycleHelper() {
        ((TextView)findViewById(R.id.tv_title)).setText("感谢评价");
        findViewById(R.id.btn_back).setVisibility(View.INVISIBLE);
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("完成");
        tv_right.setOnClickListener(new EstimateFinishListener(this));
        findViewById(R.id.btn_play_tour).setOnClickListener(new GoToGiftListener(this));
    }


    /**
     * requestCode is never checked, so an OK result from any child activity finishes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
