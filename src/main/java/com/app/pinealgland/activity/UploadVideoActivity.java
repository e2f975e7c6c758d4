/*
 * Displays a live session's details from intent extras and lets the user request a recording for
 * it, then cancel or submit that recording. Tapping the cover button posts the title to the
 * recording endpoint. Cancel and submit both post to the finish endpoint and are told apart by the
 * type field, which must be set before initLifecycleHelper runs. recordId and recordSuccess gate
 * those two buttons, and onActivityResult sets recordSuccess only when a REQUEST_RECORD result
 * reports that recording started.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.http.HttpClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UploadVideoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeButton;
    private ImageView shootCover;
    private ImageView coverImage;
    private TextView classifyText;
    private EditText startTimeEdit, priceEdit, contentEdit, titleEdit;
    private TextView cancelButton;
    private TextView submitButton;

    private static final int REQUEST_RECORD = 1;
    /**
     * These have the same values as Activity's own RESULT_OK and RESULT_CANCELED (-1 and 0) and
     * are compared with resultCode in onActivityResult.
     */
    private static final int RESULT_OK = -1;//resultCode返回码--成功
    private static final int RESULT_CANCELED = 0;//resultCode返回码--失败
    /**
     * Formats the start time as year, month, day, hours and minutes.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    String videoUrl;
    /**
     * Sent as recId by initLifecycleHelper; while it is null, cancel just closes the screen and
     * submit is refused.
     */
    String recordId;
    /**
     * Set only by a successful recording result; submit requires it together with a non-null
     * recordId.
     */
    private boolean recordSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video);
        syncChatState();
    }

    private void syncChatState() {
        closeButton = (ImageView) findViewById(R.id.iv_colse);
        shootCover = (ImageView) findViewById(R.id.iv_shood_cover);
        coverImage = (ImageView) findViewById(R.id.iv_cover_image);
        classifyText = (TextView) findViewById(R.id.et_people_number);
        startTimeEdit = (EditText) findViewById(R.id.et_start_time);
        titleEdit = (EditText) findViewById(R.id.tv_live_title);
        contentEdit = (EditText) findViewById(R.id.et_content);
        priceEdit = (EditText) findViewById(R.id.et_price);
        cancelButton = (TextView) findViewById(R.id.cancel_cover_viceo);
        submitButton = (TextView) findViewById(R.id.sumbit_cover_viceo);

        titleEdit.setText(getIntent().getStringExtra("title"));
        contentEdit.setText(getIntent().getStringExtra("description"));
        classifyText.setText(getIntent().getStringExtra("classify"));
        priceEdit.setText(getIntent().getStringExtra("price"));

        // The startTime extra is in seconds and is multiplied by 1000 to give Date its
        // milliseconds, so "90" becomes 90000 ms; a missing or non-numeric extra makes parseLong
        // throw here, during onCreate.
        startTimeEdit.setText(sdf.format(new Date(Long.parseLong(getIntent().getStringExtra("startTime")) * 1000)));

        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        shootCover.setOnClickListener(this);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_colse:
                finish();
                break;
            case R.id.iv_shood_cover:
                checkKeyboardHeight();
                break;
            case R.id.cancel_cover_viceo:
                // Without a recordId there is nothing to report, so the screen just closes;
                // otherwise type 1 sends a cancel.
                if (recordId == null)
                    finish();
                else {
                    type = 1;
                    initLifecycleHelper();
                }
                break;
            case R.id.sumbit_cover_viceo:
                // Both checks are needed: recordId shows that a recording was requested, and
                // recordSuccess shows that it actually started.
                if (recordId == null || !recordSuccess) {
                    showToast("还没有录制视频", false);
                    return;
                }
                type = 2;
                initLifecycleHelper();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_RECORD:
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK with no data, or with isStart false, still counts as a failure,
                    // since the user may never have pressed start.
                    if (data != null && data.getBooleanExtra("isStart", false)) {
                        showToast("录制成功", false);
                        recordSuccess = true;
                    } else {
                        showToast("录制失败，可能是您没有点击开始录制", false);
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    showToast("录制失败", false);
                }
                break;
        }
    }

    /**
     * 1 means cancel and 2 means submit; initLifecycleHelper reads it, so callers set it just
     * before calling.
     */
    int type;

    /**
     * 按标题请求录制
     */
    private void checkKeyboardHeight() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("title", titleEdit.getText().toString());
        // Posts asynchronously, and the reply goes to StartLiveCallback.
        HttpClient.postAsync("http://www.service.example/app/live/rec", HttpClient.getRequestParams(params), new StartLiveCallback(this));
    }

    /**
     * 提交录制结果(type: 1取消, 2提交)
     */
    public void initLifecycleHelper() {
        Map<String, String> params = new HashMap<String, String>();
        // liveId comes from the intent's "id" extra; type is sent as its decimal string, for
        // example "2".
        params.put("liveId", getIntent().getStringExtra("id"));
        params.put("recId", recordId);
        params.put("type", type + "");
        HttpClient.postAsync("http://www.service.example/app/live/recFinish", HttpClient.getRequestParams(params), new UploadVideoApplyCallback(this));
    }


}
