/*
 * Shows one help request (a "demand") with a header row and a paged comment list, and lets the
 * user answer it with a text comment or a recorded voice comment that can carry a price. The
 * request's fields come from intent extras or, when the intent has the fromSystem flag, from a
 * server lookup that fills the same fields before initServices runs. initServices binds the audio
 * service and calls bindViews, which reads those fields, so they must be set before it runs.
 * Whether the viewer owns the request (demandUid equals the account uid) decides the bottom menu
 * actions and the header. Voice playback for both the local preview and list rows goes through the
 * one shared mediaPlayer.
 */
package com.app.pinealgland.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.common.dialog.CommonDialog;
import com.app.pinealgland.common.dialog.PGAlertDialog;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.data.service.AudioPlayService;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentBundle;
import com.app.pinealgland.entity.Question;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.HttpResponseHandler;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.DataUtil;
import com.app.pinealgland.utils.DisplayUtil;
import com.app.pinealgland.utils.FileUtil;
import com.app.pinealgland.utils.GuobiPayHelper;
import com.app.pinealgland.utils.SerializeUtil;
import com.app.pinealgland.utils.ShareHelper;
import com.app.pinealgland.utils.ToastUtils;
import com.app.pinealgland.widget.CircleImageView;
import com.app.pinealgland.widget.CircleProgressView;
import com.app.pinealgland.widget.XCRoundRectImageView;
import com.easemob.util.VoiceRecorder;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeedDetailActivity extends BaseActivity implements View.OnClickListener {
    EditText commentInput;
    Button releaseButton;
    RelativeLayout topUserLayout;
    CircleImageView userPic;
    TextView userName;
    TextView timeText;
    TextView followButton;
    RelativeLayout rootBgLayout;
    LinearLayout bottomLayout;
    TextView bottomAction1;
    TextView bottomAction2;
    TextView bottomAction3;
    TextView bottomAction4;
    ImageView voiceModeButton;
    RelativeLayout contentLayout;
    TextView recordTimeText;
    LinearLayout guobiLayout;
    ImageView guobiIcon;
    TextView guobiText;
    ImageView micImage;
    TextView msgText;
    TextView recordCancelButton;
    TextView recordSubmitButton;
    CircleProgressView playProgressView;
    RelativeLayout moneyBgLayout;
    LinearLayout moneyDialogLayout;
    EditText moneyEdit;
    Button moneyYesButton;
    Button moneyNoButton;
    /**
     * Reused as a carrier object: fillSubmitDemand writes the current user's comment into it and
     * copyDemand writes a tapped comment into its reply, and the whole bundle is passed to
     * ReleaseReplyActivity as the "demand" extra.
     */
    CommentBundle demand;
    String demandId;
    String demandUid;
    String demandUsername;
    String demandContent;
    String topicType;
    String respondNum;
    String demandPic;
    /**
     * Solved flag as the server sends it; "1" blocks both text and voice submission, bindViews and
     * the header row read it, and refreshDemands overwrites it with the latest value.
     */
    String isSolved;
    String demandPrice;
    String addTime;
    /**
     * Sent as reply_id with every comment; "0" means a top-level comment, and tapping a row's
     * reply area sets it to that comment's id.
     */
    String replyId = "0";
    /**
     * "0" means the viewer does not follow the request owner; any other value means they do, and
     * the follow button sends a different request for each case.
     */
    String followState = "0";
    /**
     * Tracks whether the voice panel (contentLayout) is open; the voice mode button toggles it,
     * and record_cancel or a successful text submit closes it.
     */
    boolean voiceMode;
    CommentAdapter commentAdapter;
    AnimationDrawable voiceAnimation;
    /**
     * Recording length in milliseconds; set when the mic is released, cleared to 0 on cancel or
     * successful submit, and divided by 1000 when sent so the server gets whole seconds.
     */
    long voiceDuration;
    boolean voiceFlag;
    VoiceRecorder voiceRecorder;
    /**
     * A single player shared by the local recording preview and list-row playback; playVoice stops
     * and resets it before each new source, so starting one sound always ends the other.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Adapter position of the row whose voice icon should animate; -1 means none, and the row's
     * own delayed runnable puts it back to -1 once the clip length has passed.
     */
    int playingPosition = -1;
    AudioPlayService audioPlayService;
    /**
     * True only between onServiceConnected and onServiceDisconnected or onDestroy, so onDestroy
     * unbinds at most once.
     */
    boolean serviceBound = false;
    PullToRefreshListView commentListView;
    ImageView backButton;
    TextView titleText;
    ImageView dotButton;
    /**
     * Hides the header row's progress bar once true; initLifecycleHelper and refreshDemands set it
     * and then call notifyDataSetChanged so the header is rebound.
     */
    boolean loadingHidden;
    /**
     * Holds the pixel size the header images use; bindViewHolder sets it from
     * DisplayUtil.getScreenWidth on every bind.
     */
    private int screenHeight;
    /**
     * Path of the most recent recording, captured right after recording starts; used by the
     * preview button and by fillSubmitDemand.
     */
    private String voiceFilePath;
    /**
     * Keeps a reference to the service once it binds; audioPlayService stays null until
     * onServiceConnected runs, which onStop checks for.
     */
    private ServiceConnection audioServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            AudioPlayService.LocalBinder b = (AudioPlayService.LocalBinder) iBinder;
            audioPlayService = b.getService();
            serviceBound = true;
        }

        public void onServiceDisconnected(ComponentName componentName) {
            serviceBound = false;
        }
    };
    /**
     * Passed to commentAdapter.refleshAsync whenever the list is reloaded, on pull-down and after
     * another user's successful submit.
     */
    PagedListAdapter.PageLoadListener commentItemListener = new NeedRefreshListener(this);
    /**
     * Message what 1 plays a URL as a list-row clip; senders remove any pending what 1 first and
     * delay 500 ms, so rapid taps keep only the last request.
     */
    Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj carries the address of the voice comment to play
                    playVoice((String) msg.obj, false);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Price chosen for the voice comment as typed text, "0" by default; record_sumbit requires it
     * non-empty and at least zero, and cancel or a successful voice submit resets it to "0".
     */
    String guobiPrice = "0";
    private GoogleApiClient googleApiClient;

    /**
     * Posts a runnable on a Handler created on the main thread that sets loadingHidden and rebinds
     * the list, which drops the header row's progress bar.
     */
    public void initLifecycleHelper() {
        new Handler().postAtTime(new Runnable() {
            public void run() {
                loadingHidden = true;
                commentAdapter.notifyDataSetChanged();
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_detail);
        demand = new CommentBundle();
        if (getIntent().getBooleanExtra("fromSystem", false)) {
            loadDemandDetail(getIntent().getStringExtra(""));
        } else {
            readIntentExtras();
            initServices();
        }
    }

    /**
     * Order matters: the recorder and service binding come first, then bindViews, which wires
     * listeners that use voiceRecorder and the adapter.
     */
    final void initServices() {
        voiceRecorder = new VoiceRecorder(new Handler());
        bindService(AudioPlayService.createIntent(this), audioServiceConnection, Context.BIND_AUTO_CREATE);
        bindViews();
        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Fetches the request by id and copies every field from the response's data object into the
     * activity, then calls initServices; any exception, such as a missing data object, shows a
     * toast and closes the screen, and an array response is only logged.
     */
    private void loadDemandDetail(String demandId) {
        Map<String, String> map = new HashMap<>();
        map.put("", demandId);
        AppLogger.error(map.toString());
        HttpClient.postAsync("", HttpClient.getRequestParams(map), new HttpResponseHandler() {
            public void onSuccess(int statusCode, JSONObject object) {
                try {
                    Question demand2 = new Question();
                    demand2.fromJson(object.getJSONObject("data"));
                    NeedDetailActivity.this.demandId = demand2.getId();
                    demandUid = demand2.getUid();
                    demandUsername = demand2.getUsername();
                    demandContent = demand2.getContent();
                    topicType = demand2.getTopic();
                    respondNum = demand2.getRespondNum();
                    demandPic = demand2.getPic();
                    isSolved = demand2.getIsSolve();
                    demandPrice = demand2.getPrice();
                    addTime = demand2.getAddTime();
                    replyId = "0";
                    // Keeps the current followState when the response has no isFocus key.
                    followState = object.getJSONObject("data").optString("isFocus", followState);

                    initServices();
                } catch (Exception e) {
                    ToastUtils.showShortToast(NeedDetailActivity.this, "");
                    finish();
                }
            }

            public void onSuccess(int statusCode, JSONArray array) {
                AppLogger.error(array.toString());
            }
        });
    }

    /**
     * Absent extras leave fields null; bindViews needs demandUid, isSolved and, for other users'
     * requests, a numeric addTime, so callers must supply them.
     */
    private void readIntentExtras() {
        demandId = getIntent().getStringExtra("");
        demandUid = getIntent().getStringExtra("uid");
        demandUsername = getIntent().getStringExtra("username");
        demandContent = getIntent().getStringExtra("content");
        topicType = getIntent().getStringExtra("topicType");
        respondNum = getIntent().getStringExtra("respondNum");
        demandPic = getIntent().getStringExtra("");
        isSolved = getIntent().getStringExtra("isSolve");
        demandPrice = getIntent().getStringExtra("price");
        addTime = getIntent().getStringExtra("addTime");
    }

    /**
     * Needs the service already connected, because audioPlayService is null until
     * onServiceConnected runs.
     */
    public void syncChatState() {
        audioPlayService.stop();
    }

    /**
     * Chooses the follow button label from followState using the same "0" test as the button's
     * click handling.
     */
    final void updateFollowText() {
        if (followState.equals("0")) {
            followButton.setText("");
        } else {
            followButton.setText("");
        }
    }


    @Override
    protected void onDestroy() {
        // Unbinding a connection that is not bound throws IllegalArgumentException, so the flag
        // guards it and is cleared afterwards.
        super.onDestroy();
        if (serviceBound) {
            unbindService(audioServiceConnection);
            serviceBound = false;
        }
    }

    /**
     * Looks up every view, then configures the page by ownership: the owner gets no top user bar
     * and sees bottom1 only while the request is unsolved; other users see the owner's avatar,
     * name and formatted time.
     */
    private void bindViews() {
        moneyBgLayout = (RelativeLayout) findViewById(R.id.bg_layout);
        moneyDialogLayout = (LinearLayout) findViewById(R.id.dialog_monry);
        moneyEdit = (EditText) findViewById(R.id.dialog_et_money);
        moneyYesButton = (Button) findViewById(R.id.dialog_monry_yes);
        moneyNoButton = (Button) findViewById(R.id.dialog_monry_no);
        playProgressView = (CircleProgressView) findViewById(R.id.iv_play);
        recordTimeText = (TextView) findViewById(R.id.tv_record_time);
        guobiLayout = (LinearLayout) findViewById(R.id.rl_guobi);
        guobiIcon = (ImageView) findViewById(R.id.iv_guobi);
        guobiText = (TextView) findViewById(R.id.tv_guobi);
        micImage = (ImageView) findViewById(R.id.mic_image);
        msgText = (TextView) findViewById(R.id.tv_msg);
        recordCancelButton = (TextView) findViewById(R.id.record_cancel);
        recordSubmitButton = (TextView) findViewById(R.id.record_sumbit);
        voiceModeButton = (ImageView) findViewById(R.id.btn_set_mode_voice);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        topUserLayout = (RelativeLayout) findViewById(R.id.top_user);
        rootBgLayout = (RelativeLayout) findViewById(R.id.root_bg);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        bottomAction1 = (TextView) findViewById(R.id.bottom1);
        bottomAction2 = (TextView) findViewById(R.id.bottom2);
        bottomAction3 = (TextView) findViewById(R.id.bottom3);
        bottomAction4 = (TextView) findViewById(R.id.bottom4);
        commentListView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        backButton = (ImageView) findViewById(R.id.backBtn);
        titleText = (TextView) findViewById(R.id.textView1);
        dotButton = (ImageView) findViewById(R.id.dot_1);
        commentInput = (EditText) findViewById(R.id.ed_comment);
        releaseButton = (Button) findViewById(R.id.btn_release);
        userPic = (CircleImageView) findViewById(R.id.userPic);
        userName = (TextView) findViewById(R.id.userName);
        timeText = (TextView) findViewById(R.id.tvTime);
        followButton = (TextView) findViewById(R.id.btnGuanzhu);
        if (demandUid.equals(Account.getInstance().getUid())) {
            topUserLayout.setVisibility(View.GONE);
            titleText.setText("");
            bottomAction2.setText("");
            bottomAction3.setText("");
            bottomAction4.setText("");
            if (isSolved.equals("0")) {
                bottomAction1.setVisibility(View.VISIBLE);
                bottomAction1.setText("");
            } else {
                bottomAction1.setVisibility(View.GONE);
            }
        } else {
            titleText.setText("");
            topUserLayout.setVisibility(View.VISIBLE);
            Picasso.with(this).load(User.getUserPic(demandUid, "")).into(userPic);
            // addTime must be a numeric string here, or Long.parseLong throws.
            timeText.setText(DataUtil.getStandardDate(Long.parseLong(addTime)));
            userName.setText(demandUsername);
            bottomAction1.setText("");
            bottomAction2.setText("");
            bottomAction3.setText("");
            bottomAction4.setText("");
        }
        voiceModeButton.setVisibility(View.VISIBLE);
        // Drawable alpha runs from 0 to 255, so 100 leaves the top bar background about 39%
        // opaque.
        topUserLayout.getBackground().setAlpha(100);
        backButton.setOnClickListener(this);
        voiceModeButton.setOnClickListener(this);
        rootBgLayout.setOnClickListener(this);
        bottomAction1.setOnClickListener(this);
        bottomAction2.setOnClickListener(this);
        bottomAction3.setOnClickListener(this);
        bottomAction4.setOnClickListener(this);
        dotButton.setOnClickListener(this);
        releaseButton.setOnClickListener(this);
        userPic.setOnClickListener(this);
        followButton.setOnClickListener(this);
        recordCancelButton.setOnClickListener(this);
        commentInput.setOnClickListener(this);
        commentListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Page size 20 is the threshold CommentDataSource compares against to decide whether
        // another page exists.
        commentAdapter = new CommentAdapter(this, 20);
        commentListView.setAdapter(commentAdapter);
        // Starts disabled; the TextWatcher below enables it only while the input holds at least
        // one character.
        releaseButton.setEnabled(false);
        playProgressView.setOnClickListener(this);
        guobiLayout.setOnClickListener(this);
        moneyBgLayout.setOnClickListener(this);
        moneyYesButton.setOnClickListener(this);
        recordSubmitButton.setOnClickListener(this);
        moneyNoButton.setOnClickListener(this);
        // This second setMode replaces the earlier PULL_FROM_START, so both directions are live;
        // pulling from the start reloads the comments, while pulling from the end only shows a
        // toast and ends the refresh.
        commentListView.setMode(PullToRefreshBase.Mode.BOTH);
        commentListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    ToastUtils.showShortToast(NeedDetailActivity.this, "");
                    commentAdapter.refleshAsync(commentItemListener);
                } else {
                    ToastUtils.showShortToast(NeedDetailActivity.this, "");
                    refreshView.onRefreshComplete();
                }
            }
        });
        commentInput.setHint("快响应TA的求助");
        commentInput.requestFocus();
        commentInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    releaseButton.setEnabled(true);
                } else {
                    releaseButton.setEnabled(false);
                }
            }
        });
        // Press-and-hold recording: ACTION_DOWN pauses any preview playback and starts a new
        // recording, returning true so the view keeps receiving this gesture; ACTION_UP stops it
        // and switches to the preview controls; any other action returns false.
        micImage.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            playProgressView.setBitmap(getResources().getDrawable(R.drawable.iv_play_start), 5);
                        }
                        // An exception while starting is only printed, so the panel stays in its
                        // record state.
                        startVoiceRecording();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // the recorder reports seconds, the duration is kept in milliseconds
                    voiceDuration = voiceRecorder.stopRecoding() * 1000L;
                    stopRecordingUi();
                }
                return false;
            }
        });
        initLifecycleHelper();
    }

    /**
     * The file path is read straight after startRecording so voiceFilePath always points at the
     * newest recording.
     */
    final void startVoiceRecording() throws IllegalStateException, IOException {
        voiceRecorder.startRecording(null, null, getApplicationContext());
        voiceFilePath = voiceRecorder.getVoiceFilePath();
    }

    /**
     * Stops the recorder only if it is still running, then hides the mic and shows the play,
     * cancel and submit controls in its place.
     */
    final void stopRecordingUi() {
        if (voiceRecorder.isRecording()) {
            voiceRecorder.stopRecoding();
        }
        playProgressView.setVisibility(View.VISIBLE);
        micImage.setVisibility(View.INVISIBLE);
        recordCancelButton.setVisibility(View.VISIBLE);
        recordSubmitButton.setVisibility(View.VISIBLE);
        msgText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.app.pinealgland.R.id.backBtn:

                finish();
                break;
            // Tapping the dimmed background or No closes the price dialog without changing
            // guobiPrice.
            case R.id.bg_layout:
                moneyBgLayout.setVisibility(View.GONE);
                moneyDialogLayout.setVisibility(View.GONE);
                break;
            case R.id.dialog_monry_yes:
                moneyBgLayout.setVisibility(View.GONE);
                moneyDialogLayout.setVisibility(View.GONE);
                // An empty field leaves the price as it was; otherwise the typed amount becomes
                // guobiPrice and the price area is disabled, locking it until record_cancel or a
                // successful voice submit enables it again.
                if (!TextUtils.isEmpty(moneyEdit.getText()) && !moneyEdit.getText().toString().equals("")) {
                    guobiText.setText(moneyEdit.getText().toString() + "");
                    guobiPrice = moneyEdit.getText().toString();
                    guobiLayout.setEnabled(false);
                }
                break;
            case R.id.dialog_monry_no:
                moneyBgLayout.setVisibility(View.GONE);
                moneyDialogLayout.setVisibility(View.GONE);
                break;
            // dot_1 opens the bottom action menu with its backdrop; tapping root_bg or bottom4
            // closes both.
            case com.app.pinealgland.R.id.dot_1:
                bottomLayout.setVisibility(View.VISIBLE);
                rootBgLayout.setVisibility(View.VISIBLE);
                break;
            case com.app.pinealgland.R.id.userPic:
                // Chat with oneself is refused with a toast before any chat screen opens.
                if (demandUid.equals(Account.getInstance().getUid())) {
                    showToast("不能和自己倾诉哦~", false);
                    return;
                }
                ActivityIntentHelper.toChatActivity(this, demandUid, "chat");
                break;
            case com.app.pinealgland.R.id.btnGuanzhu:
                // Not following yet sends the request made by checkKeyboardHeight; otherwise the
                // one made by createLoadingDialog.
                if (followState.equals("0")) {
                    checkKeyboardHeight();
                } else {
                    createLoadingDialog();
                }
                break;
            case com.app.pinealgland.R.id.root_bg:
                bottomLayout.setVisibility(View.GONE);
                rootBgLayout.setVisibility(View.GONE);
                break;
            case com.app.pinealgland.R.id.bottom1:
                // Owner: delete the request. Others: share the request with its own picture and a
                // link built from demandId.
                if (demandUid.equals(Account.getInstance().getUid())) {
                    deleteDemand();
                } else {
                    ShareHelper.getInstance().share(this,
                            demandContent,
                            demandPic,
                            "",
                            "http://www.help-app.example/index/DemandShare&id=" + demandId);
                }
                bottomLayout.setVisibility(View.GONE);
                rootBgLayout.setVisibility(View.GONE);
                break;
            case com.app.pinealgland.R.id.bottom2:
                // Owner: share with the app logo image. Others: send the addClient request for the
                // owner's uid.
                if (demandUid.equals(Account.getInstance().getUid())) {
                    ShareHelper.getInstance()
                            .share(this,
                                    demandContent,
                                    ShareHelper.img_log,
                                    "",
                                    "http://www.help-app.example/index/DemandShare&id=" + demandId);

                } else {
                    addClient();
                }
                bottomLayout.setVisibility(View.GONE);
                rootBgLayout.setVisibility(View.GONE);
                break;
            case com.app.pinealgland.R.id.bottom3:
                // Owner sees a non-cancelable confirm dialog; others send a report for this
                // request.
                if (demandUid.equals(Account.getInstance().getUid())) {
                    PGAlertDialog dialog = PGAlertDialog.buildAlert(NeedDetailActivity.this,
                            "确认删除这个求助？",
                            "",
                            "",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int button) {
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int button) {

                                }
                            });
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    reportDemand();
                }

                bottomLayout.setVisibility(View.GONE);
                rootBgLayout.setVisibility(View.GONE);
                break;
            case com.app.pinealgland.R.id.bottom4:
                bottomLayout.setVisibility(View.GONE);
                rootBgLayout.setVisibility(View.GONE);
                break;
            case com.app.pinealgland.R.id.btn_release:
                hideKeyBoard();
                // Solved requests take no new comments; otherwise a text comment is sent with
                // isAudio "0".
                if (isSolved.equals("1")) {
                    ToastUtils.showShortToast(this, "该需求已解决！");
                } else {
                    submitComment("0");
                }

                break;
            case com.app.pinealgland.R.id.ed_comment:
                // Users whose account type is not "1" cannot comment on others' requests, so the
                // input loses focus and the keyboard closes; the owner may always type.
                if (!"1".equals(Account.getInstance().getUser().type) && !demandUid.equals(Account.getInstance().getUid())) {
                    ToastUtils.showShortToast(this, "只有青叶慧员才可以评论，快去申请吧");
                    commentInput.clearFocus();
                    hideKeyBoard();
                }
                break;
            case R.id.iv_play:
                // Preview toggle: pause when playing, otherwise play the newest recording from the
                // start in button mode.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playProgressView.setBitmap(getResources().getDrawable(R.drawable.iv_play_start), 5);
                } else {
                    playVoice(voiceFilePath, true);
                }
                break;
            case com.app.pinealgland.R.id.btn_set_mode_voice:

                // Voice mode opens only for type "1" users who are not the owner; every other
                // combination gets a toast and leaves voiceMode as it was.
                if (!"1".equals(Account.getInstance().getUser().type)) {
                    if (demandUid.equals(Account.getInstance().getUid())) {
                        ToastUtils.showShortToast(this, "帖主不能使用语音评论");
                    } else {
                        ToastUtils.showShortToast(this, "只有青叶慧员才可以评论，快去申请吧");
                    }
                } else if (demandUid.equals(Account.getInstance().getUid())) {
                    ToastUtils.showShortToast(this, "帖主不能使用语音评论");
                } else if (voiceMode) {
                    voiceMode = false;
                    voiceModeButton.setImageResource(R.drawable.shuohua);
                    contentLayout.setVisibility(View.GONE);
                } else {
                    voiceMode = true;
                    voiceModeButton.setImageResource(R.drawable.chatting_setmode_keyboard_btn_pressed);
                    contentLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_guobi:
                // Opens the price dialog prefilled with the current price and toggles the soft
                // keyboard for the amount field.
                moneyBgLayout.setVisibility(View.VISIBLE);
                moneyDialogLayout.setVisibility(View.VISIBLE);
                moneyEdit.setText(guobiPrice);
                InputMethodManager inputMethodManager = (InputMethodManager) commentInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                break;
            case R.id.record_cancel:
                // Discards the recording state: restores the mic, clears the price back to "0" and
                // re-enables its area, zeroes the duration and closes the voice panel.
                playProgressView.setVisibility(View.GONE);
                micImage.setVisibility(View.VISIBLE);
                recordCancelButton.setVisibility(View.GONE);
                recordSubmitButton.setVisibility(View.GONE);
                msgText.setVisibility(View.VISIBLE);
                guobiPrice = "0";
                guobiText.setText("");
                recordTimeText.setText("");
                guobiLayout.setEnabled(true);
                voiceDuration = 0L;
                voiceMode = false;
                voiceModeButton.setImageResource(R.drawable.shuohua);
                contentLayout.setVisibility(View.GONE);
                break;
            case R.id.record_sumbit:
                // A voice comment is sent only if the price is set, the recording lasts at least 5
                // s, the price is not negative and the request is unsolved; for example 3 s gives
                // 3000 ms, below 5000, so a toast shows and nothing is sent.
                if (!TextUtils.isEmpty(guobiPrice)) {
                    if (voiceDuration < 5000) {
                        ToastUtils.showShortToast(this, "");
                    } else if (Double.parseDouble(guobiPrice) < 0) {
                        ToastUtils.showShortToast(this, "价格没有设置成功");
                    } else if (isSolved.equals("1")) {
                        ToastUtils.showShortToast(this, "该需求已解决！");
                    } else {
                        submitComment("1");

                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * Reuses or recreates the player, resets it to idle so setDataSource is allowed, and prepares
     * asynchronously; playback starts in onPrepared. isButton marks the local preview, which swaps
     * in the pause icon now and the play icon on completion; list-row playback instead sets the
     * row animation to frame 2 and calls refreshDemands when done.
     */
    private void playVoice(String filePath, final boolean isButton) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        } else {
            mediaPlayer = new MediaPlayer();
        }
        // If setDataSource throws, the error is only printed and prepareAsync is skipped, so
        // nothing plays.
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (isButton) {
                    mediaPlayer.stop();
                    playProgressView.setBitmap(getResources().getDrawable(R.drawable.iv_play_start), 5);
                } else {
                    if (voiceAnimation != null) {
                        voiceAnimation.selectDrawable(2);
                    }
                    refreshDemands();
                }
            }
        });
        // Listeners set after prepareAsync still fire, since preparation finishes later on the
        // player's own callback.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        if (isButton) {
            playProgressView.setBitmap(getResources().getDrawable(R.drawable.iv_play_pause), 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Stops any service playback when the screen leaves view; the null check covers a service that
     * has not connected.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (audioPlayService != null) {
            audioPlayService.stop();
        }
    }

    /**
     * Copies the tapped comment's id, content, time, uid, username and isV (stored as grade) into
     * demand's reply so the reply screen knows what is being answered.
     */
    void copyDemand(CommentBundle bundle) {
        CommentBundle.Reply reply = new CommentBundle.Reply();
        reply.setId(bundle.getComment().getId());
        reply.setContent(bundle.getComment().getContent());
        reply.setGrade(bundle.getComment().getIsV());
        reply.setTime(bundle.getComment().getTime());
        reply.setUid(bundle.getComment().getUid());
        reply.setUsername(bundle.getComment().getUsername());
        demand.setReply(reply);
    }

    /**
     * Fills demand's comment with the current user and the pending comment; time is in seconds
     * (milliseconds / 1000) and voiceTotal in whole seconds, so 7450 ms gives "7".
     */
    final void fillSubmitDemand(String voiceFlag) {
        demand.getComment().setUid(Account.getInstance().getUid());
        demand.getComment().setContent(commentInput.getText().toString());
        demand.getComment().setSex(Account.getInstance().getSex());
        demand.getComment().setUsername(Account.getInstance().getUsername());
        demand.getComment().setIsV(Account.getInstance().getIsV());
        demand.getComment().setTime(System.currentTimeMillis() / 1000L + "");
        demand.getComment().setSubType(voiceFlag);
        demand.getComment().setVoiceUrl(voiceFilePath);
        demand.getComment().setPrice(guobiPrice);
        demand.getComment().setVoiceTotal(voiceDuration / 1000L + "");

    }

    /**
     * Both send buttons are disabled first so a second tap cannot post twice while the request is
     * in flight. Audio comments add price, voiceTotal and the recorded file; on success the
     * matching input state is cleared and the view refreshed.
     */
    private void submitComment(final String isAudio) {
        releaseButton.setEnabled(false);
        recordSubmitButton.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("content", commentInput.getText().toString());
        map.put("demand_id", demandId);
        map.put("demand_uid", demandUid);
        map.put("reply_id", replyId);
        map.put("isAudio", isAudio);
        if (isAudio.equals("1")) {
            map.put("price", guobiPrice);
            // Integer division drops the remainder: 7450 ms is sent as "7".
            map.put("voiceTotal", voiceDuration / 1000 + "");
        }
        AppLogger.error(map.toString());
        RequestParams params = HttpClient.getRequestParams(map);
        if (isAudio.equals("1")) {
            // If the file cannot be opened, the exception is only printed and the request goes out
            // without the audio part.
            File newPath = FileUtil.getFilePath(voiceRecorder.getVoiceFilePath());
            try {
                params.put("audio",
                        newPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        HttpClient.postAsync("http://www.help-app.example/app/demand/addComment", params, new HttpResponseHandler() {
            public void onSuccess(int statusCode, JSONObject object) {
                showToast("", true);
                // A voice success restores the record panel, re-enables submit and the price area,
                // and resets duration and price; a text success only clears the input and closes
                // the voice panel if it was open.
                if (isAudio.equals("1")) {
                    commentInput.setText("");
                    playProgressView.setVisibility(View.GONE);
                    micImage.setVisibility(View.VISIBLE);
                    recordCancelButton.setVisibility(View.GONE);
                    recordSubmitButton.setVisibility(View.GONE);
                    recordSubmitButton.setEnabled(true);
                    msgText.setVisibility(View.VISIBLE);
                    voiceDuration = 0L;
                    audioPlayService.stop();
                    guobiText.setText("");
                    guobiPrice = "0";
                    guobiLayout.setEnabled(true);
                } else {
                    commentInput.setText("");
                    if (voiceMode) {
                        voiceMode = false;
                        voiceModeButton.setImageResource(R.drawable.shuohua);
                        contentLayout.setVisibility(View.GONE);
                    }
                }
                // The owner's view refreshes the header counts via refreshDemands; other users
                // reload the comment list from page one.
                if (demandUid.equals(Account.getInstance().getUid())) {
                    refreshDemands();
                } else {
                    commentAdapter.refleshAsync(commentItemListener);
                }
            }

            public void onSuccess(int statusCode, JSONArray array) {
                AppLogger.error(array.toString());
            }

            // Only voice submits re-enable their button on failure; releaseButton stays disabled
            // until the TextWatcher sees the next edit.
            public void onFailure(Throwable error, String response) {
                if (isAudio.equals("1")) {
                    ToastUtils.showShortToast(NeedDetailActivity.this, "请稍后重试");
                    recordSubmitButton.setEnabled(true);
                }

            }
        });
    }

    /**
     * Posts the viewer's uid, the owner's uid as fuid and type "1"; a zero result shows a toast,
     * and any other result flips followState and the button label.
     */
    public void checkKeyboardHeight() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", Account.getInstance().getUid());
        map.put("fuid", demandUid);
        map.put("type", "1");
        HttpClient.postAsync("", HttpClient.getRequestParams(map), new HttpResponseHandler() {
            public void onSuccess(int messageCode, String messageMsg, JSONObject contentObj) {
                try {
                    if (contentObj.getInt("") == 0) {
                        ToastUtils.showShortToast(NeedDetailActivity.this, "");
                    } else {
                        ToastUtils.showShortToast(NeedDetailActivity.this, "关注成功");
                        if (followState.equals("0")) {
                            followButton.setText("");
                            followState = "1";
                        } else {
                            followButton.setText("");
                            followState = "0";
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the same uid and fuid without a type and shows one of three toasts depending on
     * whether the result is positive, zero or negative.
     */
    public void createLoadingDialog() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", Account.getInstance().getUid());
        map.put("fuid", demandUid);
        HttpClient.postAsync("", HttpClient.getRequestParams(map), new HttpResponseHandler() {
            public void onSuccess(int messageCode, String messageMsg, JSONObject contentObj) {
                try {
                    if (contentObj.getInt("") > 0) {
                        ToastUtils.showShortToast(NeedDetailActivity.this, "");
                    } else if (contentObj.getInt("") == 0) {
                        ToastUtils.showShortToast(NeedDetailActivity.this, "");
                    } else {
                        ToastUtils.showShortToast(NeedDetailActivity.this, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks for the request's current state by id, then reads num and isSolve from the first array
     * element, hides the header spinner and rebinds the list so the header shows the new values.
     */
    final void refreshDemands() {
        Map<String, String> map = new HashMap<>();
        map.put("demandIds", demandId);
        AppLogger.error(map.toString());
        HttpClient.postAsync("", HttpClient.getRequestParams(map),
                new HttpResponseHandler() {
                    public void onSuccess(int messageCode, String messageMsg, JSONArray contentArray) {
                        try {
                            JSONObject contentObj = contentArray.getJSONObject(0);
                            respondNum = contentObj.getString("num");
                            isSolved = contentObj.getString("isSolve");
                            loadingHidden = true;
                            commentAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * On a result of 1 it reports RESULT_OK to the caller and closes the screen; any other result
     * or a parse error shows a toast and stays.
     */
    private void deleteDemand() {
        Map<String, String> map = new HashMap<>();
        map.put("", demandId);
        AppLogger.error(map.toString());
        HttpClient.postAsync("", HttpClient.getRequestParams(map),
                new HttpResponseHandler() {
                    public void onSuccess(int messageCode, String messageMsg, JSONObject contentObj) {
                        try {
                            if (contentObj.getInt("") == 1) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showShortToast(NeedDetailActivity.this, "");
                            }
                        } catch (Exception e) {
                            ToastUtils.showShortToast(NeedDetailActivity.this, "");
                        }
                    }
                });
    }

    /**
     * Reports the request by demandId and shows a toast for success, failure or a parse error.
     */
    private void reportDemand() {
        Map<String, String> map = new HashMap<>();
        map.put("demandId", demandId);
        AppLogger.error(map.toString());
        HttpClient.postAsync("http://www.help-app.example/app/report/demandReport", HttpClient.getRequestParams(map),
                new HttpResponseHandler() {
                    public void onSuccess(int messageCode, String messageMsg, JSONObject contentObj) {
                        try {
                            if (contentObj.getInt("") == 1) {
                                ToastUtils.showShortToast(NeedDetailActivity.this, "");
                            } else {
                                ToastUtils.showShortToast(NeedDetailActivity.this, "");
                            }
                        } catch (Exception e) {
                            ToastUtils.showShortToast(NeedDetailActivity.this, "");
                        }
                    }
                });
    }

    /**
     * Sends the request owner's uid as client; when the result is not 1 the toast shows a message
     * string taken from the response.
     */
    private void addClient() {
        Map<String, String> map = new HashMap<>();
        map.put("client", demandUid);
        AppLogger.error(map.toString());
        HttpClient.postAsync("http://www.help-app.example/app/demand/addClient", HttpClient.getRequestParams(map),
                new HttpResponseHandler() {
                    public void onSuccess(int messageCode, String messageMsg, JSONObject contentObj) {
                        try {
                            if (contentObj.getInt("") == 1) {
                                ToastUtils.showShortToast(NeedDetailActivity.this, "");
                            } else {
                                ToastUtils.showShortToast(NeedDetailActivity.this, contentObj.getString(""));
                            }
                        } catch (Exception e) {
                            ToastUtils.showShortToast(NeedDetailActivity.this, "");
                        }
                    }
                });
    }

    /**
     * Asks whether the viewer has paid for a comment; a value other than "0" is taken as the
     * clip's address and played through uiHandler after 500 ms, while "0" starts payment. The
     * voiceType argument receives the comment's sex value from its row.
     */
    public void checkCommentPay(final String commentId, final String commentUid, final int position, final String price, final String voiceType) {
        Map<String, String> map = new HashMap<>();
        map.put("commentId", commentId);
        HttpClient.postAsync("http://www.help-app.example/app/demand/commentIsPay", HttpClient.getRequestParams(map),
                new HttpResponseHandler() {
                    public void onSuccess(int messageCode, String messageMsg, JSONObject contentObj) {
                        try {
                            if (!contentObj.getString("").equals("0")) {
                                Message msg1 = new Message();
                                msg1.what = 1;
                                msg1.obj = contentObj.getString("");
                                uiHandler.removeMessages(msg1.what);
                                uiHandler.sendMessageDelayed(msg1, 500);
                            } else {
                                payForComment(commentId, commentUid, position, price, voiceType);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShortToast(NeedDetailActivity.this, "");
                        }
                    }
                });
    }

    /**
     * hudgePay decides from the price: type 0 opens the top-up screen, any other type shows a
     * dialog whose text includes the price and varies with whether type is 2. price must parse as
     * a float.
     */
    final void payForComment(String commentId, String commentUid, int position, String price, String voiceType) {
        int type = GuobiPayHelper.getInstance().hudgePay(Float.parseFloat(price));
        switch (type) {
            case 0:
                // 充值
                Intent intent = new Intent(NeedDetailActivity.this, GuoBiTopUpActivity.class);
                startActivity(intent);
                break;
            default:
                CommonDialog.createCustomDialog(NeedDetailActivity.this, "" + price + "" + (type == 2 ? "" : ""), new CommonDialog.EventHandler() {
                    public void onConfirm() {
                    }
                }).show();
                break;
        }
    }

    /**
     * Row 0 is a blank CommentBundle that the data source inserts on page 1 and that is drawn from
     * the activity's fields; view type 0 uses the header layout and holder, any other type the
     * comment layout and holder.
     */
    class CommentAdapter extends PagedListAdapter<CommentBundle, BaseViewHolder2> {
        final NeedDetailActivity activity = NeedDetailActivity.this;
        public CommentAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected PagedDataSource<CommentBundle> createDataSource() {
            return new CommentDataSource();
        }

        @Override
        protected int getLayoutId(int viewType) {
            return viewType == 0 ? R.layout.item_need_datail : R.layout.item_need_comment;
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View itemView, int viewType) {
            return viewType == 0 ? new DemandHeaderHolder(itemView) : new CommentHolder(itemView);
        }


        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        protected void bindViewHolder(BaseViewHolder2 holder, CommentBundle item, final int position) {
            // The header images get full width (-1 is MATCH_PARENT) and a height equal to the
            // screen width, so on a 1080 px wide screen they are 1080 by 1080.
            final CommentBundle data = item;
            screenHeight = DisplayUtil.getScreenWidth(NeedDetailActivity.this);
            final RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, screenHeight);
            // The header row shows the request text, counts, price and solved state from activity
            // fields, then returns before any comment binding.
            if (position == 0) {
                final DemandHeaderHolder headerHolder = (DemandHeaderHolder) holder;
                ((DemandHeaderHolder) holder).titleText.setText(demandContent);
                ((DemandHeaderHolder) holder).responseNumText.setText("" + respondNum + "");
                ((DemandHeaderHolder) holder).priceText.setText(demandPrice);
                ((DemandHeaderHolder) holder).topicBgImage.setBackground(AppApplication.topicBackgound);
                // The progress bar is shown until loadingHidden is set, and hidden on every bind
                // after that.
                if (loadingHidden) {
                    ((DemandHeaderHolder) holder).loadingBar.setVisibility(View.GONE);
                } else {
                    ((DemandHeaderHolder) holder).loadingBar.setVisibility(View.VISIBLE);
                }
                Picasso.with(getContext()).load(demandPic).into(((DemandHeaderHolder) holder).topicBgImage);
                headerHolder.topicBgImage.setLayoutParams(localLayoutParams);
                headerHolder.topicBgImage.setScaleType(ImageView.ScaleType.FIT_XY);
                headerHolder.alphaBlackImage.setLayoutParams(localLayoutParams);
                headerHolder.alphaBlackImage.setScaleType(ImageView.ScaleType.FIT_XY);
                // 80 out of 255 leaves the black overlay about 31% opaque over the picture.
                headerHolder.alphaBlackImage.getBackground().setAlpha(80);
                if (isSolved.equals("1")) {
                    ((DemandHeaderHolder) holder).stateText.setText("");
                    ((DemandHeaderHolder) holder).stateImage.setImageResource(R.drawable.img_ok);
                } else {
                    ((DemandHeaderHolder) holder).stateText.setText("");
                    ((DemandHeaderHolder) holder).stateImage.setImageResource(R.drawable.img_time);
                }
                // Tapping the header image puts back the square size and FIT_XY scaling.
                headerHolder.topicBgImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        headerHolder.topicBgImage.setLayoutParams(localLayoutParams);
                        headerHolder.topicBgImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                });
                return;
            }

            // Every branch below sets visibility or content explicitly because holders are
            // recycled between rows.
            final CommentHolder commentHolder = (CommentHolder) holder;
            ((CommentHolder) holder).mineReplyLayout.setVisibility(View.VISIBLE);
            Picasso.with(NeedDetailActivity.this).load(User.getUserPic(data.getComment().getUid(), "")).into(((CommentHolder) holder).thumbImage);
            ((CommentHolder) holder).replyName.setText(data.getComment().getUsername());
            // A subType that is present and not "0" marks a voice comment: the text is hidden, the
            // voice bubble shown, and the price label filled only when the price is above zero, so
            // the price must be numeric here.
            if (!TextUtils.isEmpty(data.getComment().getSubType()) &&
                    !data.getComment().getSubType().equals("0")) {
                if (Double.parseDouble(data.getComment().getPrice()) > 0) {
                    ((CommentHolder) holder).voiceText.setText(data.getComment().getPrice() + "");
                } else {
                    ((CommentHolder) holder).voiceText.setText("");
                }
                // Sex "0" gets the blue bubble and icon; any other value gets the red ones.
                if (data.getComment().getSex().equals("0")) {
                    ((CommentHolder) holder).voiceBgLayout.setBackgroundResource(R.drawable.bg_voice_blue);
                    ((CommentHolder) holder).voiceIcon.setImageResource(R.drawable.voice_blue3);
                    ((CommentHolder) holder).voiceText.setTextColor(Color.parseColor(""));
                } else {
                    ((CommentHolder) holder).voiceBgLayout.setBackgroundResource(R.drawable.bg_voice_red);
                    ((CommentHolder) holder).voiceIcon.setImageResource(R.drawable.voice_red_3);
                    ((CommentHolder) holder).voiceText.setTextColor(Color.parseColor(""));
                }
                ((CommentHolder) holder).voiceTimeText.setText(data.getComment().getVoiceTotal() + "\"");
                ((CommentHolder) holder).replyContent.setVisibility(View.GONE);
                ((CommentHolder) holder).voiceLayout.setVisibility(View.VISIBLE);
            } else {
                ((CommentHolder) holder).replyContent.setText(data.getComment().getContent());
                ((CommentHolder) holder).replyContent.setVisibility(View.VISIBLE);
                ((CommentHolder) holder).voiceLayout.setVisibility(View.GONE);
            }


            // isV values 0, 1 and 2 pick a level badge; any other value leaves whatever image the
            // recycled view already had.
            if (data.getComment().getIsV().equals("0")) {
                ((CommentHolder) holder).vLabelImage.setImageResource(R.drawable.ic_level_0);
            } else if (data.getComment().getIsV().equals("1")) {
                ((CommentHolder) holder).vLabelImage.setImageResource(R.drawable.ic_level_1);
            } else if (data.getComment().getIsV().equals("2")) {
                ((CommentHolder) holder).vLabelImage.setImageResource(R.drawable.ic_level_2);
            }
            ((CommentHolder) holder).replyTime.setText(DataUtil.getStandardDate(Long.parseLong(data.getComment().getTime())));
            // The quoted reply area appears only when the bundle's reply has content.
            if (TextUtils.isEmpty(data.getReply().getContent())) {
                ((CommentHolder) holder).replyLayout.setVisibility(View.GONE);
            } else {
                ((CommentHolder) holder).replyLayout.setVisibility(View.VISIBLE);
                ((CommentHolder) holder).replyName2.setText(data.getReply().getUsername() + ":");
                ((CommentHolder) holder).replyContent2.setText(data.getReply().getContent());
            }
            // For the row at playingPosition the icon becomes an animated drawable and starts;
            // after (voiceTotal + 1) seconds, for example "7" giving 8000 ms, the static icon
            // returns and playingPosition goes back to -1.
            if (playingPosition == position) {
                if (data.getComment().getSex().equals("0")) {
                    ((CommentHolder) holder).voiceIcon.setImageResource(R.drawable.blue_voice_from_icon);
                } else {
                    ((CommentHolder) holder).voiceIcon.setImageResource(R.drawable.red_voice_from_icon);
                }
                voiceAnimation = (AnimationDrawable) ((CommentHolder) holder).voiceIcon.getDrawable();
                voiceAnimation.start();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (data.getComment().getSex().equals("0")) {
                            commentHolder.voiceIcon.setImageResource(R.drawable.voice_blue3);
                        } else {
                            commentHolder.voiceIcon.setImageResource(R.drawable.voice_red_3);
                        }
                        playingPosition = -1;
                    }
                }, (Integer.parseInt(data.getComment().getVoiceTotal()) + 1) * 1000);
            } else if (!TextUtils.isEmpty(data.getComment().getSex()) &&
                    data.getComment().getSex().equals("0")) {
                ((CommentHolder) holder).voiceIcon.setImageResource(R.drawable.voice_blue3);
            } else {
                ((CommentHolder) holder).voiceIcon.setImageResource(R.drawable.voice_red_3);
            }

            ((CommentHolder) holder).replyContent.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (Double.parseDouble(data.getComment().getPrice()) > 0.0D) {
                        Intent intent = new Intent(NeedDetailActivity.this, ReleaseReplyActivity.class);
                        copyDemand(data);
                        intent.putExtra("demand", demand);
                        intent.putExtra("topicType", topicType);
                        intent.putExtra("demandId", demandId);
                        intent.putExtra("uid", demandUid);
                        intent.putExtra("username", demandUsername);
                        startActivityForResult(intent, 1);
                    }
                }
            });
            ((CommentHolder) holder).replyLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if ("1".equals(Account.getInstance().getUser().type)) {
                        replyId = data.getComment().getId();
                        commentInput.setText("");
                        InputMethodManager inputMethodManager = (InputMethodManager) commentInput.getContext().getSystemService(NeedDetailActivity.INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        commentInput.setHint("" + data.getComment().getUsername());
                        commentInput.requestFocus();
                    }
                }
            });
            ((CommentHolder) holder).thumbImage.setOnClickListener(new View.OnClickListener() {
                // Tapping one's own avatar shows a toast; any other avatar opens a chat with that
                // commenter.
                public void onClick(View v) {
                    if (Account.getInstance().getUid().equals(data.getComment().getUid())) {
                        ToastUtils.showShortToast(NeedDetailActivity.this, "");
                    } else {
                        ActivityIntentHelper.toChatActivity(NeedDetailActivity.this, data.getComment().getUid(), "chat");
                    }
                }
            });

            ((CommentHolder) holder).voiceBgLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    // Comments by anyone other than the request owner go through checkCommentPay
                    // before playing; the owner's own comments are played from their content after
                    // the 500 ms handler delay.
                    if (!demandUid.equals(data.getComment().getUid())) {
                        checkCommentPay(data.getComment().getId(), data.getComment().getUid(), position, data.getComment().getPrice(), data.getComment().getSex());


                    } else {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = data.getComment().getContent();
                        uiHandler.removeMessages(msg.what);
                        uiHandler.sendMessageDelayed(msg, 500);
                    }
                }
            });
            ((CommentHolder) holder).voiceLayout.setOnClickListener(new View.OnClickListener() {
                // The outer voice area plays the comment's content at once in button mode, which
                // swaps playProgressView's icon.
                public void onClick(View v) {
                    playVoice(data.getComment().getContent(), true);
                }
            });
        }


    }

    /**
     * Caches the header row's views once so each bind only sets values.
     */
    class DemandHeaderHolder extends BaseViewHolder2 {
        ImageView topicBgImage;
        ImageView alphaBlackImage;
        ImageView stateImage;
        TextView titleText;
        TextView stateText;
        TextView priceText;
        TextView responseNumText;
        ProgressBar loadingBar;

        public DemandHeaderHolder(View itemView) {
            super(itemView);
            topicBgImage = (ImageView) itemView.findViewById(R.id.topicBgImg);
            alphaBlackImage = (ImageView) itemView.findViewById(R.id.alphaBlack);
            stateImage = (ImageView) itemView.findViewById(R.id.iv_need_state);
            titleText = (TextView) itemView.findViewById(R.id.topicText);
            stateText = (TextView) itemView.findViewById(R.id.tv_need_state);
            priceText = (TextView) itemView.findViewById(R.id.tv_need_price);
            responseNumText = (TextView) itemView.findViewById(R.id.tvResponeNum);
            loadingBar = (ProgressBar) itemView.findViewById(R.id.loadingBar);
        }
    }

    /**
     * Caches one comment row's views; the same holder serves both text and voice comments, with
     * bindViewHolder switching which parts are visible.
     */
    class CommentHolder extends BaseViewHolder2 {
        RelativeLayout voiceLayout;
        TextView voiceText;
        TextView voiceTimeText;
        XCRoundRectImageView thumbImage;
        TextView replyName;
        TextView replyContent;
        TextView replyTime;
        LinearLayout replyLayout;
        TextView replyName2;
        TextView replyContent2;
        ImageView vLabelImage;
        ImageView voiceIcon;
        RelativeLayout voiceBgLayout;
        RelativeLayout mineReplyLayout;

        public CommentHolder(View itemView) {
            super(itemView);
            voiceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_voice);
            voiceText = (TextView) itemView.findViewById(R.id.tv_voice);
            voiceTimeText = (TextView) itemView.findViewById(R.id.tvTime);
            thumbImage = (XCRoundRectImageView) itemView.findViewById(R.id.thumb);
            replyName = (TextView) itemView.findViewById(R.id.user_reply_name);
            replyContent = (TextView) itemView.findViewById(R.id.user_reply_content);
            replyTime = (TextView) itemView.findViewById(R.id.user_reply_time);
            replyLayout = (LinearLayout) itemView.findViewById(R.id.are_reply);
            replyName2 = (TextView) itemView.findViewById(R.id.user_reply_name2);
            replyContent2 = (TextView) itemView.findViewById(R.id.user_reply_content2);
            vLabelImage = (ImageView) itemView.findViewById(R.id.vLabel);
            voiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice);
            voiceBgLayout = (RelativeLayout) itemView.findViewById(R.id.rlVoice);
            mineReplyLayout = (RelativeLayout) itemView.findViewById(R.id.mine_reply_are);
        }
    }

    /**
     * Loads comment pages from the server for the adapter; page 1 first adds the blank header
     * bundle so it stays at position 0.
     */
    class CommentDataSource implements PagedDataSource<CommentBundle> {
        final NeedDetailActivity activity = NeedDetailActivity.this;

        @Override
        public List<CommentBundle> getPage(int start, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(final int page, final int pageSize, final DataCallback<List<CommentBundle>> callback) {
            if (page == 1) {
                commentAdapter.addItem(new CommentBundle());
            }

            Map<String, String> map = new HashMap<>();
            // The request id is sent along with page and pageSize so the server returns this
            // request's comments.
            map.put("", demandId);

            map.put("pageSize", String.valueOf(pageSize));
            map.put("page", String.valueOf(page));
            AppLogger.error(map.toString());
            HttpClient.postAsync("http://www.help-app.example/app/demand/commentList", HttpClient.getRequestParams(map), new HttpResponseHandler() {
                public void onSuccess(int statusCode, JSONObject response) {
                    try {
                        List<CommentBundle> needList = SerializeUtil.resolveCommentList(response.toString());
                        // A full page means there may be more: 20 results with pageSize 20 sets
                        // hasNextPage true, while 13 sets it false; a parse error goes to the
                        // callback as a failure.
                        callback.onSuccess(needList);
                        commentAdapter.setHasNextPage(needList.size() >= pageSize);

                    } catch (Exception e) {
                        callback.onFailure(e.getMessage());
                    }


                }

                public void onFailure(Throwable error, String content) {
                    // A null response body is passed on as an empty message so the callback always
                    // gets a string.
                    callback.onFailure(content == null ? "" : content);
                }
            });
        }
    }


}
