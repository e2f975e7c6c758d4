/*
 * Collects a rating and text review about another user for an order. The user (Parcelable),
 * orderId and sid come from intent extras in onCreate, and syncChatState then fills the header
 * from that user and attaches the back and publish listeners. initLifecycleHelper reports
 * RESULT_OK to the caller and closes the screen. The MobclickAgent calls in onResume and onPause
 * are paired for session tracking.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

public class EvaluateActivity extends BaseActivity {

    EditText detailEdit;
    RatingBar ratingBar;

    UserEntity user;
    String orderId;
    private String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        // syncChatState reads this object straight away, so starting the activity without a "user"
        // extra throws NullPointerException.
        user = getIntent().getParcelableExtra("user");
        orderId = getIntent().getStringExtra("orderId");
        sid = getIntent().getStringExtra("sid");
        syncChatState();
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

    private void syncChatState() {
        findViewById(R.id.btnBack).setOnClickListener(new EvaluateBackListener(this));
        detailEdit = (EditText) findViewById(R.id.detailET);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        ((CircleImageView) findViewById(R.id.thumb)).setUrl(user.getPic().getNormal());
        ((TextView) findViewById(R.id.nameLabel)).setText(user.getUsername());

        TextView ageLabel = (TextView) findViewById(R.id.ageLabel);

        ageLabel.setText(user.getAge());
        // Any value other than true picks the girl background, and true picks the boy one.
        if (user.isBoy() == false ){
            ageLabel.setBackgroundResource(R.drawable.sex_girl_bg);
        }else{
            ageLabel.setBackgroundResource(R.drawable.sex_boy_bg);
        }

        findViewById(R.id.btnPublish).setOnClickListener(new EvaluateSubmitListener(this));
    }

    /**
     * Public so that other classes can close the screen with an OK result, which lets the caller
     * tell a finished evaluation apart from a back press.
     */
    public void initLifecycleHelper() {
        setResult(RESULT_OK);
        finish();
    }

}
