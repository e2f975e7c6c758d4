/*
 * Records a short voice clip, lets the user play it back, and uploads it. The launching intent
 * picks recordState (add, auth or topic answer), which sets maxDuration and later the upload
 * endpoint. checkKeyboardHeight starts VoiceRecorder and keeps its file path. createLoadingDialog
 * stops it and switches the screen from recording to review, with play, save and cancel buttons.
 * startPlayback plays the file through a fresh MediaPlayer prepared asynchronously, and
 * uploadVoice posts the file with the uid; these methods are final and package-private, so the
 * listener classes in this package that the screen creates can reach them.
 */
package com.app.pinealgland.mine.activity;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.FileUtil;
import com.app.pinealgland.utils.RoundProgressBar;
import com.easemob.util.VoiceRecorder;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RecordingActivity extends BaseActivity {

    /**
     * Intent key whose string is sent as num, and only in ACT_ANSWER_VOICE uploads.
     */
    public static final String EXTRAS_VOICE_NUM = "EXTRAS_VOICE_NUM";

    private ImageView cancelImage;

    TextView recordTimeLabel;
    private TextView startRecordBtn;

    VoiceRecorder voiceRecorder;

    RoundProgressBar roundProgress;

    ImageView leftVoice1, leftVoice2, leftVoice3, leftVoice4;

    ImageView rightVoice1, rightVoice2, rightVoice3, rightVoice4;

    ImageView saveImage,// 保存图标
            micStopImage,// 录音暂停图标
            micImage;// 录音开始图标

    /**
     * Each holds 14 drawables: frames 00 to 06, each listed twice, so index i shows frame i / 2
     * (indices 4 and 5 both show 02).
     */
    Drawable[] leftFrames, rightFrames;

    Handler progressHandler = new TextDisplayHandler(this);
    /**
     * Replaced by a new instance on each startPlayback; onKeyDown stops whichever instance is
     * current.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    private double progressSeconds = 0;
    double elapsedSeconds = 0;
    boolean isPlaying = false, isPlaybackReady;
    private boolean isRecording;
    private String voiceFilePath;
    private File voiceFile;
    /**
     * The handler VoiceRecorder is constructed with in initViews.
     */
    private Handler timerHandler = new ImageFlipHandler(this);
    /**
     * recordState values; each picks a duration limit in initLifecycleHelper and an endpoint in
     * uploadVoice.
     */
    public static final int ACT_ADD_AUDIO = 1;// 添加音频
    public static final int ACT_ADD_AUTH_AUDIO = 2;// 认证音频
    public static final int ACT_ANSWER_VOICE = 3;// 话题录音

    /**
     * Stays 0 when the intent carries neither isFromAuth nor ACT_STATE, and no case matches 0.
     */
    int recordState;

    int maxDuration;

    boolean isAuthMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recording);
        initViews();
        initLifecycleHelper();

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

    private void initLifecycleHelper() {

        // isFromAuth takes precedence over ACT_STATE: true gives ACT_ADD_AUTH_AUDIO and false
        // gives ACT_ADD_AUDIO. An ACT_STATE extra is used as given, falling back to ACT_ADD_AUDIO
        // if its value isn't an int.
        if (getIntent().hasExtra("isFromAuth")) {
            recordState = getIntent().getBooleanExtra("isFromAuth", false) ? ACT_ADD_AUTH_AUDIO : ACT_ADD_AUDIO;
        } else if (getIntent().hasExtra("ACT_STATE")) {
            recordState = getIntent().getIntExtra("ACT_STATE", ACT_ADD_AUDIO);
        }

        // The limit is 10 for ACT_ADD_AUDIO and 15 for the other two; an unmatched state leaves
        // maxDuration at 0.
        switch (recordState) {
            case ACT_ADD_AUDIO:
                maxDuration = 10;
                break;
            case ACT_ADD_AUTH_AUDIO:
                maxDuration = 15;
                break;
            case ACT_ANSWER_VOICE:
                maxDuration = 15;
                break;
            default:
                break;
        }

    }

    /**
     * Must run before initLifecycleHelper and before any recording: it binds every view the other
     * methods touch, attaches the two touch listeners, and creates voiceRecorder with
     * timerHandler.
     */
    private void initViews() {
        roundProgress = (RoundProgressBar) findViewById(R.id.roundProgressBar4);

        leftVoice1 = (ImageView) findViewById(R.id.left_voice_1);
        leftVoice1.setBackgroundResource(R.drawable.my_record_animate_01);
        leftVoice2 = (ImageView) findViewById(R.id.left_voice_2);
        leftVoice3 = (ImageView) findViewById(R.id.left_voice_3);
        leftVoice4 = (ImageView) findViewById(R.id.left_voice_4);

        rightVoice1 = (ImageView) findViewById(R.id.right_voice_1);
        rightVoice1.setBackgroundResource(R.drawable.my_record_animate_01);
        rightVoice2 = (ImageView) findViewById(R.id.right_voice_2);
        rightVoice3 = (ImageView) findViewById(R.id.right_voice_3);
        rightVoice4 = (ImageView) findViewById(R.id.right_voice_4);
        saveImage = (ImageView) findViewById(R.id.image_save);
        cancelImage = (ImageView) findViewById(R.id.image_quxiao);
        recordTimeLabel = (TextView) findViewById(R.id.record_time_label);
        startRecordBtn = ((TextView) findViewById(R.id.start_record_btn));
        micImage = (ImageView) findViewById(R.id.mic_image);
        micStopImage = (ImageView) findViewById(R.id.mic_image_jieshu);
        RelativeLayout re = ((RelativeLayout) findViewById(R.id.voice_are));
        re.setOnTouchListener(new OutsideTouchListener(this));
        micImage.setOnTouchListener(new RecordTouchListener(this));

        leftFrames = new Drawable[]{getResources().getDrawable(R.drawable.my_record_animate_00),
                getResources().getDrawable(R.drawable.my_record_animate_00),
                getResources().getDrawable(R.drawable.my_record_animate_01),
                getResources().getDrawable(R.drawable.my_record_animate_01),
                getResources().getDrawable(R.drawable.my_record_animate_02),
                getResources().getDrawable(R.drawable.my_record_animate_02),
                getResources().getDrawable(R.drawable.my_record_animate_03),
                getResources().getDrawable(R.drawable.my_record_animate_03),
                getResources().getDrawable(R.drawable.my_record_animate_04),
                getResources().getDrawable(R.drawable.my_record_animate_04),
                getResources().getDrawable(R.drawable.my_record_animate_05),
                getResources().getDrawable(R.drawable.my_record_animate_05),
                getResources().getDrawable(R.drawable.my_record_animate_06),
                getResources().getDrawable(R.drawable.my_record_animate_06)
        };

        rightFrames = new Drawable[]{getResources().getDrawable(R.drawable.my_record_animate_00),
                getResources().getDrawable(R.drawable.my_record_animate_00),
                getResources().getDrawable(R.drawable.my_record_animate_01),
                getResources().getDrawable(R.drawable.my_record_animate_01),
                getResources().getDrawable(R.drawable.my_record_animate_02),
                getResources().getDrawable(R.drawable.my_record_animate_02),
                getResources().getDrawable(R.drawable.my_record_animate_03),
                getResources().getDrawable(R.drawable.my_record_animate_03),
                getResources().getDrawable(R.drawable.my_record_animate_04),
                getResources().getDrawable(R.drawable.my_record_animate_04),
                getResources().getDrawable(R.drawable.my_record_animate_05),
                getResources().getDrawable(R.drawable.my_record_animate_05),
                getResources().getDrawable(R.drawable.my_record_animate_06),
                getResources().getDrawable(R.drawable.my_record_animate_06)
        };

        voiceRecorder = new VoiceRecorder(timerHandler);
    }

    /**
     * Sets isRecording before starting, then copies the file path VoiceRecorder reports, so
     * playback can use it later.
     */
    final void checkKeyboardHeight() throws IllegalStateException, IOException {
        isRecording = true;
        voiceRecorder.startRecording(null, null, getApplicationContext());
        voiceFilePath = voiceRecorder.getVoiceFilePath();
    }

    /**
     * Ends recording and swaps to review mode. stopRecoding is called only if the recorder still
     * reports recording, so this works whether or not it has already stopped. The play, save and
     * cancel listeners are attached only here, so those buttons respond only after a recording.
     */
    final void createLoadingDialog() {
        isRecording = false;
        if (voiceRecorder.isRecording()) {
            voiceRecorder.stopRecoding();
        }
        startRecordBtn.setText("点击试听");
        leftVoice1.setVisibility(View.GONE);
        leftVoice2.setVisibility(View.GONE);
        leftVoice3.setVisibility(View.GONE);
        leftVoice4.setVisibility(View.GONE);

        rightVoice1.setVisibility(View.GONE);
        rightVoice2.setVisibility(View.GONE);
        rightVoice3.setVisibility(View.GONE);
        rightVoice4.setVisibility(View.GONE);
        saveImage.setVisibility(View.VISIBLE);
        cancelImage.setVisibility(View.VISIBLE);
        micImage.setVisibility(View.GONE);
        micStopImage.setVisibility(View.VISIBLE);
        micStopImage.setOnClickListener(new PlayPauseListener(this));
        saveImage.setOnClickListener(new StopClickListener(this));
        cancelImage.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Stops playback on any key, including back, before the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        mediaPlayer.stop();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * isPlaying and the pause icon are set before preparation starts. The existing player is
     * stopped, released and swapped for a new one, because a MediaPlayer accepts a data source
     * only in its idle state. With an empty path nothing is prepared, so the prepared listener has
     * nothing to report.
     */
    final void startPlayback() {
        isPlaying = true;
        micStopImage.setImageResource(R.drawable.image_zantin);
        if (mediaPlayer.isPlaying() || mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
        }
        try {
            if (!TextUtils.isEmpty(voiceFilePath)) {
                mediaPlayer.setDataSource(voiceFilePath);
                mediaPlayer.prepareAsync();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this));
    }

    /**
     * Shows a non-cancelable dialog and builds the form: uid, plus num for ACT_ANSWER_VOICE, with
     * the recorder's file attached as audio. It then posts to the endpoint chosen by recordState,
     * and RecordUploadCallback receives the result.
     */
    final void uploadVoice() {

        Map<String, String> map = new HashMap<String, String>();

        showLoadingDialogNoCancel("录音上传中");
        map.put("uid", Account.getInstance().getUid());
        if (recordState == ACT_ANSWER_VOICE) {
            map.put("num", getIntent().getStringExtra(EXTRAS_VOICE_NUM));
        }

        // The path is read again from voiceRecorder here, not from voiceFilePath.
        File voiceFile = FileUtil.getFilePath(voiceRecorder.getVoiceFilePath());
        RequestParams params = HttpClient.getRequestParams(map);
        try {
            params.put("audio", voiceFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        String api = null;
        // Each of the three states maps to its own endpoint; any other value leaves api null.
        switch (recordState) {
            case ACT_ADD_AUDIO:
                api = "https://www.app-host.example/app/voice/introVoice";
                break;
            case ACT_ADD_AUTH_AUDIO:
                api = "https://www.app-host.example/app/voice/voiceVerify";
                break;
            case ACT_ANSWER_VOICE:
                api = "https://www.app-host.example/app/newUser/answerVoice";
                break;
            default:
                break;
        }

        HttpClient.postAsync(api, params, new RecordUploadCallback(this));
    }
}
