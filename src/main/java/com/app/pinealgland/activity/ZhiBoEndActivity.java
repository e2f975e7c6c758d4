/*
 * Summary screen shown after a live session, with viewer, like and duration figures taken from the
 * launch intent. Viewers who arrive from watching get a rating bar and a comment box, and their
 * input is posted as a review. For other callers those inputs are hidden and the button is
 * relabelled. Back always opens the main screen and finishes this one.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.DateUtil;
import com.app.pinealgland.utils.ToastUtils;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class ZhiBoEndActivity extends BaseActivity {
    private Button homeButton;
    private TextView viewersText,durationText,praiseText;
    private EditText introEdit;
    private RatingBar ratingBar;
    String source,duration;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_bo_end);
        // f() must run first because e() and initLifecycleHelper use the views it looks up.
        f();
        e();
        source=this.getIntent().getStringExtra("from");
        // When the viewer comes from watching, the duration extra is a count of seconds that is
        // parsed and formatted; otherwise it is shown as given. A missing or non-numeric seconds
        // value throws here.
        if(source!=null&&source.equals("zhiboWatch")){
            duration=DateUtil.secToTime(Integer.parseInt(getIntent().getStringExtra("duration")));
        }
        else {
            initLifecycleHelper();
            duration=this.getIntent().getStringExtra("duration");
        }
        durationText.setText("课程时长:"+duration);
    }

    private void initLifecycleHelper() {
        introEdit.setVisibility(View.GONE);
        ratingBar.setVisibility(View.GONE);
        homeButton.setText("返回首页");
    }


    private void e() {
        homeButton.setOnClickListener(new ZhiBoEndButtonListener(this));
    }

    private void f() {
        homeButton =(Button)findViewById(R.id.btn_back_home_page);
        viewersText=(TextView)findViewById(R.id.tv_zhibo_look);
        durationText=(TextView)findViewById(R.id.tv_zhibo_time);
        praiseText=(TextView)findViewById(R.id.tv_zhibo_praise);
        introEdit =(EditText)findViewById(R.id.edit_introduction);
        ratingBar=(RatingBar)findViewById(R.id.rating_bar);

        viewersText.setText("观看人数:"+this.getIntent().getStringExtra("clickNum"));
        praiseText.setText("点赞数:"+this.getIntent().getStringExtra("praiseNum"));

    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    final void createLoadingDialog() {
        if(ratingBar.getRating()==0){
            ToastUtils.showShortToast(this,"请打分！");
        }
        else{
            // Stars are doubled into the score, so 3.5 stars is sent as "7.0"; a zero rating only
            // shows a toast and sends nothing.
            String score=String.valueOf(ratingBar.getRating()*2);
            Map<String, String> map =new HashMap<>();
            map.put("uid", Account.getInstance().getUid());
            map.put("detail",introEdit.getText().toString());
            map.put("score",score);
            map.put("live_uid",getIntent().getStringExtra("live_uid"));
            map.put("liveId",getIntent().getStringExtra("liveId"));
            RequestParams params= HttpClient.getRequestParams(map);
            // The loading dialog appears before the asynchronous post, and the response goes to
            // ZhiBoEndCallback.
            showLoadingDialog();
            HttpClient.postAsync("http://www.backend.example/app/live/addComment", params, new ZhiBoEndCallback(this));
        }

    }
}
