/*
 * Runs the broadcaster screen for either a live stream (liveType 2) or a recording (liveType 1),
 * chosen by the "type" intent extra in onCreate. Live mode binds chat, member, gift and reward
 * views, and routes chat-room events through ChatRoomPresenter back into the message list via
 * refreshRoomMsg and refreshListView. Recording mode binds start, pause and finish controls
 * instead. In both modes each onResume builds a fresh SurfaceView, and its surfaceCreated callback
 * opens the camera through LiveContext and restarts pushing if RTMP was already started. The
 * volatile flags active, cameraStarted and rtmpStarted link the lifecycle callbacks, surface
 * callbacks and startRtmpLive, and onDestroy releases the SDK, timers, player, listeners and
 * receivers.
 */
package com.app.pinealgland.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.presender.ChatRoomPresenter;
import com.app.pinealgland.activity.view.ChatListView;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.adapter.ZhiboRoomMsgAdapter;
import com.app.pinealgland.common.dialog.PGAlertDialog;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.ChatMessage;
import com.app.pinealgland.entity.CourseInfo;
import com.app.pinealgland.entity.GiftItem2;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.im.ImManager;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.NetworkUtils;
import com.app.pinealgland.utils.ThreadUtils;
import com.app.pinealgland.utils.ui.AppUtil;
import com.app.pinealgland.utils.ui.DisplayUtil;
import com.app.pinealgland.utils.ui.PrefsStore;
import com.app.pinealgland.widget.CircleImageView;
import com.easemob.EMChatRoomChangeListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.L;
import com.qukan.clientsdk.ClientSdk;
import com.qukan.clientsdk.LiveContext;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the preview surface callback, the send-button click listener, the ChatListView the
 * presenter reports to, and the EMEventListener for chat events.
 */
public class ZhiboLiveActivity extends BaseActivity implements SurfaceHolder.Callback,android.view.View.OnClickListener, ChatListView,EMEventListener {


    TextView coverLayout;

    TextView timeView;

    TextView timeLabelView;

    Button auxButton;

    Button recordPauseButton;

    Button recordStartButton;



    RelativeLayout shadeLayout;

    RelativeLayout msgLayout;

    RelativeLayout memberLayout;

    RelativeLayout inputLayout;

    RelativeLayout recordLayout;

    RelativeLayout giftLayout;

    ImageButton backButton;

    TextView recordFinishView;

    RelativeLayout previewContainer;

    TextView giftNumView;

    ImageView giftIcon;

    View sendButton;

    ImageView statusIcon;

    TextView praiseNumView;

    TextView clickNumView;

    TextView memberCountView;

    ImageView switchCameraButton;

    LayoutInflater inflater;



    EditText messageInput;

    /**
     * One Timer is reused across restarts; startElapsedTimer creates it lazily and onDestroy
     * cancels it.
     */
    Timer elapsedTimer;

    private DisplayMetrics displayMetrics;

    private SurfaceView previewSurface;

    private SurfaceHolder previewHolder;

    /**
     * Created in onCreate and set to null in onDestroy after close(); volatile so a write on one
     * thread is seen by others.
     */
    volatile LiveContext liveContext;

    PullToRefreshListView giftListView;

    // 音频资源
    private AssetManager assetManager;

    Button closeButton;

    TimerTask elapsedTask;

    Animation rewardAnimation;

    RelativeLayout rewardAnimLayout;

    CircleImageView rewardAvatar;

    TextView rewardUsername;

    TextView rewardContent;

    ImageView rewardMoneyIcon;

    Animation slideInAnimation;

    Animation slideOutAnimation;

    GiftAdapter giftAdapter;

    LinearLayout toolbarLayout;

    ImageView chatOpenIcon;

    ImageView chatCloseIcon;

    long recordStartTime;

    long recordElapsed;


    private MessageHandler messageHandler;
    private AssetFileDescriptor rewardSoundFd;
    MediaPlayer rewardPlayer;
    private SensorManager sensorManager;
    String liveId;
    CourseInfo liveInfo;
    ChatRoomPresenter presenter;
    private EMConversation conversation;
    private ZhiboRoomMsgAdapter messageAdapter;
    private ListView messageListView;
    /**
     * Reset to 0 by resetAndJoinRoom before each fresh join; being static, it is shared by every
     * instance of this activity.
     */
    static int chatJoinAttempts;

    /**
     * Removed from EMChatManager in onDestroy when liveType is 2.
     */
    EMChatRoomChangeListener roomChangeListener = new RoomChangeListener(this);

    int pendingCount;
    List<GiftItem2> giftItems;
    List<ChatMessage> roomMessages;

    private float scaleBase, scaleStart, scaleCurrent;

    private int visibleCount = 8;

    String pendingText;

    String lastText;
    private ScaleAnimation countScaleAnimation;

    private ImageView giftImage;

    private ImageView multiplyIcon;

    private ImageView thousandsDigit;

    private ImageView hundredsDigit;

    private ImageView tensDigit;

    private ImageView onesDigit;

    /**
     * 界面是否处于活动状态
     */
    private volatile boolean active = true;

    /**
     * 本次录制使用的摄像头Id
     */
    volatile int cameraId = 0;

    /**
     * 是否已经打开摄像头
     */
    volatile boolean cameraStarted = false;

    /**
     * 是否已经开启rtmp
     */
    volatile boolean rtmpStarted = false;

    /**
     * 是否启用编码
     */
    private volatile boolean encoderEnabled = false;

    /**
     * 是否启用音频
     */
    volatile boolean audioEnabled = true;

    /**
     * 是否启用自动聚焦
     */
    private volatile boolean autoFocus = true;

    /**
     * 是否启用镜像
     */
    volatile boolean mirrorEnabled = false;

    /**
     * Filled from PrefsStore.getSdcardPath once the camera opens, then passed as the third
     * argument of every startLive call.
     */
    volatile String encodeProfile = "";

    /**
     * 本次录制文件根目录
     */
    volatile String recordPath = "/QuKanDemo/record";

    /**
     * rtmp地址
     */
    volatile String rtmpUrl = "";

    /**
     * 屏幕方向
     */
    private volatile int orientation = 1;

    /**
     * Set to the current time by each startElapsedTimer call, which also resets pausedMillis to 0.
     */
    long startMillis = 0;

    /**
     * Live mode loads this from SharePref under liveId + "timeUsed"; recording mode resets it to
     * 0.
     */
    long savedTimeUsed = 0;

    long pausedMillis = 0;

    boolean isPaused = false;

    /**
     * Handed to Camera.autoFocus by setAutoFocus whenever autoFocus is true and the camera is
     * open.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new LiveAutoFocusCallback(this);

    private boolean focusPending = false;

    boolean giftListLoading = false;

    /**
     * Passed to GiftAdapter.refleshAsync each time loadGiftList runs.
     */
    PagedListAdapter.PageLoadListener giftRefreshListener = new LiveListRefreshListener(this);

    /**
     * 视频类型直播或者录播
     * 直播  2
     * 录播  1
     */
    static int liveType;

    /**
     * Decodes a raw resource as ARGB_8888, so the byte array holds 4 bytes per pixel (a 100x50
     * logo gives 20000 bytes), and hands the pixels with their size to LiveContext.setLogoInfo
     * under the given type. Any exception, including a null bitmap from a bad resource, is caught
     * and leaves the logo unset. The API 12 target matches Bitmap.getByteCount.
     */
    @TargetApi(12)
    public static void setupLogo(Context context, int type, int resid) {
        try {
            InputStream is = context.getResources().openRawResource(resid);
            Bitmap bmp = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;    //ARGB_8888
            bmp = BitmapFactory.decodeStream(is, null, options);
            L.i("setup bmp format: width=%d,height=%d,len=%d,cofmat=%s", bmp.getWidth(), bmp.getHeight(), bmp.getByteCount(), bmp.getConfig());
            ByteBuffer dst = ByteBuffer.allocate(bmp.getByteCount());
            bmp.copyPixelsToBuffer(dst);

            // copyPixelsToBuffer leaves the position at the end, so it is reset to 0 before the
            // bytes are read back out.
            dst.position(0);
            dst.limit(bmp.getByteCount());
            byte[] bmpDatas = new byte[bmp.getByteCount()];
            dst.get(bmpDatas, 0, bmp.getByteCount());
            LiveContext.setLogoInfo(type, bmp.getWidth(), bmp.getHeight(), bmpDatas, 0, bmp.getByteCount());
        } catch (Exception ex) {
        }

    }

    ProgressBar loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo_live);
        // A missing extra defaults to 2, the live-stream layout.
        liveType = getIntent().getIntExtra("type",2);
        // Type 1 binds the recording controls; any other value binds the live chat views and
        // starts loading the gift list.
        if (liveType == 1) {
            statusIcon = (ImageView) findViewById(R.id.zhibo_status);
            statusIcon.setImageResource(R.drawable.zhibo_status_forecast);
            //初始化录播布局
            initLifecycleHelper();
        } else {

            //初始化直播布局
            checkKeyboardHeight();
            syncChatState();
        }

        //初始化预览布局
        previewContainer = (RelativeLayout) findViewById(R.id.fl_preView);
        //初始化切换摄像头按钮
        switchCameraButton = (ImageView) findViewById(R.id.btn_switch_camera);
        timeView = (TextView) findViewById(R.id.zhibo_time);
        rewardAnimLayout = (RelativeLayout) findViewById(R.id.reward_anim);
        // Must run before showGiftReward or showRewardMessage, which both start rewardAnimation.
        initRewardAnimation();
        switchCameraButton.setOnClickListener(new LiveToggleClickListener(this));
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //设置屏幕常亮
        messageHandler = new MessageHandler();
        // Paired with removeMsgListener in onDestroy; SDK status codes reach MessageHandler
        // through this registration.
        ClientSdk.addMsgListener(messageHandler);
        // Has to exist before onResume, whose new preview surface fires surfaceCreated, which
        // calls startCamera on this object.
        liveContext = new LiveContext();


        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (liveType == 2) {
            // Only live mode schedules DelayedStartTask, which runs on the main thread 3000 ms
            // after creation.
            ThreadUtils.postOnMainDelayed(new DelayedStartTask(this), 3000);
        }

        giftImage = (ImageView) findViewById(R.id.iv_gift_icon);

        multiplyIcon = (ImageView) findViewById(R.id.iv_x);

        thousandsDigit = (ImageView) findViewById(R.id.iv_num_1);

        hundredsDigit = (ImageView) findViewById(R.id.iv_num_2);

        tensDigit = (ImageView) findViewById(R.id.iv_num_3);

        onesDigit = (ImageView) findViewById(R.id.iv_num_4);

        // Shrinks from 1.5x to normal size about the view centre; one instance is shared by every
        // digit and the multiply icon.
        countScaleAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        countScaleAnimation.setDuration(300);

        IntentFilter filter = new IntentFilter();
        //添加接收网络连接状态改变的广播
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Unregistered unconditionally in onDestroy, so every created instance must reach this
        // line.
        registerReceiver(networkReceiver,filter);

        // NetworkUtils.getNetworkType codes 2 and 0 each show a one-off toast at start; any other
        // code shows nothing.
        int type = NetworkUtils.getNetworkType();
        if (2 == type) {  //当前是数据网络情况下
            showToast("\u60a8\u6b63\u5728\u4f7f\u7528\u6570\u636e\u6d41\u91cf\uff01",false);
        } else if (type == 0) {
            showToast("\u7f51\u7edc\u5f02\u5e38\uff01", false);
        }

    }

    /**
     * Maps 0–9 to the matching digit drawable and then plays the scale animation. A value outside
     * 0–9 matches no case, so the view keeps its previous image but still animates.
     */
    private void setNumberImage(ImageView mImageView, int mNumber) {
        switch (mNumber) {
            case 0:
                mImageView.setImageResource(R.drawable.no0);
                break;
            case 1:
                mImageView.setImageResource(R.drawable.no1);
                break;
            case 2:
                mImageView.setImageResource(R.drawable.no2);
                break;
            case 3:
                mImageView.setImageResource(R.drawable.no3);
                break;
            case 4:
                mImageView.setImageResource(R.drawable.no4);
                break;
            case 5:
                mImageView.setImageResource(R.drawable.no5);
                break;
            case 6:
                mImageView.setImageResource(R.drawable.no6);
                break;
            case 7:
                mImageView.setImageResource(R.drawable.no7);
                break;
            case 8:
                mImageView.setImageResource(R.drawable.no8);
                break;
            case 9:
                mImageView.setImageResource(R.drawable.no9);
                break;
        }
        mImageView.startAnimation(countScaleAnimation);
    }

    /**
     * Fills the reward banner with avatar, nickname, gift text and icon, and then plays
     * rewardAnimation whatever the count is. The digits are packed left, starting in the first
     * slot, and the slots after the last digit are hidden.
     */
    final void showGiftReward(String username, String nickname, String gift, int giftDrawable, int count) {

        ImageLoader.getInstance().displayImage(
                User.getUserPic(username, "big.png"), rewardAvatar);
        rewardUsername.setText(nickname);
        rewardContent.setText(gift);
        giftImage.setImageResource(giftDrawable);
        // A count of 1 or less hides the multiply icon and every digit slot.
        if (count > 1) {
            multiplyIcon.setVisibility(View.VISIBLE);
            // Four digits: for count 1234 the slots show 1, 2, 3, 4. For counts of 10000 and up,
            // count / 1000 is 10 or more and the first slot keeps its previous image.
            if (count / 1000 > 0) {
                thousandsDigit.setVisibility(View.VISIBLE);
                hundredsDigit.setVisibility(View.VISIBLE);
                tensDigit.setVisibility(View.VISIBLE);
                onesDigit.setVisibility(View.VISIBLE);
                setNumberImage(thousandsDigit, count / 1000);
                setNumberImage(hundredsDigit, count / 100 % 10);
                setNumberImage(tensDigit, count % 100 / 10);
                setNumberImage(onesDigit, count % 10);
            } else if(count / 100 > 0){
                thousandsDigit.setVisibility(View.VISIBLE);
                hundredsDigit.setVisibility(View.VISIBLE);
                tensDigit.setVisibility(View.VISIBLE);
                onesDigit.setVisibility(View.INVISIBLE);
                setNumberImage(thousandsDigit, count / 100);
                setNumberImage(hundredsDigit, count % 100 / 10);
                setNumberImage(tensDigit, count % 10);
            } else if(count / 10 > 0){
                thousandsDigit.setVisibility(View.VISIBLE);
                hundredsDigit.setVisibility(View.VISIBLE);
                tensDigit.setVisibility(View.INVISIBLE);
                onesDigit.setVisibility(View.INVISIBLE);
                setNumberImage(thousandsDigit, count / 10);
                setNumberImage(hundredsDigit, count % 10);
            } else {
                thousandsDigit.setVisibility(View.VISIBLE);
                hundredsDigit.setVisibility(View.INVISIBLE);
                tensDigit.setVisibility(View.INVISIBLE);
                onesDigit.setVisibility(View.INVISIBLE);
                setNumberImage(thousandsDigit, count);
            }
            // The multiply icon shares the digits' scale animation, so they pulse together.
            multiplyIcon.startAnimation(countScaleAnimation);
        } else {
            multiplyIcon.setVisibility(View.INVISIBLE);
            thousandsDigit.setVisibility(View.INVISIBLE);
            hundredsDigit.setVisibility(View.INVISIBLE);
            tensDigit.setVisibility(View.INVISIBLE);
            onesDigit.setVisibility(View.INVISIBLE);
        }


        rewardAnimLayout.startAnimation(rewardAnimation);
    }

    /**
     * LiveAnimationListener receives the start and end events of every reward animation run.
     */
    private void initRewardAnimation() {
        rewardAnimation = AnimationUtils.loadAnimation(this, R.anim.reward_animation);
        rewardAnimation.setAnimationListener(new LiveAnimationListener(this));
    }

    private void playRewardSound() {
        // 创建AssetManager
        try {
            // Opens the asset descriptor again on every call, while one MediaPlayer is created
            // once and reused.
            assetManager = this.getAssets();
            // 打开音频文件
            rewardSoundFd = assetManager.openFd("reward_live.mp3");
            if (rewardPlayer == null) {
                rewardPlayer = new MediaPlayer();
            }
            try {
                // reset returns a reused player to the idle state, which setDataSource requires;
                // without it a second reward would throw IllegalStateException.
                rewardPlayer.reset();
                rewardPlayer.setDataSource(
                        rewardSoundFd.getFileDescriptor(),rewardSoundFd.getStartOffset()
                        ,rewardSoundFd.getLength());
                // Synchronous prepare; any failure from the data source or prepare is caught here
                // and only printed.
                rewardPlayer.prepare();
            } catch (IllegalArgumentException | SecurityException
                    | IOException | IllegalStateException e) {
                e.printStackTrace();
            }
            rewardPlayer.setOnPreparedListener(new LiveMediaPreparedListener(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void initLifecycleHelper() {
        // Recording mode takes its push address straight from the "rtmpUrl" intent extra.
        rtmpUrl = getIntent().getStringExtra("rtmpUrl");

        timeLabelView = (TextView) findViewById(R.id.zhibo_time_label);
        timeLabelView.setText("\u5f55\u5236");

        recordFinishView = (TextView) findViewById(R.id.zhibo_record_finish);
        recordFinishView.setOnClickListener(new RecordFinishClick(this));
        // Recording always starts its elapsed-time total from zero.
        savedTimeUsed = 0;

        recordPauseButton = (Button) findViewById(R.id.btn_record_pause);
        recordPauseButton.setOnClickListener(new RecordPauseClick(this));
        recordStartButton = (Button) findViewById(R.id.btn_record_start);
        recordStartButton.setOnClickListener(new RecordStartClick(this));
    }

    /**
     * Live mode only: binds the loading bar and pull-to-refresh gift list, backed by GiftAdapter
     * with a maximum size of 20, and loads the first page at once.
     */
    protected void syncChatState() {
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        giftLayout = (RelativeLayout) findViewById(R.id.layout_gift);
        giftListView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        giftListView.setOnRefreshListener(new LiveGiftPullListener(this));
        giftListView.setOnItemClickListener(new LiveItemClickListener(this));
        giftAdapter = new GiftAdapter(this, 20);
        giftListView.setAdapter(giftAdapter);
        loadGiftList();
    }

    //收到打赏信息的回调
    private void showRewardMessage(String uploadPath,String nickname,String reward,String price) {
        // 显示礼物打赏的图像
        ImageLoader.getInstance().displayImage(
                User.getUserPic(uploadPath, "big.png"), rewardAvatar);
        // Same banner fields as showGiftReward, but the icon is picked by price.
        rewardUsername.setText(nickname);
        rewardContent.setText(reward);

        // Runs only when both price and the app-wide minimum price are non-null. Price is matched
        // as an exact string, so "16.00" picks its icon but "16" matches no branch and leaves the
        // previous icon in place.
        if (price != null && AppApplication.live_reward_min_price != null) {
            if ("16.00".equals(price)) {
                rewardMoneyIcon.setImageResource(R.drawable.reward_money16);
            } else if ("36.00".equals(price)) {
                rewardMoneyIcon.setImageResource(R.drawable.reward_money36);
            } else if ("66.00".equals(price)) {
                rewardMoneyIcon.setImageResource(R.drawable.reward_money66);
            } else if ("136.00".equals(price)) {
                rewardMoneyIcon.setImageResource(R.drawable.reward_money136);
            } else if ("166.00".equals(price)) {
                rewardMoneyIcon.setImageResource(R.drawable.reward_money166);
            } else if ("666.00".equals(price)) {
                rewardMoneyIcon.setImageResource(R.drawable.reward_money666);
            } else if ("999.00".equals(price)) {
                rewardMoneyIcon.setImageResource(R.drawable.reward_money999);
            } else if ("6.60".equals(price)) {
                rewardMoneyIcon.setImageResource(R.drawable.reward_money6);
            }
            // Sound and animation play only at or above the minimum: price "36.00" with minimum
            // "30" plays both, price "6.60" with minimum "30" plays neither. A non-numeric string
            // makes parseFloat throw NumberFormatException.
            if (Float.parseFloat(price) >= Float.parseFloat(AppApplication.live_reward_min_price)) {
                playRewardSound();
                rewardAnimLayout.startAnimation(rewardAnimation);
            }
        }
    }

    /**
     * Live mode: binds the chat, member, gift and input views, shows the live panels and hides the
     * recording ones, reads liveId, and wires the panel and close listeners.
     */
    protected void checkKeyboardHeight() {
        rewardAvatar = (CircleImageView) findViewById(R.id.reward_avatar);
        rewardUsername = (TextView) findViewById(R.id.tv_reward_username);
        rewardContent = (TextView) findViewById(R.id.tv_reward_content);

        closeButton = (Button) findViewById(R.id.zhibo_close_img);
        inflater = LayoutInflater.from(this);
        messageInput = (EditText) findViewById(R.id.et_sendmessage);
        memberCountView = (TextView) findViewById(R.id.member_count);
        sendButton = (Button) findViewById(R.id.btn_send);
        chatOpenIcon = (ImageView) findViewById(R.id.input_chat_open);
        chatCloseIcon = (ImageView) findViewById(R.id.input_chat_close);
        giftNumView = (TextView) findViewById(R.id.gift_num);
        giftIcon = (ImageView) findViewById(R.id.zhibo_gift);
        recordFinishView = (TextView) findViewById(R.id.zhibo_record_finish);
        msgLayout = (RelativeLayout) findViewById(R.id.layout_msg);
        memberLayout = (RelativeLayout) findViewById(R.id.layout_member);
        inputLayout = (RelativeLayout) findViewById(R.id.layout_input);
        recordLayout = (RelativeLayout) findViewById(R.id.layout_record);
        backButton = (ImageButton) findViewById(R.id.btnBack2);
        praiseNumView = (TextView) findViewById(R.id.praise_num);
        clickNumView = (TextView) findViewById(R.id.click_num);


        msgLayout.setVisibility(View.VISIBLE);
        memberLayout.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.VISIBLE);
        recordLayout.setVisibility(View.GONE);
        recordFinishView.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        giftIcon.setVisibility(View.VISIBLE);
        giftNumView.setVisibility(View.VISIBLE);
        memberLayout.setVisibility(View.VISIBLE);

        // An empty id shows a toast and calls finish, but the method keeps running. liveId stays
        // null, so the SharePref key below becomes "nulltimeUsed".
        if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
            AppUtil.showLongToast(this,"id\u4e3a\u7a7a");
            finish();
        }else {
            liveId = getIntent().getStringExtra("id");
        }
        savedTimeUsed = SharePref.getInstance().getLong(liveId + "timeUsed");

        Handler handler = new Handler();
        // The time argument of postAtTime is an absolute SystemClock.uptimeMillis value, not a
        // delay.
        handler.postAtTime(new LiveRefreshRunnable(this), 1000);

        closeButton.setOnClickListener(new CloseClick(this));
        messageInput.addTextChangedListener(new InputTextWatcher(this));
        chatOpenIcon.setOnClickListener(new LiveHidePanelClickListener(this));
        chatCloseIcon.setOnClickListener(new LiveShowPanelClickListener(this));
        giftIcon.setOnClickListener(new LiveShowAnimClickListener(this));
        backButton.setOnClickListener(new LiveHideAnimClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the screen active and the camera closed, so the new surface's surfaceCreated
        // reopens the camera.
        active = true;
        cameraStarted = false;
        // A brand-new SurfaceView is built on every resume, replacing the one from before.
        createPreviewSurface();

        // Live mode only: subscribes to ImManager and to new and offline chat messages; onDestroy
        // unregisters the EMChatManager listener.
        if (liveType == 2) {
            ((ImManager) ImManager.getInstance()).registerListener(this);
            EMChatManager.getInstance().registerEventListener(this,
                    new EMNotifierEvent.Event[]{
                            EMNotifierEvent.Event.EventNewMessage,
                            EMNotifierEvent.Event.EventOfflineMessage
                    });
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Once active is false, a surfaceCreated that arrives after pausing returns at once
        // without opening the camera.
        active = false;
        cameraStarted = false;
        liveContext.stopLive();
        liveContext.stopCamera();
        if (!rtmpStarted) {

            liveContext.stopRtmp();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        // liveContext is set to null after close, so this block runs at most once per instance.
        if (liveContext != null) {
            liveContext.stopRtmp();
            liveContext.stopLive();
            liveContext.stopCamera();
            liveContext.close();
            liveContext = null;
        }
        if (elapsedTimer != null) {
            elapsedTimer.cancel();
            elapsedTimer = null;
        }
        if (elapsedTask != null) {
            elapsedTask.cancel();
            elapsedTask = null;
        }
        // The asset descriptor is closed only inside this branch, that is, when a player was ever
        // created.
        if (rewardPlayer != null) {
            rewardPlayer.release();
            rewardPlayer = null;

            try {
                if (rewardSoundFd != null) {
                    rewardSoundFd.close();
                    rewardSoundFd = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ClientSdk.removeMsgListener(messageHandler);
        if (liveType == 2) {
            if (liveInfo != null && liveInfo.getChatRoomId() != null) {
                EMChatManager.getInstance().leaveChatRoom(liveInfo.getChatRoomId());
            }
            EMChatManager.getInstance().removeChatRoomChangeListener(roomChangeListener);
            EMChatManager.getInstance().unregisterEventListener(this);
            // The flag stops unregisterReceiver from being called for a receiver that was never
            // registered, which would throw IllegalArgumentException.
            if (actionReceiversRegistered) {
                unregisterReceiver(liveReceiver);
                actionReceiversRegistered = false;
            }
        }
    }

    /**
     * 网络连接状态改变的广播接收器
     */
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver2(this);

    private BroadcastReceiver liveReceiver = new LiveGiftReceiver(this);

    private boolean actionReceiversRegistered = false;

    /**
     * One receiver is registered under two filters. Setting the flag lets onDestroy call
     * unregisterReceiver once, which removes both registrations.
     */
    final void registerActionReceivers() {
        IntentFilter intentFilter1 = new IntentFilter("order_live_praiseNum");
        IntentFilter intentFilter2 = new IntentFilter("cmd_live_giftNum");
        this.registerReceiver(liveReceiver, intentFilter1);
        this.registerReceiver(liveReceiver, intentFilter2);
        actionReceiversRegistered = true;
    }

    /**
     * 启动定时
     */
    private void startElapsedTimer() {
        // The Timer thread is created lazily on the first start and kept for later restarts.
        if (elapsedTimer == null) {
            elapsedTimer = new Timer();
        }
        // Cancelling the previous task stops two tasks from ticking at once when the timer is
        // restarted.
        if (elapsedTask != null) {
            elapsedTask.cancel();
            elapsedTask = null;
        }
        startMillis = System.currentTimeMillis();
        pausedMillis = 0;

        elapsedTask = new LiveDurationTimerTask(this);
        // First tick after 1 s, then one per second at a fixed rate, running on the Timer's
        // background thread.
        elapsedTimer.scheduleAtFixedRate(elapsedTask, 1000, 1000);
    }

    /**
     * 初始化预览窗口显示
     */
    private void createPreviewSurface() {
        // Removing the old view keeps just one preview surface in the container.
        if (previewSurface != null) {
            previewContainer.removeView(previewSurface);
        }
        previewSurface = new SurfaceView(this); //OpenGL ES及2D绘图都是通过SurfaceView类完成的
        previewHolder = previewSurface.getHolder();
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS); //設置surfaceView 刷新模式，setType(SURFACE_TYPE_PUSH_BUFFERS)刷新
        previewHolder.addCallback(this);
        // Index 0 puts the preview beneath the container's other children, so the overlays are
        // drawn on top of it.
        previewContainer.addView(previewSurface, 0);
    }

    /**
     * 启用/停用自动聚焦
     */
    private void setAutoFocus(boolean enable) {
        // The flag is stored even while the camera is closed; surfaceCreated applies it later
        // through setAutoFocus(autoFocus).
        autoFocus = enable;
        if (cameraStarted && liveContext.getCamera() != null) { //打开了摄像头，并且摄像头不为空
            if (autoFocus) {
                liveContext.getCamera().autoFocus(autoFocusCallback);
            } else {
                liveContext.getCamera().autoFocus(null);
            }
        }
    }

    /**
     * 前后摄像头切换
     *
     * @param newCameraId 新摄像头Id
     */
    public void switchCamera(int newCameraId) {
        // Does nothing if the SDK cannot switch cameras or the id is unchanged. Otherwise it stops
        // output and the camera and rebuilds the surface, and surfaceCreated then reopens with the
        // new cameraId and resumes pushing if rtmpStarted is set.
        if (LiveContext.switchCameraSupport() && cameraId != newCameraId) {
            cameraId = newCameraId;
            liveContext.stopLive(); //停止推流 or 录制
            liveContext.stopCamera();  //停止摄像头
            cameraStarted = false;
            createPreviewSurface();
        }
    }

    //准备好调用初始化摄像头
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Skips opening the camera while paused; the next onResume builds another surface and
        // tries again.
        if (!active) {
            L.i("active is false, return");
            return;
        }
        if (!cameraStarted) {
            int audioGain = PrefsStore.getAudioGainRatio(this);
            LiveContext.setAudioGainControl(audioGain); //设置增益
            int cameraSize = PrefsStore.getVideoCameraSize(this);
            int fps = PrefsStore.getVideoFramerate(this);
            int scale;
            // Bitrate comes from the course scale times 100, clamped: scale 5 gives 500, kept; 12
            // gives 1200 and 0 gives 0, both replaced by 600. Without liveInfo the saved
            // preference is used.
            if (liveInfo != null) {
                scale = liveInfo.getBitrateScale() * 100;
                if (scale < 200 || scale > 1000) {
                    scale = 600;
                }
            } else {
                scale = PrefsStore.getVideoBitrate(this);
            }
            // cameraStarted records whether startCamera succeeded; startRtmpLive refuses to run
            // while it is false.
            cameraStarted = liveContext.startCamera(previewHolder, cameraSize, scale, fps, cameraId, orientation);
            if (!cameraStarted) {
                L.e("init live encoder failed");
            } else {
                L.i("init live encoder succ");
                setAutoFocus(autoFocus);

                encodeProfile = PrefsStore.getSdcardPath(this);
                if (encoderEnabled) {
                }
                // Resumes pushing when RTMP was already started, as after a camera switch or a
                // return from pause.
                if (rtmpStarted) {
                    liveContext.startLive(audioEnabled, mirrorEnabled, encodeProfile, recordPath);
                }

                // Sizes the preview to fill the screen while keeping the video's aspect ratio,
                // letting the overflow extend past the screen edge.
                Pair<Integer,Integer> screenSize = DisplayUtil.getScreenSize(this);
                int sw = screenSize.first;
                int sh = screenSize.second;
                float screenRatio = (float) sw / sh;

                int videoDstWidth = liveContext.getMediaInfo().videoDstWidth;
                int videoDstHeight = liveContext.getMediaInfo().videoDstHeight;
                float videoRatio = (float) videoDstWidth / videoDstHeight;

                int fw, fh;
                // Example: a 1080x2160 screen (ratio 0.5) with 720x1280 video (0.5625) gives
                // fw=(int)(2160*0.5625)=1215 and fh=2160, so the sides overflow. Equal ratios give
                // exactly the screen size.
                if (screenRatio > videoRatio) {
                    fw = sw;
                } else {
                    fw = (int) (sh * videoRatio);
                }
                if (screenRatio < videoRatio) {
                    fh = sh;
                } else {
                    fh = (int) (sw / videoRatio);
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(fw, fh);
                // The surface buffer matches the encoder's output size, and the layout params
                // scale it up to fw x fh.
                previewHolder.setFixedSize(videoDstWidth, videoDstHeight);
                previewSurface.setLayoutParams(lp);

            }
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Events that arrive before presenter is set are dropped.
        if (presenter != null) {
            presenter.onNotifierEvent(event);
        }
    }

    /**
     * 刷新一条聊天室消息
     *
     * @param message
     */
    @Override
    public void refreshRoomMsg(ChatMessage message) {
        // Appends the message and scrolls to the new last row; a null message or an adapter not
        // yet built is ignored.
        if (messageAdapter != null && message != null) {
            messageAdapter.addItem(message);
            refreshListView(messageAdapter.getCount());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send: //发送按钮点击
                if (liveInfo != null) {
                    String chatRoomId = liveInfo.getChatRoomId();
                    // Sends only when the room id is non-null and non-empty. The input is cleared
                    // after its text has been handed to the presenter.
                    if (chatRoomId != null && !chatRoomId.equals("") && liveInfo.getChatRoomId() != null) {
                        presenter.sendRoomMessage(liveInfo.getChatRoomId(), messageInput.getText().toString());
                        messageInput.setText("");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog and posts the live id with type "1" to the server;
     * LiveCourseInfoCallback handles the reply.
     */
    public void createLoadingDialog() {
        showLoadingDialog();

        Map<String,String> params = new HashMap<>();
        params.put("id",liveId);
        params.put("type","1");
        HttpClient.postAsync("http://www.liveapp.example/app/live/into" ,HttpClient.getRequestParams(params),new LiveCourseInfoCallback(this));

    }

    /**
     * 启动RTMP直播
     */
    protected void startRtmpLive() {
        // Pushing needs an open camera, so a failed or pending startCamera stops here with a
        // toast.
        if (!cameraStarted) {
            AppUtil.showLongToast(this,"\u521d\u59cb\u5316\u76f8\u673a\u5931\u8d25");
            return;
        }
        if (rtmpUrl != null && !rtmpUrl.trim().equals("")) {
            // The flag is set before pushing starts so that a later surfaceCreated, after a camera
            // switch or resume, restarts the push.
            rtmpStarted = true;
            liveContext.startRtmp(rtmpUrl, 3000);
            liveContext.startLive(audioEnabled, mirrorEnabled, encodeProfile, recordPath);
        } else {
            AppUtil.showLongToast(this,"\u521d\u59cb\u5316\u94fe\u63a5\u5931\u8d25");
        }
    }

    /**
     * 加入环信聊天室
     *
     * @param chatRoomId
     */
    protected void resetAndJoinRoom(String chatRoomId) {
        // Zeroes the shared attempt counter; joinChatRoom2 joins without resetting it.
        chatJoinAttempts = 0;
        joinChatRoom2(chatRoomId);
    }

    /**
     * 加入环信聊天室
     *
     * @param chatRoomId
     */
    protected void joinChatRoom2(String chatRoomId) {
        // LiveChatRoomCallback gets the room id, so its result can be tied to this room.
        EMChatManager.getInstance().joinChatRoom(chatRoomId, new LiveChatRoomCallback(this,chatRoomId));
    }


    /**
     * 加入环信聊天室成功，初始化聊天室消息列表
     *
     * @param obj
     */
    protected void onChatRoomReady(String obj) {
        // Room info is refreshed before the list is built; initMessageList needs presenter to be
        // non-null.
        updateRoomInfo();
        initMessageList();
    }

    protected void updateRoomInfo() {
        if (liveInfo != null) {
            // runOnUiThread makes the refresher run on the main thread whichever thread calls
            // this.
            runOnUiThread(new LiveRoomMemberRefresher(this));
        }
    }

    /**
     * 编辑框获取焦点，软件盘弹出键盘
     *
     * @param v
     */
    public void editClick(View v) {
        messageInput.setFocusable(true);

    }

    /**
     * 初始化聊天室消息列表
     */
    private void initMessageList() {
        // The adapter is filled with history through the presenter before it is attached to the
        // list.
        messageListView = (ListView) findViewById(R.id.messageListView);
        messageListView.setOnItemClickListener(new LiveItemClickListener(this));
        messageListView.setOnItemLongClickListener(new LiveItemLongClickListener(this));
        messageAdapter = new ZhiboRoomMsgAdapter(this);
        presenter.loadHistory(messageAdapter);

        messageListView.setAdapter(messageAdapter);

    }

    /**
     * 将listview滚动到最后位置
     *
     * @param count
     */
    @Override
    public void refreshListView(int count) {
        // Selects the last row: a count of 5 selects index 4.
        messageListView.setSelection(count - 1);
    }

    /**
     * 显示确认对话框
     *
     * @param username
     * @param uid
     */
    public void confirmBlockUser(String username, String uid) {
        // The confirm listener is given uid and username; the dismiss listener only closes the
        // dialog.
        PGAlertDialog dialog = PGAlertDialog.buildAlert(this, "\u662f\u5426\u5c06" + username + "\u62c9\u9ed1",
                new DismissDialogListener5(this), new LiveDialogConfirmListener(this,uid,username));
        dialog.setTitle("\u63d0\u793a");
        dialog.show();
    }

    /**
     * 拉黑用户具体操作
     *
     * @param uid
     * @param username
     */
    public void blockUser(final String uid, final String username) {
        // Posts the live id, the target uid and type "1"; LiveToastHttpCallback is given username
        // for its result message.
        showLoadingDialog();
        Map<String,String> params = new HashMap<>();
        params.put("id", liveId);
        params.put("uid", uid);
        params.put("type", "1");
        HttpClient.postAsync("http://www.liveapp.example/app/live/block", HttpClient.getRequestParams(params), new LiveToastHttpCallback(this,username));
    }

    public void showErrorDialog(String txt, int code) {
        // The message includes the error code, and the single button's listener is
        // LiveFinishDialogListener.
        PGAlertDialog.buildAlert(this, txt + "\u51fa\u73b0\u9519\u8bef\uff0c\u9000\u51fa\u91cd\u8bd5\uff01\n\u9519\u8bef\u4ee3\u7801\uff1a" + code, "\u786e\u5b9a",
                new LiveFinishDialogListener(this)).show();
    }

    public void confirmEndLesson() {
        // Three choices, each with its own listener; the dialog cannot be cancelled, so one must
        // be chosen.
        PGAlertDialog dialog = PGAlertDialog.buildAlert(this, "\u662f\u5426\u7ed3\u675f\u8bfe\u7a0b", "\u53d6\u6d88", "\u6682\u65f6\u79bb\u5f00", "\u7ed3\u675f",
                new LiveDialogDismissListener(this), new LiveDialogRetryListener(this), new LiveDialogActionListener(this));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 提交后台结束直播
     */
    public void finishLive() {
        // Shows the loading dialog and reports the end of the live session for liveId;
        // LiveEndHttpCallback handles the reply.
        showLoadingDialog();
        Map<String,String> params = new HashMap<>();
        params.put("id", liveId);
        HttpClient.postAsync("http://www.liveapp.example/app/live/finish", HttpClient.getRequestParams(params), new LiveEndHttpCallback(this));
    }

    /**
     * 从网络加载礼物列表
     */
    final void loadGiftList() {
        // Reloads from the first page through GiftDataSource, with progress reported to
        // giftRefreshListener.
        giftAdapter.refleshAsync(giftRefreshListener);
    }

    @Override
    public void removeBackgroundImage() {

    }

    public void pauseLive() {
        // Posts the live id to the pause endpoint; LiveTimeSaveHttpCallback handles the reply.
        showLoadingDialog();
        Map<String,String> params = new HashMap<>();
        params.put("id", liveId);
        HttpClient.postAsync("http://www.liveapp.example/app/live/pause", HttpClient.getRequestParams(params), new LiveTimeSaveHttpCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In recording mode Back opens the end-lesson dialog. The method returns false for every
        // key and never calls the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (liveType == 1) {
                confirmEndLesson();
                return false;
            }
        }
        return false;
    }

    @Override
    public void addProgressView(View v) {

    }

    /**
     * Supplies gift-list pages to GiftAdapter over HTTP; getPage returns null, and pages arrive
     * through loadPage.
     */
    class GiftDataSource implements PagedDataSource<GiftItem2> {
        /**
         * The enclosing activity, captured when each source is created.
         */
        final ZhiboLiveActivity activity = ZhiboLiveActivity.this;

        @Override
        public List<GiftItem2> getPage(int page, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int page, int pageSize, DataCallback<List<GiftItem2>> callback) {
            // Sends the page number, page size, liveId and type "1"; LiveCommentPageCallback
            // passes the parsed page to callback.
            Map<String,String> params = new HashMap<>();
            params.put("pageSize",String.valueOf(pageSize));
            params.put("page",String.valueOf(page));
            params.put("liveId",liveId);
            params.put("type","1");
            HttpClient.postAsync("http://www.liveapp.example/app/live/gift",HttpClient.getRequestParams(params),new LiveCommentPageCallback(this,callback));
        }
    }


    /**
     * Ties the paged base adapter to GiftDataSource and item_zhibo_gift_list, casting the base
     * holder and item types to the gift ones.
     */
    class GiftAdapter extends PagedListAdapter {
        public GiftAdapter(Context context, int maxSize) {
            super(context, maxSize);
        }

        @Override
        protected PagedDataSource<GiftItem2> createDataSource() {
            return new GiftDataSource();
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_zhibo_gift_list;
        }

        protected GiftViewHolder createHolder(View convertView, int viewType) {
            return new GiftViewHolder(convertView);
        }

        /**
         * The avatar URL is built from gift.getAvatar() with the "normal.png" size, smaller than
         * the "big.png" used by the reward banner.
         */
        protected void bindGift(GiftViewHolder holder, GiftItem2 gift, int position) {
            holder.username.setText(gift.getUsername());
            holder.money.setText(gift.getMoney());
            holder.time.setText(gift.getTime());
            String uid = gift.getAvatar();
            ImageLoader.getInstance().displayImage(
                    User.getUserPic(uid, "normal.png"), holder.avatar);
        }

        @Override
        protected void bindViewHolder(BaseViewHolder2 holder, Object itemData, int position) {
            bindGift((GiftViewHolder) holder, (GiftItem2) itemData, position);
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View convertView, int viewType) {
            return createHolder(convertView, viewType);
        }
    }

    /**
     * Caches the four row views so each bind skips findViewById.
     */
    class GiftViewHolder extends BaseViewHolder2 {
        ImageView avatar;
        TextView username;
        TextView money;
        TextView time;
        public GiftViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.pic);
            username = (TextView) itemView.findViewById(R.id.username);
            money = (TextView) itemView.findViewById(R.id.money);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }

    /**
     * Created in onCreate on the main thread, so SDK status messages are handled on the main
     * Looper and may touch views directly.
     */
    class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9999006:
                    L.w("called");
                    // This code starts the per-second elapsed timer; in recording mode it also
                    // changes the label text.
                    startElapsedTimer();
                    if (liveType == 1) {
                        timeLabelView.setText("\u6b63\u5728\u5f55\u5236");
                    }
                    break;
                case 9999003:
                    AppUtil.showLongToast(getApplicationContext(), "\u670d\u52a1\u5668\u65e0\u6cd5\u8fde\u63a5\u6216\u8bfe\u7a0b\u7ed3\u675f");
                    break;
                case 9999002:
                    AppUtil.showLongToast(getApplicationContext(), "\u5b58\u50a8\u7a7a\u95f4\u4e0d\u5b58\u5728\u6216\u8005\u7a7a\u95f4\u5df2\u6ee1");
                    break;
                case 9999005:
                    L.w("called");
                    AppUtil.showLongToast(getApplicationContext(), "License\u9a8c\u8bc1\u5931\u8d25");
                    break;
                case 9999004:
                    // Shows the toast only when arg1 is non-zero; a zero arg1 is ignored.
                    if (msg.arg1 != 0) {
                        AppUtil.showLongToast(getApplicationContext(), "\u9a8c\u8bc1\u5931\u8d25");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
