/*
 * Runs one voice or video call screen, either answering an incoming call or, when the intent's
 * "isPlayer" extra is true, dialling out. onCreate picks an Agora-backed or VoIP-backed call
 * engine from the intent. It also builds a second presenter for orders, messages and tip sounds,
 * binds the views, reads the peer's details from the intent and registers a broadcast receiver.
 * The engine reports progress through the CallView callbacks (alerting, proceeding, answered,
 * failed, released), which route into handleCallState to update labels, start the per-second timer
 * or schedule retries. Fields such as mCurrentCallId, isCalling, timeUsed and errorNum carry state
 * between these paths, and setCallRelease is the shared exit that reports time, may settle the
 * order and finishes the activity.
 */
package com.app.pinealgland.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.presender.AgoraCallPresenter;
import com.app.pinealgland.activity.presender.CallInPresnder;
import com.app.pinealgland.activity.presender.CallPresenter;
import com.app.pinealgland.cppphone.CCPHelper;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.ChatUserEntity;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.fragment.contract.CallEngine;
import com.app.pinealgland.fragment.contract.CallInContract;
import com.app.pinealgland.fragment.view.CallView;
import com.app.pinealgland.utils.StringUtils;
import com.app.pinealgland.utils.ToastUtils;
import com.app.pinealgland.window.GiftPlayTourWindow;
import com.squareup.picasso.Picasso;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.voip.video.ECCaptureView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click handler, proximity sensor listener and CallView, so the call engine calls
 * back into this activity for every state change.
 */
public class CallInActivity extends BaseActivity implements SensorEventListener, View.OnClickListener, CallView{

    private static final String TAG = CallInActivity.class.getSimpleName();

    //isAgora
    private static final int CALL_TYPE_AGORA = 1002;
    /**
     * Internal engine selectors compared against callType; onCreate overwrites the default before
     * any other use.
     */
    private static final int CALL_TYPE_VOIP = 1001;
    /**
     * Passed as the ended status to updateOrderStatus in finishService.
     */
    private static final String CALL_STATUS_ENDED = "3";
    public static final String CALL_VOICE = "1";
    /**
     * CALL_MODE_VIDEO_VALUE holds the same value, so comparing callMode against either constant
     * gives the same result.
     */
    public static final String CALL_VIDEO = "2";
    private static final String CALL_MODE_VIDEO_VALUE = "2";
    private static final String TEL_KEY = "tel";
    private static final String NICKNAME_KEY = "nickname";
    /**
     * Static and public, so every instance and outside code share one current call id. It is
     * replaced by the alerting, proceeding and answered callbacks and by the id the engine returns
     * from makeVoiceCall or makeVideoCall. setCallRelease clears it only when an order entity is
     * loaded.
     */
    public static String mCurrentCallId;
    private ImageView thumbView;
    int callType = CALL_TYPE_AGORA;
    private TextView nameLabel;
    TextView callTimeLabel, videoTimeLabel;
    private LinearLayout startLayout;
    TextView statusLabel;
    private String userName, servicePhone;
    private String orderId;
    private String mobile;
    /**
     * Starts as voice. A caller takes it from the fourth dash field of userName; a VoIP callee
     * takes it from callPresenter.getCallMode.
     */
    String callMode = CALL_VOICE;
    private boolean cameraOnFlag = true;
    private LinearLayout slStartLayout;
    private RelativeLayout videoLayout, llLayout;
    SurfaceView remoteVideoView;
    private ImageView cameraSwitchButton;
    private ImageView giftButton;
    CallEngine callPresenter;
    private ECCaptureView localVideoView;
    private RelativeLayout rootLayout;
    CallInContract presenter;
    private String sessionId;
    private ImageView hangUpVideoButton;
    ImageView blockVideoButton;
    private ImageView handUpButton;
    /**
     * True means the local preview is hidden; onClick inverts it on each press of the block
     * button.
     */
    private boolean videoBlocked = true;
    private LinearLayout handUpLayout;
    private ImageView acceptButton;
    private ImageView slAcceptButton;
    TextView videoHintLabel;
    RelativeLayout blockLayout;
    /**
     * Set while an accept or reject waits for the engine; callAnswerd and a matching callRelased
     * set it back to false.
     */
    boolean callPending;
    /**
     * Registered in initLifecycleHelper and unregistered in onDestroy, so both must stay paired.
     */
    private BroadcastReceiver c2PCallStateReport = new CallReceiver(this);

    private AudioManager audioManager;
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * Follows only the speaker toggle button; onSensorChanged switches the speakerphone through
     * the engine without touching this flag.
     */
    private boolean speakerOn;
    String agoraKey;

    boolean isCalling;
    private ImageView changePlayButton;
    boolean cameraOn;
    private String toUid;
    OrderEntity orderEntity;
    // 通话计时
    private Timer timer;
    private TimerTask timerTask;
    /**
     * timeUsed comes from the callee's fourth userName field and extraTime from the fifth. The
     * amount reported to the server is timeCurrent - timeUsed + extraTime; for example, 300 - 120
     * + 60 = 240.
     */
    int timeCurrent, timeUsed, extraTime;
    /**
     * Wall-clock milliseconds at which startTimer last began counting; saved and restored with the
     * instance state.
     */
    long beginTime;
    private boolean slAccepting;
    private GiftPlayTourWindow giftWindow;
    private ChatUserEntity chatUser;

    private MediaPlayer mediaPlayer;
    /**
     * Starts from the intent's "errorNum" extra (default 0) and grows by one on each
     * scheduleRetry. At 5 the code stops redialling and either offers the phone callback or closes
     * the screen.
     */
    private int errorNum;
    /**
     * True on the dialling side. handleIntent reads it from the intent, and a saved state restores
     * it under the key "isPlayed".
     */
    boolean isPlayer;
    // 服务时长用完的提示已播放
    boolean hangupPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Global in-call flag; onDestroy clears it again.
        AppApplication.isCalling = true;

        // The engine has to exist before handleIntent, which calls its init and getCallMode.
        if (getIntent().getBooleanExtra("isAgora", false)) {
            callType = CALL_TYPE_AGORA;
            callPresenter = new AgoraCallPresenter(this);
            callPresenter.initWithKey(getIntent().getStringExtra("agoraKey"));
        } else {
            callPresenter = new CallPresenter(this);
            callPresenter.init();
            callType = CALL_TYPE_VOIP;
        }

        sessionId = getIntent().getStringExtra("sid");
        chatUser = getIntent().getParcelableExtra("user");
        // Created before handleIntent, which uses it for the ringtone and for reading the VoIP
        // account and call id.
        presenter = new CallInPresnder(this, chatUser, sessionId);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        proximitySensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // The layout must be set before syncChatState looks up the views.
        setContentView(R.layout.activity_call_in);
        intent = getIntent();

        // Views are bound first because handleIntent and parseUserInfo write to labels and
        // layouts.
        syncChatState();

        handleIntent(intent);
        // parseUserInfo needs userName and servicePhone filled by handleIntent.
        // initLifecycleHelper comes after it because the gift window needs the parsed toUid.
        parseUserInfo();
        initLifecycleHelper();

        // Restored values are applied after the intent has been parsed, so they replace the
        // intent's isPlayer and timeUsed. Views already configured from the intent values stay as
        // they are.
        if (savedInstanceState != null) {
            isPlayer = savedInstanceState.getBoolean("isPlayed");
            beginTime = savedInstanceState.getLong("beginTime");
            timeUsed = savedInstanceState.getInt("timeUsed");
            timeCurrent = savedInstanceState.getInt("timeCurrent");
            isCalling = savedInstanceState.getBoolean("isCalling");
        }
    }

    private void initLifecycleHelper() {
        // Built with toUid, which is null when userName had no first field.
        giftWindow = new GiftPlayTourWindow(this, toUid, "0", "5", 2, new GiftSentListener(this));

        // The four custom actions and headset plug events are delivered to CallReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("video_call_open");
        intentFilter.addAction("video_call_pause");
        intentFilter.addAction("video_gift_remind");
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction("closeAgoraCallInView");
        registerReceiver(c2PCallStateReport, intentFilter);
    }

    // Binds the views and their click listeners.
    private void syncChatState() {
        changePlayButton = (ImageView) findViewById(R.id.ivChangePlay);
        blockLayout = (RelativeLayout) findViewById(R.id.layout_pingbi);
        videoHintLabel = (TextView) findViewById(R.id.videoHint);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        giftButton = (ImageView) findViewById(R.id.videoGift);
        blockVideoButton = (ImageView) findViewById(R.id.videoPingbi);
        hangUpVideoButton = (ImageView) findViewById(R.id.videoGuaduan);
        cameraSwitchButton = (ImageView) findViewById(R.id.selectCamera);
        videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
        llLayout = (RelativeLayout) findViewById(R.id.ll_layout);
        slStartLayout = (LinearLayout) findViewById(R.id.ll_SLstart);
        statusLabel = (TextView) findViewById(R.id.statusLabel);
        startLayout = (LinearLayout) findViewById(R.id.ll_start);
        callTimeLabel = (TextView) findViewById(R.id.callTimeLabel);
        videoTimeLabel = (TextView) findViewById(R.id.videoTimeLabel);
        thumbView = (ImageView) findViewById(R.id.thumb);
        nameLabel = (TextView) findViewById(R.id.nameLabel);
        remoteVideoView = (SurfaceView) findViewById(R.id.video_view);
        localVideoView = (ECCaptureView) findViewById(R.id.localvideo_view);
        handUpButton = (ImageView) findViewById(R.id.btnHandup);
        handUpLayout = (LinearLayout) findViewById(R.id.llHandup);
        acceptButton = (ImageView) findViewById(R.id.btnAccept);
        slAcceptButton = (ImageView) findViewById(R.id.btnSLAccept);
        handUpButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        slAcceptButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        blockVideoButton.setOnClickListener(this);
        hangUpVideoButton.setOnClickListener(this);
        cameraSwitchButton.setOnClickListener(this);
        changePlayButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectCamera:
                // The engine receives the new camera state, and the flag is flipped only
                // afterwards to match it.
                callPresenter.switchCamera(!cameraOnFlag);
                cameraOnFlag = !cameraOnFlag;
                break;
            case R.id.videoPingbi:
                // The engine gets the inverted flag first. The UI then branches on the old value:
                // when the preview was hidden it is shown, refreshed and "0" is sent to the peer;
                // otherwise it is hidden and "1" is sent.
                callPresenter.setVideoBlocked(!videoBlocked);
                if (videoBlocked) {
                    blockVideoButton.setImageResource(R.drawable.up_video);
                    localVideoView.setVisibility(View.VISIBLE);
                    callPresenter.refreshVideo();
                    videoBlocked = false;
                    presenter.sendPingbi("0");
                } else {
                    localVideoView.setVisibility(View.INVISIBLE);
                    blockVideoButton.setImageResource(R.drawable.close_video);
                    videoBlocked = true;
                    presenter.sendPingbi("1");
                }
                // The button stays disabled until ButtonEnabler runs 500 ms later, so quick
                // repeated taps cannot send several block messages.
                blockVideoButton.setEnabled(false);
                new Handler().postDelayed(new ButtonEnabler(this), 500);
                break;
            case R.id.ivChangePlay:
                if (!speakerOn) {
                    changePlayButton.setImageResource(R.drawable.image_change_tingtong);
                    speakerOn = true;
                    callPresenter.setSpeakerphoneOn(speakerOn);
                } else {
                    changePlayButton.setImageResource(R.drawable.image_change_laba);
                    speakerOn = false;
                    callPresenter.setSpeakerphoneOn(speakerOn);
                }
                break;
            case R.id.btnAccept:
                // Shows a loading dialog and marks the accept as pending. It posts CallEndRunnable
                // 10 seconds later, then asks the engine to accept the current call id.
                showLoadingDialog("电话连接中");
                callPending = true;
                new Handler().postDelayed(new CallEndRunnable(this), 10000);
                callPresenter.acceptCall(mCurrentCallId);
                break;
            case R.id.btnSLAccept:
                callBackMobile();
                break;
            case R.id.btnHandup:
            case R.id.videoGuaduan:
                // During a connected call the user must confirm first; before connection the call
                // is hung up at once.
                if (isCalling) {
                    checkKeyboardHeight();
                } else {
                    createLoadingDialog();
                }
                break;

            case R.id.videoGift:
                // The gift popup is anchored to the root layout.
                giftWindow.showPopupWindow(rootLayout);
                break;

        }
    }

    private void updateVideoViews(boolean b) {
        // Voice mode ("1") never attaches video surfaces. In other modes the video layout is shown
        // only for the caller or when b is true, as in callAnswerd.
        if (!callMode.equals("1")) {
            callPresenter.setVideoViews(remoteVideoView, localVideoView);
            if (isPlayer || b) {
                if (isPlayer) {
                    blockLayout.setVisibility(View.GONE);
                }
                // Keeps the local preview surface drawn above the remote video surface.
                localVideoView.setZOrderMediaOverlay(true);
                videoLayout.setVisibility(View.VISIBLE);
                callPresenter.refreshVideo();
            }
        }
    }

    // Asks for confirmation before pausing the running service.
    private void checkKeyboardHeight() {
        new AlertDialog.Builder(this)
                .setTitle("提示").setMessage("您确定暂停本次服务吗？")
                .setPositiveButton("确定", new CallEndClickListener(this))
                .setNegativeButton("取消", new DismissDialogListener(this)).create()
                .show();
    }

    // Hangs up the call.
    final void createLoadingDialog() {
        showLoadingDialog("挂断中");
        // On Agora, the stop notice is sent to the peer before local teardown.
        if (CALL_TYPE_AGORA == callType) {
            presenter.sendStopVoip(mCurrentCallId);
        }
        // The caller ends locally at once. The callee instead rejects through the engine and posts
        // CallFinishRunnable2 15 seconds later while callPending is true.
        if (isPlayer) {
            endCall();
            cancelLoadingDialog();
        } else {
            callPending = true;
            new Handler().postDelayed(new CallFinishRunnable2(this), 15000);
            if (mCurrentCallId != null) {
                callPresenter.rejectCall(mCurrentCallId);
            }
        }
    }

    private void parseUserInfo() {
        // userName is split on "-" as uid, thumbnail, display name, a mode or used-time field, and
        // extra time. For example, "42-img-Name-2-30" gives toUid 42, no image, name "Name", then
        // callMode "2" for a caller or timeUsed 2 for a callee, and extraTime 30.
        if (userName != null && userName.length() > 0) {
            String[] params = userName.split("-");
            if (params.length > 0) {
                toUid = params[0];
                if (params.length > 1) {
                    String thumbUri = params[1];
                    // Only thumbnail values starting with "http:" are loaded into the image view.
                    if (thumbUri.startsWith("http:")) {
                        Picasso.with(activity).
                                load(thumbUri).into(thumbView);
                    }
                    if (params.length > 2) {
                        String name = params[2];
                        nameLabel.setText(name);
                    }
                    if (params.length > 3) {
                        if (isPlayer) {
                            callMode = params[3];
                        } else {
                            // Integer.parseInt throws NumberFormatException when this field is not
                            // a number, and the same holds for extraTime.
                            timeUsed = Integer.parseInt(params[3]);
                        }
                    }
                    if (params.length > 4) {
                        extraTime = Integer.parseInt(params[4]);
                    }
                }
            }
        } else if (servicePhone != null && servicePhone.length() > 0) {
            // Without userName, servicePhone is shown as an image when it starts with "http:" and
            // as the name otherwise.
            if (servicePhone.startsWith("http:")) {
                Picasso.with(activity).
                        load(servicePhone).into(thumbView);
            } else {
                nameLabel.setText(servicePhone);
            }
        } else {
            // Falls back to a fixed "unknown contact" label when neither userName nor servicePhone
            // has text.
            nameLabel.setText("未知联系人");
        }
        // Passes toUid, possibly null, to the presenter for its later messages.
        presenter.setToUid(toUid);
        if (isPlayer) {
            refreshOrder();
        }
        // Passing false means only a caller's video layout is shown here; the callee's appears on
        // answer.
        updateVideoViews(false);
    }


    private void refreshOrder() {
        // ChatReadyListener receives the order lookup result for the current call id and order id.
        presenter.refreshOrderEntity(new ChatReadyListener(this), mCurrentCallId, orderId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // ResetCallFlagRunnable runs 10 seconds after destruction, while the global flags and
        // callOrder are reset immediately below.
        new Handler().postDelayed(new ResetCallFlagRunnable(this), 10 * 1000);
        AppApplication.isCalling = false;
        AppApplication.isCall = false;
        AppApplication.callOrder = "0";

        if (presenter != null) {
            presenter.stopTipMap3();
            presenter.releaseMediaPlay();
        }

        // Agora calls are hung up here as well, and the last call id is saved under "lastCallNum".
        if (callType == CALL_TYPE_AGORA) {
            callPresenter.hangUp(mCurrentCallId);
            SharePref.getInstance().saveString("lastCallNum", mCurrentCallId);
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if(callPresenter != null)
        callPresenter.destroy();

        // Matches the registration in initLifecycleHelper.
        if (c2PCallStateReport != null) {
            unregisterReceiver(c2PCallStateReport);
        }
        // Stops the timer thread that runs CallTimerTask.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key so it is consumed and cannot leave the call screen; other
        // keys take the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

    }


    /**
     * Used for the caller and for the Agora callee. Fields come straight from intent extras under
     * the keys shown, and errorNum defaults to 0.
     */
    private void readIntentExtras() {
        userName = getIntent().getStringExtra("userName");
        servicePhone = "4001234567";
        orderId = getIntent().getStringExtra("oredrId");
        mCurrentCallId = getIntent().getStringExtra("voipAccount");
        if (chatUser != null) {
            mobile = chatUser.getMobile();
        }
        errorNum = getIntent().getIntExtra("errorNum", 0);
        // Only the callee reads agoraKey here.
        if (!isPlayer) {
            agoraKey = getIntent().getStringExtra("agoraKey");
        }
    }

    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // isPlayer is read from the bundle before the rest of the intent is handled.
        isPlayer = bundle.getBoolean("isPlayer");
        if (isPlayer) {
            startLayout.setVisibility(View.GONE);
            statusLabel.setText("正在呼叫...");
        }
        if (bundle == null) {
            finish();
        } else {
            // An Agora callee initialises the engine and loops the incoming-call tip sound.
            if (!isPlayer && callType == CALL_TYPE_AGORA) {
                callPresenter.init();
                presenter.playTipMap3("homecallincome.mp3", true);
            }
            // A VoIP callee reads the mode, VoIP account, call id and remote info from the
            // engine's bundle format.
            if (!isPlayer && callType != CALL_TYPE_AGORA) {
                callMode = callPresenter.getCallMode(bundle);
                if (callMode.equals(CALL_VOICE) && !isPlayer) {
                    statusLabel.setText("邀请您实时语音");
                } else if (callMode.equals(CALL_MODE_VIDEO_VALUE) && !isPlayer) {
                    statusLabel.setText("邀请您视频");
                }
                String voipAccount = presenter.getVoipAccout(bundle);
                mCurrentCallId = presenter.getCallId(bundle);
                // A missing VoIP account or call id closes the screen, since there is nothing to
                // answer.
                if (voipAccount == null || mCurrentCallId == null) {
                    if (callType == CALL_TYPE_VOIP) {
                        finish();
                        return;
                    } else if (mCurrentCallId == null) {
                        finish();
                        return;
                    }
                }
                // Remote info entries prefixed "tel" or "nickname" are passed through
                // StringUtils.lastSegment with "=" to fill servicePhone or userName.
                String[] infos = presenter.getReMoteInfo(bundle);
                if (infos != null && infos.length > 0) {
                    for (String info : infos) {
                        if (info.startsWith(TEL_KEY)) {
                            servicePhone = StringUtils.lastSegment(info, "=");
                        } else if (info.startsWith(NICKNAME_KEY)) {
                            userName = StringUtils.lastSegment(info, "=");
                        }
                    }
                }
            } else {
                readIntentExtras();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These five values, with isPlayer stored as "isPlayed", are read back in onCreate.
        outState.putLong("beginTime", beginTime);
        outState.putInt("timeUsed", timeUsed);
        outState.putInt("timeCurrent", timeCurrent);
        outState.putBoolean("isCalling", isCalling);
        outState.putBoolean("isPlayed", isPlayer);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The persistable variant writes the same keys, so either save path restores the same way.
        outState.putLong("beginTime", beginTime);
        outState.putInt("timeUsed", timeUsed);
        outState.putInt("timeCurrent", timeCurrent);
        outState.putBoolean("isCalling", isCalling);
        outState.putBoolean("isPlayed", isPlayer);
    }

    private void startTimer() {
        // The Timer is reused, and any previous task is cancelled so only one CallTimerTask counts
        // at a time.
        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        beginTime = System.currentTimeMillis();

        timerTask = new CallTimerTask(this);
        // The first tick comes one second after the call starts, then every second.
        timer.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    private void stopRingtone() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    final void releaseCall() {
        // Does nothing when no call id is known.
        if (mCurrentCallId != null) {
            callPresenter.hangUp(mCurrentCallId);
            setCallRelease();
        }
    }

    public void setCallRelease() {
        // Steps are ordered: stop the ringtone, then report time while isCalling is still true,
        // then clear the call state.
        stopRingtone();

        if (callType == CALL_TYPE_AGORA && isCalling) {
            // Reports total seconds and billable seconds with status "3". For example, timeCurrent
            // 300, timeUsed 120 and extraTime 60 send "300" and "240".
            presenter.updateTime(timeCurrent + "", (timeCurrent - timeUsed + extraTime) + "", mCurrentCallId, "3");
        }

        CCPHelper.getInstance().setCallEntity(null);
        isCalling = false;
        // The order is settled only once it is loaded and the stored call time for it has reached
        // the service duration in seconds.
        if (orderEntity != null) {
            int callTimeUsed = SharePref.getInstance()
                    .getCallTime(orderEntity.getId());
            // The call id is cleared after finishService, so the order update there still
            // carries the call id.
            if (callTimeUsed >= orderEntity.getServiceDuationSecond()) {
                finishService();
            }
            mCurrentCallId = null;
        }
        // The activity closes on every path through this method.
        finish();
    }

    final void dialOut() {
        // Registers this view for engine callbacks before dialling.
        callPresenter.setCallView(this);
        if (callMode.equals(CALL_VIDEO)) {
            // The peer is messaged before the call starts. The engine's returned id then replaces
            // mCurrentCallId.
            presenter.sendMsgToOnlineUser("0", mCurrentCallId);
            mCurrentCallId = callPresenter.makeVideoCall(mCurrentCallId, timeUsed);
        } else {
            if (callType == CALL_TYPE_VOIP) {
                presenter.sendMsgToOnlineUser(CALL_VIDEO, mCurrentCallId);
            } else {
                presenter.sendMsgToOnlineUser(CALL_VOICE, mCurrentCallId);
            }
            mCurrentCallId = callPresenter.makeVoiceCall(agoraKey, mCurrentCallId, timeUsed);
        }
    }

    private void callBackMobile() {
        slAccepting = true;
        // An empty mobile number calls finish() and returns before hangUp and callMobile run.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast(this, "对方非蓝鲸会员，没有绑定手机");
            finish();
            return;
        }
        // The current engine call is hung up before the phone callback starts with timeUsed; the
        // callback layout is then hidden.
        callPresenter.hangUp(mCurrentCallId);
        callPresenter.setCallView(this);
        callPresenter.callMobile(mobile, timeUsed);
        slStartLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Video is refreshed only when an active video call resumes.
        if (isCalling && callMode.equals(CALL_MODE_VIDEO_VALUE)) {
            callPresenter.refreshVideo();
        }
    }


    @Override
    public void onPause() {
        // The proximity listener is removed while the screen is paused.
        sensorManager.unregisterListener(this);
        super.onPause();
    }


    final void checkCallStatus() {
        // Runs only for the caller. An init or connect error schedules a retry. Otherwise it dials
        // when a call id exists, or switches to the phone callback once errorNum has reached 5.
        if (isPlayer) {
            startLayout.setVisibility(View.GONE);
            statusLabel.setText("正在呼叫...");
            videoHintLabel.setText("视频连接中...");
            if (callPresenter.hasInitError()) {
                ToastUtils.showShortToast(this, "通话异常！请尝试重启应用");
                scheduleRetry();
            } else if (callPresenter.hasConnectError()) {
                ToastUtils.showShortToast(this, "连接出错！");
                scheduleRetry();
            } else if (!TextUtils.isEmpty(mCurrentCallId)) {
                if (errorNum >= 5) {
                    callBackMobile();
                } else {
                    dialOut();
                }
            }
        }
    }


    @Override
    public void callRelased(String callid) {
        try {
            // A release for the current id ends the call normally, a null id closes the screen,
            // and a release for any other id is ignored.
            if (callid != null && callid.equals(mCurrentCallId)) {
                callPending = false;
                callPresenter.reset();
                endCall();
            } else if (callid == null) {
                // An unanswered Agora call has joined no channel, so its release carries no id.
                setCallRelease();
            }
        } catch (Exception e) {
            // Any exception still goes through setCallRelease, so the screen closes.
            e.printStackTrace();
            setCallRelease();
        }
    }

    @Override
    public void callAlerting(String callid) {
        // State 2 is shown before the new id is stored; that branch does not read the id.
        handleCallState(2);
        mCurrentCallId = callid;
    }

    @Override
    public void callFailed(String callId, int statueCode) {
        // The raw status code goes to handleCallState, where CCPHelper.isStateError decides the
        // error branch.
        handleCallState(statueCode);
    }

    @Override
    public void callProceeding(String callId) {
        handleCallState(4);
        mCurrentCallId = callId;
    }

    @Override
    public void onVideoRatioChanged(VideoRatio videoRatio) {
        // Null and zero sizes are skipped, which also keeps the division below from dividing by
        // zero.
        if (videoRatio == null) {
            return;
        }
        int width = videoRatio.getWidth();
        int height = videoRatio.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        remoteVideoView.setVisibility(View.VISIBLE);
        // Only landscape video is letterboxed. On a 1080x1920 screen, 640x480 video gives
        // showHeight 1080*480/640 = 810 and a top and bottom margin of (1920-810)/2 = 555.
        // Portrait keeps the current layout.
        if (width > height) { // 横屏
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            int showHeight = screenWidth * height / width;
            int topBottomMargin = (metrics.heightPixels - showHeight) / 2;

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, topBottomMargin, 0, topBottomMargin);

            remoteVideoView.setLayoutParams(lp);
        }
    }

    @Override
    public String getToUid() {
        return toUid;
    }

    @Override
    public void callAnswerd(final String callid) {
        // Records the call in CCPHelper with state 4, marks the call connected and shows video. It
        // then runs state 1, starts the timer and closes the loading dialog.
        CCPHelper.getInstance().setCallEntity(new CCPHelper.CallEntity(callid, 4));
        callPending = false;
        isCalling = true;
        mCurrentCallId = callid;
        updateVideoViews(true);
        handleCallState(1);
        startTimer();
        cancelLoadingDialog();
    }

    final void endCall() {
        // On Agora, hangUp runs even with a null id; VoIP needs an id.
        if (mCurrentCallId != null || callType == CALL_TYPE_AGORA) {
            callPresenter.hangUp(mCurrentCallId);
        }
        // An Agora caller also tells the peer the call stopped before the shared release path
        // runs.
        if (callType == CALL_TYPE_AGORA && isPlayer) {
            presenter.sendStopVoip(mCurrentCallId);
        }
        setCallRelease();
    }

    private void scheduleRetry() {
        // Only acts while not connected. errorNum 0 to 4 redials after 5 seconds. Exactly 5 shows
        // the phone callback option for voice when chatUser has a mobile number. Anything else
        // closes the screen after 8 seconds. The counter grows each time.
        if (!isCalling) {
            if (errorNum < 5) {
                new Handler().postDelayed(new CallStartRunnable(this), 5000);
            } else if (errorNum == 5 && !TextUtils.isEmpty(chatUser.getMobile()) && callMode.equals(CALL_VOICE)) {
                slStartLayout.setVisibility(View.VISIBLE);
            } else {
                new Handler().postDelayed(new CallFinishRunnable(this), 5000 + 3000);
            }
            errorNum++;
        }
    }

    private void handleCallState(int callState) {
        // Error codes in the first case group, 175404 and unlisted codes all retry, and their
        // labels appear only once errorNum has reached 5. 175486 and 175603 set a label without
        // any retry.
        if (CCPHelper.isStateError(callState)) {
            switch (callState) {
                case 171408:
                case 171504:
                case 171506:
                case 175480:
                    if (errorNum >= 5) {
                        statusLabel.setText("通话异常");
                        videoHintLabel.setText("通话异常");
                    }
                    scheduleRetry();
                    break;
                case 175404:
                    if (errorNum >= 5) {
                        statusLabel.setText("对方不在线");
                        videoHintLabel.setText("对方不在线");
                    }
                    scheduleRetry();
                    break;
                case 175486:
                    statusLabel.setText("对方忙碌");
                    videoHintLabel.setText("对方忙碌");
                    break;
                case 175603:
                    statusLabel.setText("对方已挂机");
                    videoHintLabel.setText("对方已挂机");
                    break;
                default:
                    if (errorNum >= 5) {
                        statusLabel.setText("网络异常");
                        videoHintLabel.setText("网络异常");
                    }
                    scheduleRetry();
                    break;
            }
        } else {
            // Non-error states: 4 is connecting, 8 is ended, 1 is connected and 2 is ringing.
            switch (callState) {
                case 4:
                    statusLabel.setText("正在连接通话...");
                    break;
                case 8:
                    statusLabel.setText("呼叫结束");
                    break;
                case 1:
                    if (callType == CALL_TYPE_AGORA && isPlayer) {
                        // An Agora caller starts updateRunnable on a new thread each time state 1
                        // arrives.
                        new Thread(updateRunnable).start();
                    }
                    callTimeLabel.setVisibility(View.VISIBLE);
                    videoTimeLabel.setVisibility(View.VISIBLE);
                    startLayout.setVisibility(View.GONE);
                    slStartLayout.setVisibility(View.GONE);
                    statusLabel.setText("通话中...");
                    AppApplication.isCall = true;
                    // The global call order holds the current id until onDestroy resets it to "0".
                    AppApplication.callOrder = mCurrentCallId;

                    statusLabel.setVisibility(View.GONE);
                    videoHintLabel.setVisibility(View.GONE);
                    if (callMode.equals(CALL_MODE_VIDEO_VALUE)) {
                        llLayout.setVisibility(View.GONE);
                    }
                    // The caller gets block, gift and hang-up controls; the callee keeps gift only
                    // and its hang-up layout is hidden.
                    if (isPlayer) {
                        blockVideoButton.setVisibility(View.VISIBLE);
                        giftButton.setVisibility(View.VISIBLE);
                        handUpLayout.setVisibility(View.VISIBLE);
                        localVideoView.setVisibility(View.INVISIBLE);
                    } else {
                        blockVideoButton.setVisibility(View.GONE);
                        giftButton.setVisibility(View.VISIBLE);
                        handUpLayout.setVisibility(View.GONE);
                    }

                    // On Agora, the waiting sound is stopped; the caller also tells the presenter
                    // the call has started.
                    if (callType == CALL_TYPE_AGORA) {
                        presenter.stopTipMap3();
                        if (isPlayer) {
                            presenter.startCall(mCurrentCallId);
                        }
                    }
                    break;
                case 2:
                    if (callMode.equals(CALL_VIDEO)) {
                        statusLabel.setText("邀请视频中");
                    } else {
                        statusLabel.setText("邀请通话中");
                    }
                    // On Agora, the waiting sound loops while the peer is being invited.
                    if (CALL_TYPE_AGORA == callType) {
                        presenter.playTipMap3("callvideo_dengdai.mp3", true);
                    }
                    break;
            }
        }
    }

    /*-----------------------------------------------------结算服务完成-----------------------------------------------*/

    private void finishService() {
        boolean callTypeStatus = false;
        if (orderEntity.isBuyUser()) {
            // Integer division drops partial minutes, so timeCurrent 125 gives min 2.
            int min = timeCurrent / 60;
            if (callType == CALL_TYPE_AGORA) {
                callTypeStatus = true;
            }
            presenter.updateOrderStatus(callTypeStatus, mCurrentCallId, timeCurrent, (timeCurrent - timeUsed + extraTime), CALL_STATUS_ENDED, new CallStopListener(this, min));
        } else {
            // A non-buyer resets the stored call time for the order and timeUsed to zero.
            SharePref.getInstance().setCallTime(orderEntity.getId(), 0);
            timeUsed = 0;
            statusLabel.setText("服务已完成");
        }
    }

    /**
     * Built when the activity is constructed and started only from the connected branch of
     * handleCallState.
     */
    Runnable updateRunnable = new CallKeepAliveRunnable(this);
    Intent intent;

    /**
     * A handler for timer updates, created with the activity and therefore bound to the thread
     * that constructs it.
     */
    Handler uiHandler = new CallTimeHandler(this);

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Without a headset, a distance of exactly 5.0 turns the speakerphone on and any other
        // reading, such as 0.0, turns it off.
        float distance = event.values[0];
        if (!presenter.isHeadset())
            if (distance == 5.0) {
                callPresenter.setSpeakerphoneOn(true);
            } else {
                callPresenter.setSpeakerphoneOn(false);
            }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
