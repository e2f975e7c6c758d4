/*
 * Builds its three children in code and drives the QkVideoView passed to attach: a play tap calls
 * the view's start or pause, and the view calls updatePlayState back so the icon follows. The
 * finished flag joins the end states to the hide timer: while it is set, the posted hide task
 * leaves the bar shown, and playing again clears it. The full-screen broadcast names the app's own
 * package.
 */
package com.app.pinealgland.zhibowatch.widget.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 视频下方的控制条：播放/暂停、状态文字和全屏按钮。全屏按钮发出 "zhibo_full_screen" 广播，由宿主界面切换横竖屏；
 * 触摸视频时显示，几秒后自动隐藏(直播结束或播放完毕后一直显示)。
 */
public class MyMediaController extends LinearLayout {

    public static final String ACTION_FULL_SCREEN = "zhibo_full_screen";

    /** setFullButtonImage：1 普通(按钮为"全屏")，2 全屏中(按钮为"退出全屏") */
    public static final int FULL_BUTTON_ENTER = 1;
    public static final int FULL_BUTTON_EXIT = 2;

    /**
     * Every show() restarts this 3 s countdown, so the bar hides 3 s after the last touch or tap.
     */
    private static final long SHOW_TIMEOUT_MS = 3000;

    /**
     * Used for the package name and to send the broadcast; the constructor's context only builds
     * the child views.
     */
    private final Activity activity;
    private final ImageButton playButton;
    private final TextView statusText;
    private final ImageButton fullButton;
    private QkVideoView videoView;
    /**
     * Set by onLiveFinished and onVideoComplete; cleared by attach and by starting play in
     * togglePlay.
     */
    private boolean finished;

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            if (!finished) {
                setVisibility(View.GONE);
            }
        }
    };

    /** activity：宿主界面，全屏广播由它发出 */
    public MyMediaController(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Half-transparent black: alpha 0x80 is 128 of 255.
        setBackgroundColor(0x80000000);

        playButton = new ImageButton(context);
        playButton.setBackgroundColor(Color.TRANSPARENT);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setContentDescription("播放");
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        addView(playButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        statusText = new TextView(context);
        statusText.setTextColor(Color.WHITE);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Width 0 with weight 1 lets the text take all the space the two buttons leave.
        addView(statusText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        fullButton = new ImageButton(context);
        fullButton.setBackgroundColor(Color.TRANSPARENT);
        fullButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ACTION_FULL_SCREEN);
                // setPackage limits delivery to receivers in this app.
                intent.setPackage(MyMediaController.this.activity.getPackageName());
                MyMediaController.this.activity.sendBroadcast(intent);
            }
        });
        addView(fullButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setFullButtonImage(FULL_BUTTON_ENTER);
    }

    /** 放到视频view的下沿 */
    void attach(QkVideoView view) {
        videoView = view;
        // Added only once; a later attach, even for another view, only rebinds videoView and
        // resets the state below.
        if (getParent() == null && view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            // In a FrameLayout, bottom gravity overlays the bar on the video's lower edge; a
            // RelativeLayout aligns it to the video's bottom, which needs an id.
            if (parent instanceof FrameLayout) {
                parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            } else if (parent instanceof RelativeLayout && view.getId() != View.NO_ID) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_BOTTOM, view.getId());
                parent.addView(this, lp);
            } else {
                // Other parents, and a RelativeLayout whose video has no id, get the bar next in
                // child order after the video; where it lands depends on that parent.
                parent.addView(this, parent.indexOfChild(view) + 1,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // Resets the end state, so a reused controller can play and hides again.
        finished = false;
        statusText.setText("");
        playButton.setVisibility(View.VISIBLE);
        updatePlayState();
        show();
    }

    private void togglePlay() {
        if (videoView == null) {
            return;
        }
        // videoView.isPlaying also counts a start still waiting for preparation, so a tap while
        // loading pauses.
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            // Clears finished so the hide timer works again; after onLiveFinished, the play button
            // is gone, so this branch is reached only after completion.
            finished = false;
            statusText.setText("");
            videoView.start();
        }
        // The icon changes through the view's start or pause calling updatePlayState, while show
        // restarts the timer.
        show();
    }

    void updatePlayState() {
        // Called by QkVideoView after start, pause and stopPlayback, and by attach.
        boolean playing = videoView != null && videoView.isPlaying();
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        playButton.setContentDescription(playing ? "暂停" : "播放");
    }

    /** 显示几秒后自动隐藏 */
    public void show() {
        setVisibility(View.VISIBLE);
        // Removing first leaves a single pending hide, so repeated calls postpone the hide rather
        // than stack up.
        removeCallbacks(hideTask);
        postDelayed(hideTask, SHOW_TIMEOUT_MS);
    }

    public void setFullButtonImage(int state) {
        // Any value other than FULL_BUTTON_EXIT shows the enter image.
        if (state == FULL_BUTTON_EXIT) {
            fullButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            fullButton.setContentDescription("退出全屏");
        } else {
            fullButton.setImageResource(android.R.drawable.ic_menu_zoom);
            fullButton.setContentDescription("全屏");
        }
    }

    /** 直播已结束：不能再播放 */
    public void onLiveFinished() {
        finished = true;
        statusText.setText("直播已结束");
        // Only attach makes the play button visible again.
        playButton.setVisibility(View.GONE);
        // A later show() posts hideTask again, but the task does nothing while finished is set.
        removeCallbacks(hideTask);
        setVisibility(View.VISIBLE);
    }

    /** 播放完毕：可以点播放重看 */
    public void onVideoComplete() {
        finished = true;
        statusText.setText("播放完毕");
        // The play button stays visible and shows the play state, so a tap replays.
        updatePlayState();
        removeCallbacks(hideTask);
        setVisibility(View.VISIBLE);
    }
}
