/*
 * Records a voice take through VoiceRecorder, lets the user play it back with a MediaPlayer built
 * on first use, then uploads the file with its length in whole seconds. The listeners set up in
 * onCreate each hold this activity and drive it through its package-private fields and methods. As
 * a result, voicePath, recordStartTime, recording and mediaPlayer are state shared between them. A
 * take has to be started with startRecording before it can be played or sent. Each new take throws
 * away the old player, so playback never stays tied to an earlier file.
 */
package com.app.pinealgland.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.easemob.util.VoiceRecorder;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * "Find someone" by voice (job 8): hold to record 5 to 60 seconds, listen to the take, then send
 * it to search/searchSyn. The raw answer goes back to the caller as the "response" extra of
 * RESULT_OK. A touch outside the panel closes the screen.
 */
public class SearchPersonVoiceActivity extends BaseActivity {

    /**
     * Built on the first play and kept between taps so playback can resume; null means the next
     * play has to prepare the current file from scratch.
     */
    MediaPlayer mediaPlayer;
    ImageView playImage;
    /** True while the record button is held. */
    boolean recording;
    /** Length of the current take in ms, kept up to date by VoiceTimerTask. */
    double recordStartTime;
    VoiceRecorder voiceRecorder;
    TextView recordTimeView;
    Handler handler;

    private View recordButton;
    private View reviewLayout;
    private String voicePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_person_voice);
        handler = new VoiceTimeHandler(this);
        voiceRecorder = new VoiceRecorder(new Handler());

        recordTimeView = (TextView) findViewById(R.id.tv_voice_search_time);
        playImage = (ImageView) findViewById(R.id.iv_voice_search_play);
        recordButton = findViewById(R.id.iv_voice_search_record);
        reviewLayout = findViewById(R.id.ll_voice_search_review);

        findViewById(R.id.rl_voice_search_root).setOnTouchListener(new OutsideTouchListener(this));
        findViewById(R.id.iv_voice_search_close).setOnClickListener(new CloseClickListener(this));
        recordButton.setOnTouchListener(new VoiceRecordTouchListener2(this));
        playImage.setOnClickListener(new PlayPauseClickListener2(this));
        findViewById(R.id.tv_voice_search_send).setOnClickListener(new StopClickListener(this));
    }

    /**
     * A new take: drops the previous one and its player.
     */
    void startRecording() throws IOException {
        // The player is released first because a player prepared on the previous file would
        // otherwise resume the old take after voicePath changes.
        releasePlayer();
        reviewLayout.setVisibility(View.GONE);
        recordStartTime = 0;
        // A null path means the recorder created no file, so recording is cleared and the
        // IOException lets the caller react.
        voicePath = voiceRecorder.startRecording(null, Account.getInstance().getUid(), this);
        if (voicePath == null) {
            recording = false;
            throw new IOException("voice file not created");
        }
    }

    /**
     * The take is long enough: offers to listen to it and to search with it.
     */
    void createLoadingDialog() {
        reviewLayout.setVisibility(View.VISIBLE);
        playImage.setImageResource(R.drawable.image_jieshu);
    }

    /**
     * Plays the take from the start, or resumes it after a pause.
     */
    void checkKeyboardHeight() {
        // There is nothing to play before the first successful take.
        if (voicePath == null) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            try {
                mediaPlayer.setDataSource(voicePath);
                // prepareAsync returns before the file is ready, so nothing is started here; the
                // prepared listener set above is notified once preparation finishes.
                mediaPlayer.prepareAsync();
            } catch (IOException | IllegalArgumentException | IllegalStateException e) {
                e.printStackTrace();
                showToast("无法播放录音", false);
                // A failed setup drops the half-built player so the next tap starts over, and the
                // early return leaves the icon unchanged.
                releasePlayer();
                return;
            }
        } else {
            // Later taps resume the existing player from where it paused.
            mediaPlayer.start();
        }
        playImage.setImageResource(R.drawable.record_pause);
    }

    /**
     * Sends the take with its length.
     */
    void searchByVoice() {
        // recordStartTime is in milliseconds, so anything under 5000 (five seconds) is refused, as
        // is a missing take.
        if (voicePath == null || recordStartTime < 5000) {
            showToast("录音时间少于5秒", false);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", Account.getInstance().getUid());
        // The length is truncated to whole seconds, so 12,800 ms is sent as 12.
        map.put("voiceTotal", String.valueOf((long) (recordStartTime / 1000)));
        RequestParams params = HttpClient.getRequestParams(map);
        try {
            // The file is added separately because the map holds only strings; a missing file
            // stops here, before the loading dialog appears.
            params.put("voice", new File(voicePath));
        } catch (FileNotFoundException e) {
            showToast("录音文件不存在", false);
            return;
        }
        showLoadingDialog();
        HttpClient.postAsync("http://www.counsel-app.example/app/search/searchSyn", params, new VoiceUploadCallback(this));
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared and a take still in progress is discarded rather than kept, and the
        // player is freed before the activity goes away.
        recording = false;
        if (voiceRecorder.isRecording()) {
            voiceRecorder.discardRecording();
        }
        releasePlayer();
        super.onDestroy();
    }
}
