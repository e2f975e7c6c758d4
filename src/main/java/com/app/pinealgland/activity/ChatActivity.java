/*
 * Runs a chat screen, either one-to-one or group, with two swipeable tabs (a message fragment and
 * a phone fragment) and a header pager that shows the other user's profile, prices, tags and
 * comments. onCreate reads intent extras into fields, most of them static, builds a ChatPresenter
 * from those values and finds the views. It then asks the presenter to fill the screen, and the
 * presenter drives the header through the ChatInfoView setters implemented here. initFragments and
 * initHeadInfoView build the tab pager and the header pager when they are called. Order status
 * changes go out as an asynchronous POST whose result is handled by ChatOrderCallback. IM events
 * and local broadcasts either go to the presenter or change the title, and onDestroy saves a
 * cached title and resets part of the shared static state.
 */
package com.app.pinealgland.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.presenter.ChatPresenter;
import com.app.pinealgland.activity.view.ChatInfoView;
import com.app.pinealgland.adapter.FragmentTabAdapter;
import com.app.pinealgland.adapter.ViewListPagerAdapter;
import com.app.pinealgland.cppphone.CCPHelper;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.fragment.ChatMessageFragment;
import com.app.pinealgland.fragment.ChatPhoneFragment;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.im.IMHelper;
import com.app.pinealgland.im.ImManager;
import com.app.pinealgland.logic.user.UserViewHelper;
import com.app.pinealgland.mine.activity.UserReplyActivity;
import com.app.pinealgland.utils.CountdownTimer;
import com.app.pinealgland.utils.DataUtil;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.utils.ToastUtils;
import com.app.pinealgland.widget.BubbleTextView;
import com.app.pinealgland.widget.CircleImageView;
import com.app.pinealgland.widget.ControlScrollViewPager;
import com.app.pinealgland.widget.TagListView;
import com.app.pinealgland.widget.UserActionPopup;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.umeng.analytics.MobclickAgent;
import com.yuntongxun.ecsdk.ECDevice;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * Implements ChatInfoView so the presenter can set every header label, box and tab through this
 * activity. It implements EMEventListener so that the IM events registered in onResume reach the
 * presenter.
 */
public class ChatActivity extends BaseActivity implements ChatInfoView, EMEventListener {
    public final static String PAY_ORDER_TIPS = "payOrderTips";
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final String CHAT_GROUP = "50000";
    public static final String CHAT_SYSTEM_NOTICE = "10000";
    public static final String CHAT_CONSUME_SERVICE = "80000";
    public static final int CHAT_CONSUME_XIAOMISHU_MIN = 60001;
    public static final int CHAT_CONSUME_XIAOMISHU_MAX = 70000;
    public static final int REQUEST_CODE_EMPTY_HISTORY = 2;
    public static final int REQUEST_CODE_CONTEXT_MENU = 3;
    public static final int REQUEST_CODE_MAP = 4;
    public static final int REQUEST_CODE_TEXT = 5;
    public static final int REQUEST_CODE_VOICE = 6;
    public static final int REQUEST_CODE_PICTURE = 7;
    public static final int REQUEST_CODE_LOCATION = 8;
    public static final int REQUEST_CODE_GIFT = 102;
    public static final int REQUEST_CODE_PAID = 100;
    public static final int REQUEST_CODE_PINGJIA = 101;
    public static final int REQUEST_CODE_VIDEO = 14;
    public static final int REQUEST_CODE_FILE = 10;
    public static final int REQUEST_CODE_COPY_AND_PASTE = 11;
    public static final int REQUEST_CODE_CAMERA = 18;
    public static final int REQUEST_CODE_LOCAL = 19;
    public static final int REQUEST_CODE_GROUP_DETAIL = 21;
    public static final int REQUEST_CODE_SELECT_VIDEO = 23;
    public static final int REQUEST_CODE_SELECT_FILE = 24;
    public static final int REQUEST_CODE_ADD_TO_BLACKLIST = 25;
    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;
    public static final int RESULT_CODE_FORWARD = 3;
    public static final int RESULT_CODE_OPEN = 4;
    public static final int RESULT_CODE_DWONLOAD = 5;
    public static final int RESULT_CODE_TO_CLOUD = 6;
    public static final int RESULT_CODE_CHANGE = 8;
    private static final int GROUP_CHAT_TYPE = 2;
    private static final int DEFAULT_CHAT_TYPE = 1;
    /**
     * Static, so one value is shared by every instance. onDestroy uses it as the preferences key
     * for the cached assistant title and then resets it to an empty string.
     */
    public static String aidUid;
    private ImageView[] dots;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public static boolean isSend;
    public static int resendPos;
    /**
     * Per-account preferences opened in onCreate. They hold cached titles keyed by a uid, written
     * in onDestroy and read in createLoadingDialog.
     */
    public static SharedPreferences sp;
    String cachedTitle;
    /**
     * Static and read from the intent with default 1 (DEFAULT_CHAT_TYPE). CHATTYPE_GROUP (2)
     * disables tab swiping and selects group notifications in onResume.
     */
    private static int chatType;
    /**
     * Static, so gettitle can read the title without an instance. It holds the view assigned by
     * the most recent initViews call.
     */
    private static TextView titleLabel;
    private static final int ZERO_VALUE = 0;
    /**
     * Never null after readIntentExtras: a missing extra becomes an empty string, which
     * createLoadingDialog treats as "not talking through an assistant".
     */
    public static String talkWithZhuliByMainUid;
    public static boolean isZhuli;
    public static String type;

    public String getType() {
        return type;
    }

    /**
     * Static uid of the chat partner or group, taken from the intent. Each onCreate overwrites it,
     * and the presenter, the fragments, the popup and the broadcast receiver all compare against
     * it.
     */
    public static String uid;
    private String onlineUid;
    private String fromAd;
    private boolean isGetOrder;
    public static String memberRemind;
    public static String remind;
    private long timeUsed;
    public UserEntity user;
    public static String mainUid;
    TourGuide tourGuide;
    private OrderEntity[] orders;
    /**
     * Reads the current text of the static title view, so it needs initViews to have run at least
     * once. Before that, titleLabel is null.
     */
    public static String gettitle() {
        return titleLabel.getText().toString();
    }
    private ControlScrollViewPager viewPager;
    private RadioGroup tabGroup;
    private RadioButton singleTabButton;
    private RadioButton phoneTabButton;
    private ImageView cursorImage;

    public static void setAidUid(String aidUid) {
        ChatActivity.aidUid = aidUid;
    }

    public String getSid() {
        return sid;
    }

    public String getOnlineUid() {
        return onlineUid;
    }

    /**
     * Returns the string flag, which is "0" unless something else sets blackFlag.
     */
    public String isBlack() {
        return blackFlag;
    }

    public boolean isCanUseAgora() {
        return presenter.isCanUseAgora();
    }

    @Override
    public String getChatTitle() {
        return titleLabel.getText().toString();
    }

    public String getIsVideoVersion() {
        return presenter.getIsVideoVersion();
    }

    // 拉黑标识
    private String blackFlag = "0";

    private long startTime = 0;

    /**
     * Index of the dot currently shown as selected. initDots and selectDot mark the selected dot
     * by disabling it.
     */
    private int currentDot;

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Cleared in onDestroy so that code holding this instance can tell the screen has gone away.
     */
    boolean isAlive = true;
    private List<View> pageViews;

    private View shoudongBox;// 手动框
    private Button shoudongButton;// 手动按钮
    private TextView shoudongLabelView;// 手动标签


    ChatPresenter presenter;

    String sid;

    /**
     * Pixel width of the tab cursor image, set in initViewPager and used by CursorPageListener to
     * centre the cursor under each half-width tab.
     */
    private int cursorWidth;


    /**
     * Dumps the logcat buffer filtered to error-level lines from the android.media.AudioRecord
     * tag. For each line read, it clears the log and shows a microphone-permission toast when the
     * line contains "permission". Any exception is printed and swallowed, so a failed exec just
     * produces no toast.
     */
    public void getLog() {
        try {
            ArrayList<String> cmds = new ArrayList<String>();
            cmds.add("logcat");
            cmds.add("-d");
            cmds.add("-s");
            cmds.add("android.media.AudioRecord:E");
            ArrayList<String> clearCmds = new ArrayList<String>();
            clearCmds.add("logcat");
            clearCmds.add("-c");
            //获取日志信息
            Process process = Runtime.getRuntime().exec(cmds.toArray(new String[cmds.size()]));
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            while ((line = br.readLine()) != null) {
                //清空日志信息
                Runtime.getRuntime().exec(clearCmds.toArray(new String[clearCmds.size()]));
                //检测到麦克风不可用
                if (line.contains("permission"))
                    ToastUtils.showShortToast(this, "麦克风没有声音，请尝试在手机“全部设置-系统/安全-应用-示例应用-权限-录音”中开启权限");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        // The order of the steps matters. Extras must be read before the presenter is built from
        // uid, chatType and fromAd. Views must exist before syncChatState passes
        // groupNoticeLayout, and sp is opened under the current account's uid so that cached
        // titles stay per account.
        super.onCreate(arg0);
        setContentView(R.layout.activity_chart);
        readIntentExtras();
        initLifecycleHelper();
        initViews();
        sp = getSharedPreferences("CheckZhuLi" + Account.getInstance().getUid(), 0);
        syncChatState();
        registerActionReceiver();
    }

    /**
     * Only the last element of orders is examined. It is returned when its service type equals the
     * given type, and null is returned otherwise or when orders is null or empty.
     */
    public OrderEntity getOrder(String type) {
        if (orders != null && orders.length != 0) {
            if (orders[orders.length - 1].getServiceType().equals(type)) {
                return orders[orders.length - 1];
            }
        }
        return null;
    }

    private void initLifecycleHelper() {
        // The presenter receives the intent values read just before. checkState is given the type
        // and isGetOrder flag, and the group name is set last.
        presenter = new ChatPresenter(this, uid, chatType, fromAd);
        presenter.setChatType(chatType);
        presenter.checkState(uid, type, isGetOrder);
        presenter.setGroupName(groupName);

    }

    private void syncChatState() {
        // The presenter fills this activity through a ChatPresenterCallback and uses
        // groupNoticeLayout for group notices, which is why initViews has to run first.
        presenter.refreshViewByChatInfo(new ChatPresenterCallback(this), groupNoticeLayout);
    }


    /**
     * Triggered when either the intent's type or the logged-in account's user type is "11". It
     * hides the detail area and the right button, moves to the message page and hides the gift
     * entry. It needs viewPager and chatMessageFm, so initFragments must have run.
     */
    final void checkKeyboardHeight() {
        // 类型为11时，隐藏详情、右侧按钮和礼物入口
        if ((!TextUtils.isEmpty(type) && type.equals("11"))
                || "11".equals(Account.getInstance().getUser().type)) {
            detailLayout.setVisibility(View.GONE);
            viewPager.setCurrentItem(0);
            rightButton.setVisibility(View.GONE);
            chatMessageFm.hideGiftAndMP();
        }
    }


    /**
     * Reads the title cached under this chat's uid (onDestroy stores titles under aidUid). Only
     * when talkWithZhuliByMainUid is non-empty does it hide the detail area, jump to the message
     * page and apply a non-empty cached title. It relies on sp from onCreate and on viewPager from
     * initViewPager.
     */
    final void createLoadingDialog() {
        cachedTitle = sp.getString(uid, "");
        if (!talkWithZhuliByMainUid.equals("")) {
            detailLayout.setVisibility(View.GONE);
            viewPager.setCurrentItem(0);
            if (!cachedTitle.equals("")) titleLabel.setText(cachedTitle);
        }

    }


    /**
     * Restores the elapsed time stored as a string under "text_timeUsed" plus the order id,
     * falling back to 0 when nothing is stored. A stored value that is not numeric makes
     * Long.parseLong throw.
     */
    private void loadTimeUsed(OrderEntity orderEntity) {
        if (SharePref.getInstance().getString("text_timeUsed" + orderEntity.getId()) != null) {
            timeUsed = Long.parseLong(SharePref.getInstance().getString("text_timeUsed" + orderEntity.getId()));
        } else {
            timeUsed = 0;
        }
    }


    /**
     * 读取意图参数
     */
    private void readIntentExtras() {
        // All values come from the launching intent. chatType defaults to 1, isGetOrder defaults
        // to false, and the remaining string extras are null when absent.
        uid = getIntent().getStringExtra("uid");
        chatType = getIntent().getIntExtra("chatType", DEFAULT_CHAT_TYPE);
        groupName = getIntent().getStringExtra("groupName");
        type = getIntent().getStringExtra("type");
        sid = getIntent().getStringExtra("sid");
        fromAd = getIntent().getStringExtra("fromAD");
        isBlocking = getIntent().getStringExtra("isBlocking");
        isGetOrder = getIntent().getBooleanExtra("isGetOrder", false);
        talkWithZhuliByMainUid = getIntent().getStringExtra("talkWithZhuliByMainUid");
        // 默认是无
        if (talkWithZhuliByMainUid == null)
            talkWithZhuliByMainUid = "";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume and AppApplication.activityResumed in onResume, so
        // analytics sessions and the background flag follow the activity's visibility.
        MobclickAgent.onPause(this);
        AppApplication.activityPaused();// 监听应用是否切到后台
    }

    private LinearLayout groupNoticeLayout;
    private View detailLayout;

    /**
     * Only looks up views and attaches listeners. The user and order boxes start hidden, and each
     * click listener receives this activity so it can call back into it.
     */
    private void initViews() {
        detailLayout = findViewById(R.id.ll_detail);
        View backButton = findViewById(R.id.btnBack2);
        TextView orderLabel = (TextView) findViewById(R.id.orderLabel);
        groupNoticeLayout = (LinearLayout) findViewById(R.id.ll_group_notice);
        titleLabel = (TextView) findViewById(R.id.titleLabel);
        headInfoBox = findViewById(R.id.headInfoBox);
        userInfoBox = findViewById(R.id.userInfoBox);
        xiadanBox = findViewById(R.id.xiadanBox);
        orderOptBox = findViewById(R.id.orderOptBox);
        userInfoBox.setVisibility(View.GONE);
        orderOptBox.setVisibility(View.GONE);
        shoudongBox = findViewById(R.id.shoudongBox);
        shoudongButton = (Button) findViewById(R.id.btnShoudong);
        shoudongLabelView = (TextView) findViewById(R.id.shoudongLabel);
        pinlunThumb = (CircleImageView) findViewById(R.id.pinlunThumb);
        // Uses the text.ClipboardManager type, which setClipboard later fills with plain text.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        rightButton = (ImageView) findViewById(R.id.dot_1);
        rightButton.setOnClickListener(new ChatRightBtnClickListener(this));

        backButton.setOnClickListener(new ChatFinishClickListener(this));
        titleLabel.setOnClickListener(new ChatTitleClickListener(this));
        orderLabel.setOnClickListener(new ChatOrderClickListener(this));
        shoudongButton.setOnClickListener(new ChatInfoClickListener(this));
    }

    private View userInfoBox;
    private View headInfoBox;
    private View orderOptBox;
    private View xiadanBox;

    public ChatMessageFragment chatMessageFm;
    public ChatPhoneFragment chatPhoneFm;
    private String isBlocking;


    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ChatPhoneFragment) {
            ChatPhoneFragment phoneFragment = (ChatPhoneFragment) fragment;
            if (phoneFragment.isReFlashOrder()) {
                phoneFragment.reflashOrder();
            }
        }
    }

    /**
     * Builds the two tab fragments once: the fragments.size() == 0 guard makes later calls no-ops.
     * user must already be set, because its type and offline flag go into the shared argument
     * bundle. Both fragments receive the same Bundle. Because initViewPager runs only here, any
     * method that touches viewPager has to wait for this call.
     */
    void initFragments(String aidUid) {
        if (fragments.size() == 0) {
            Bundle args = new Bundle();
            args.putString("uid", uid);
            args.putString("aidUid", aidUid);
            args.putString("type", user.getType());
            args.putString("offline", user.getOffLine());
            args.putInt("chatType", chatType);
            args.putString("isBlocking", isBlocking);
            chatMessageFm = ChatMessageFragment.build(args);
            chatPhoneFm = ChatPhoneFragment.build(args);

            // 自动拨打电话
            Intent intent = getIntent();
            // The "isCalling" extra tells the phone fragment to start a call automatically when it
            // shows.
            boolean startChatPhoneFm = intent.getBooleanExtra("isCalling", false);
            chatPhoneFm.setIsCalling(startChatPhoneFm);

            // The order of insertion fixes the page indexes: 0 is messages and 1 is phone,
            // matching the rb1 and rb2 handling and onPageSelected.
            fragments.add(chatMessageFm);
            fragments.add(chatPhoneFm);
            initViewPager();
        }
    }

    private ActionReceiver actionReceiver;

    /**
     * Listens for three actions handled by ActionReceiver. It is registered once in onCreate and
     * unregistered in onDestroy.
     */
    private void registerActionReceiver() {
        actionReceiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish_call");
        filter.addAction("renameGroup");
        filter.addAction("remark_success");
        registerReceiver(actionReceiver, filter);
    }

    /**
     * Returns true, after showing a toast, when the phone fragment holds a call id. Callers should
     * stop the voice action on true. Before initFragments it always returns false.
     */
    public boolean trySpeak() {
        boolean status = false;
        if (chatPhoneFm != null && chatPhoneFm.callid != null) {
            ToastUtils.showShortToast(activity, "通话服务中，语音功能不可用");
            status = true;
        }
        return status;
    }

    /**
     * Follows the same rule as trySpeak: a non-null call id on the phone fragment blocks opening
     * the user's space and returns true.
     */
    public boolean tryGotoZone() {
        boolean status = false;
        if (chatPhoneFm != null && chatPhoneFm.callid != null) {
            ToastUtils.showShortToast(activity, "通话服务中，不允许访问空间");
            status = true;
        }
        return status;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppApplication.chatingUid = null;
        // Releases everything set up during the screen's life: the countdown, the broadcast
        // receiver, the IM listener registered in onResume and the presenter's state.
        CountdownTimer.cancel();
        unregisterReceiver(actionReceiver);
        EMChatManager.getInstance().unregisterEventListener(this);
        //额外销毁操作
        presenter.reset();
        SharedPreferences.Editor e = sp.edit();
        // When an assistant uid is set, the current title plus "助理" is cached under that uid.
        // commit runs either way, and the static flags are then reset so the next chat starts
        // clean.
        if (!TextUtils.isEmpty(aidUid)) {
            cachedTitle = titleLabel.getText().toString();
            cachedTitle = cachedTitle + "助理";
            e.putString(aidUid, cachedTitle);
        }
        e.commit();
        isSend = false;
        aidUid = "";
        isZhuli = false;
        isAlive = false;

    }

    private ImageView rightButton;

    /**
     * The positive button runs ChatFinishTextOrderListener to end the order, and the negative
     * button only dismisses.
     */
    final void showEndOrderDialog() {
        new AlertDialog.Builder(this).setTitle("确定要结束订单吗？").setPositiveButton("确定",
                new ChatFinishTextOrderListener(this)).setNegativeButton("取消",
                new ChatDismissListener(this)).show();
    }

    @Override
    public void gotoPingjia(String newOrderId, String sellerUid) {

        if (Account.getInstance().getUid().equals(sellerUid)) {
            Intent intent = new Intent(activity, EvaluateActivity.class);
            intent.putExtra("user", user);
            intent.putExtra("orderId", newOrderId);
            intent.putExtra("sid", sid);
            startActivityForResult(intent, REQUEST_CODE_PINGJIA);
            SharePref.getInstance().saveString(Account.getInstance().getUid() + "_msgCount_" + user.getUid(), "0");
        } else {
            showToast("通话结束", false);
        }
    }

    @Override
    public void visibilitySLine() {
        chatPhoneFm.isVisibility();
    }

    /**
     * Sends the order status change asynchronously behind a loading dialog. When isSLine is "1"
     * the line duration is sent, and any other non-null value sends the network duration. Duration
     * is added only when it is positive. For status "3" on an order of type "2", duration is
     * replaced by the formatted current time in seconds. Example: status "3", duration 120 and
     * order type "2" first put "120", then overwrite it. ChatOrderCallback receives the original
     * arguments.
     */
    public void updateOrderStatus(OrderEntity orderEntity, String status, int duration, String isSLine,
                                  int netDuration, int sLineDuration, OrderUpdateCallback callback) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderEntity.getId());
        params.put("status", status);
        if (isSLine != null) {
            params.put("isSLine", isSLine);
            if (isSLine.equals("1")) {
                params.put("actualSLDuration", "" + sLineDuration);
            } else {
                params.put("actualNetDuration", "" + netDuration);
            }
        }
        if (duration > 0) {
            params.put("duration", String.valueOf(duration));
        }
        if ("3".equals(status) && orderEntity.getOrderType().equals("2")) {
            params.put("duration", DataUtil.format(System.currentTimeMillis() / 1000L));
        }
        HttpClient.postAsync("http://www.service.example/app/orderSmart/UpdateOrder", HttpClient.getRequestParams(params),
                new ChatOrderCallback(this, orderEntity, status, duration, callback));
    }

    /**
     * Result hook passed to updateOrderStatus and handed on to ChatOrderCallback, with separate
     * success and error callbacks that each take a string.
     */
    public interface OrderUpdateCallback {

        public void onSuccess(String s);

        public void onError(String s);
    }

    private TextView focusLabel;
    private TextView sexLabel;
    private TextView ageLabel;
    private TextView moneyLabel;
    private TextView yuyinLabel;
    private TextView videoLabel;
    private TextView wenziLabel;
    private TextView pinfenLabel;
    private TextView pinlunLabel;
    private TextView pinlunNumLabel;
    private CircleImageView pinlunThumb;
    private TagListView tagList;
    /**
     * Seven background colours indexed by tag position, so createTagView accepts positions 0 to 6
     * only.
     */
    private int[] colors = new int[]{R.color.listener_tag_blue, R.color.listener_tag_brown,
            R.color.listener_tag_cyan, R.color.listener_tag_green, R.color.listener_tag_pink,
            R.color.listener_tag_red, R.color.listener_tag_yellow};


    /**
     * Builds one white 12-size tag bubble with 5-pixel right and bottom margins. A position of 7
     * or more throws ArrayIndexOutOfBoundsException because it indexes colors directly.
     */
    private BubbleTextView createTagView(String tag, int position) {
        BubbleTextView tagBtn = new BubbleTextView(this, colors[position]);
        tagBtn.setText(getString(R.string.listener_tag, tag));
        tagBtn.setTextColor(getResources().getColor(R.color.white));
        tagBtn.setTextSize(12);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, 0, 5, 5);
        tagBtn.setLayoutParams(param);
        return tagBtn;
    }


    /**
     * The order extra comes from getOrder and is null when the last order's service type differs
     * from messageType.
     */
    public void gotoPaid(String messageType) {
        Intent intent = new Intent(activity, PaidActivity.class);
        intent.putExtra("order", getOrder(messageType));
        intent.putExtra("user", user);
        intent.putExtra("sid", sid);
        putTypeExtra(intent, messageType);
        startActivityForResult(intent, REQUEST_CODE_PAID);
    }

    //无订单时   即时通讯
    private void putTypeExtra(Intent intent, String messageType) {
        boolean flag = false;
        if (orders != null && orders.length != 0) {
            flag = true;
            intent.putExtra("type", messageType);
        }
        if (!flag) {
            intent.putExtra("type", "0");
        }
    }


    /**
     * 评论的点击
     */
    public void gotoPinlun(View v) {
        // Opening the comment list is refused with a toast while the phone fragment holds a call
        // id.
        if (chatPhoneFm != null && chatPhoneFm.callid != null) {
            ToastUtils.showShortToast(ChatActivity.this.activity, "正在通话中，待会再看评价吧");
        } else {
            Intent intent = new Intent(this, UserReplyActivity.class);
            intent.putExtra("uid", user.getUid());
            startActivity(intent);
        }
    }


    //设置点状图片
    void selectDot(int position) {//修改状态
        // Ignores out-of-range positions and the already selected dot. Example: with 2 pages and
        // currentDot 0, position 1 disables dot 1 (selected), re-enables dot 0 and stores 1.
        if (position < 0 || position > pageViews.size() - 1 || currentDot == position) {
            return;
        }
        dots[position].setEnabled(false);
        dots[currentDot].setEnabled(true);
        currentDot = position;
    }

    private void initViewPager() {
        // The cursor width is computed for 2 tabs, matching the two fragments.
        cursorImage = (ImageView) findViewById(R.id.cursor_im);
        cursorWidth = DensityUtils.initCursorWidth(this, cursorImage, 2);

        tabGroup = (RadioGroup) findViewById(R.id.rg);
        singleTabButton = (RadioButton) findViewById(R.id.rb1);
        phoneTabButton = (RadioButton) findViewById(R.id.rb2);
        // Radio clicks move the pager, and page changes check the radio, so tabs and pages stay in
        // step both ways.
        tabGroup.setOnCheckedChangeListener(new RadioCheckListener());
        viewPager = (ControlScrollViewPager) findViewById(R.id.viewPager);
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new CursorPageListener());
        // Swiping and the tab bar are turned off for group chats and for uids equal to
        // CHAT_SYSTEM_NOTICE or CHAT_CONSUME_SERVICE.
        if ("10000".equals(uid) || "80000".equals(uid) || (CHATTYPE_GROUP == chatType)) {
            viewPager.setScrollable(false);
            findViewById(R.id.rg_area).setVisibility(View.GONE);
        } else {
            viewPager.setScrollable(true);
            findViewById(R.id.rg_area).setVisibility(View.VISIBLE);
        }
    }

    public void disableViewPager() {
        viewPager.setScrollable(false);
    }

    public void enableViewPager() {
        viewPager.setScrollable(true);
    }


    public void more(View v) {
        chatMessageFm.more(v);
    }

    public void emoji(View v) {
        chatMessageFm.emoji(v);
    }

    public void setModeVoice(View v) {
        chatMessageFm.setModeVoice(v);
    }

    public void setModeKeyboard(View v) {
        chatMessageFm.setModeKeyboard(v);
    }

    private ClipboardManager clipboardManager;
    private String pendingText;

    /**
     * This and the other view-click handlers forward to the message fragment, so they need
     * initFragments to have run. editClick also collapses the header first.
     */
    public void onClick(View v) {
        chatMessageFm.onClick(v);
    }

    public void editClick(View v) {
        hideInfoBox();
        chatMessageFm.editClick(v);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All result handling, including the paid, evaluation and group-detail request codes, is
        // done by the presenter.
        presenter.handleChatActivityResult(this, requestCode, resultCode, data);
    }


    /**
     * The new order is always stored on the phone fragment. It redraws immediately only when the
     * fragment is resumed or visible, and otherwise picks up the order later.
     */
    final void updatePhoneOrder(final OrderEntity newOrderEntity) {
        if (chatPhoneFm.isResumed() || chatPhoneFm.isVisible()) {
            chatPhoneFm.setOrderEntity(newOrderEntity);
            chatPhoneFm.reflashOrder();
        } else {
            chatPhoneFm.setOrderEntity(newOrderEntity);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the notifier which kind of chat is in front, matching chatType.
        if (chatType == CHATTYPE_GROUP) {
            IMHelper.getInstance().getNotifier().onGroupChatShown();
        } else {
            IMHelper.getInstance().getNotifier().onSingleChatShown();
        }
        IMHelper.getInstance().getNotifier().onSingleChatShown();

        // When a call entity exists, the phone tab is checked, and RadioCheckListener then moves
        // the pager to page 1. The fragments.size() check keeps this from running before the tab
        // views exist.
        if (fragments.size() > 0 && CCPHelper.getInstance().getCallEntity() != null) {
            phoneTabButton.setChecked(true);
        }
        EMChatManager.getInstance().activityResumed();
        ((ImManager) ImManager.getInstance()).pushActivity(this);
        // Subscribes to new, offline and command messages and to delivery and read
        // acknowledgements. onEvent hands all of them to the presenter until onDestroy
        // unregisters.
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{
                EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventNewCMDMessage,
                EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck});
        MobclickAgent.onResume(this);
        AppApplication.activityResumed();// 监听当前应用是否切到后台

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The current screen is finished and the new intent goes to a ChatStartActivityThread, so
        // a second chat intent never reuses this instance's static state.
        finish();
        new ChatStartActivityThread(this, intent).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed whenever the presenter's tryFinish returns true. Otherwise the
            // default handling runs.
            if (presenter.tryFinish()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void refreshHeadView() {

    }

    @Override
    public void refreshTagView() {

    }

    @Override
    public void refreshOrderView() {

    }

    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // For "finish_call" the current call is released only when the broadcast's fromUid is
            // this chat's uid. That path assumes CCPHelper still holds a call entity.
            if (intent.getAction().equals("finish_call")) {
                // 电话已经结束
                if (intent.getStringExtra("fromUid").equals(uid)) {
                    String callId = CCPHelper.getInstance().getCallEntity().getCallId();
                    ECDevice.getECVoIPCallManager().releaseCall(callId);
                }
            } else if (intent.getAction().equals("renameGroup")) {
                String groupName = intent.getStringExtra("name");
                setTitle(groupName);
            } else if ("remark_success".equals(intent.getAction())) {
                setTitle(intent.getStringExtra("remark"));
            }

        }
    }

    //页卡切换
    private class CursorPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // arg0 is the left page index and arg2 the pixel offset. Each tab is half the screen
            // wide, so the cursor moves half the offset. Example: a 1080-pixel screen gives sw
            // 540, and a cursorWidth of 100 gives gap 220. Page 0 scrolled 540 pixels puts the
            // margin at 0 + 270 + 220 = 490, and page 1 at rest puts it at 760.
            int left = arg2 / 2;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cursorImage.getLayoutParams();
            int sw = DensityUtils.getScreenWidth(activity) / 2;
            final int gap = (sw - cursorWidth) / 2;
            layoutParams.leftMargin = sw * arg0 + left + gap;
            AppLogger.verbose("left:" + left + " sw:" + sw + " gap:" + gap + " margin:" + layoutParams.leftMargin + " position" + arg0);
            cursorImage.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageSelected(int arg0) {
            // Keeps the radio buttons in step with swipes. Indexes other than 0 and 1 are ignored.
            switch (arg0) {
                case 0:
                    singleTabButton.setChecked(true);
                    break;
                case 1:
                    phoneTabButton.setChecked(true);
                    break;

                default:
                    break;
            }
        }

    }

    //TAB切换
    private class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                // 聊天
                case R.id.rb1:
                    // Checking the chat tab removes any booking tip shown by displayBookingTips.
                    // Errors from cleanUp are ignored.
                    if (tourGuide != null) {
                        try {
                            tourGuide.cleanUp();
                        } catch (Exception e) {

                        }
                    }
                    viewPager.setCurrentItem(0);
                    // AppApplication.TYPE records the open tab (0 for chat, 1 for phone) for code
                    // outside this activity.
                    AppApplication.TYPE = 0;
                    ChatActivity.this.hideInfoBox();
                    break;
                // 电话
                case R.id.rb2:
                    viewPager.setCurrentItem(1);
                    ChatActivity.this.hideInfoBox();
                    AppApplication.TYPE = 1;
                    break;

                default:
                    break;
            }
        }

    }


    public String groupName;


    public ListView getListView() {
        return chatMessageFm.getListView();
    }

    public String playMsgId;


    @Override
    public void onEvent(EMNotifierEvent event) {
        presenter.handlEMMessage(event);
    }

    /**
     * True only when the user's offline flag is exactly "1". It needs user to be set.
     */
    public boolean isOffLine() {
        return "1".equals(user.getOffLine());
    }

    @Override
    public void hideInfoBox() {
        // The visibility is checked first so each box setter is called only when the box is not
        // already gone.
        if (headInfoBox.getVisibility() != View.GONE) setHeadInfoBoxVisibility(View.GONE);
        if (userInfoBox.getVisibility() != View.GONE) setUserInfoBoxVisibility(View.GONE);
    }

    @Override
    public void displayInfoBox() {
        if (headInfoBox.getVisibility() != View.VISIBLE) headInfoBox.setVisibility(View.VISIBLE);
        // The user info box is shown only when the user's type is "1". The head box is always
        // shown.
        if (userInfoBox.getVisibility() != View.VISIBLE && "1".equals(user.getType())) {
            userInfoBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void displayGroupView() {
        hideInfoBox();
        setRightBtnRes(R.drawable.icon_group_info);
    }

    @Override
    public void setRightBtnRes(int rid) {
        rightButton.setImageResource(rid);
    }

    @Override
    public void toGroupInfo(String groupNo, String noticeTime) {
        Intent intent = new Intent(this, GroupDetailActivity.class);
        intent.putExtra("groupNo", groupNo);
        intent.putExtra("noticeTime", noticeTime);
        startActivityForResult(intent, REQUEST_CODE_GROUP_DETAIL);
    }

    @Override
    public void toShowOrderActivity(Bundle bundle) {
        Intent intent = new Intent(this, ShowOrderActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void setClipboard(String txt) {
        clipboardManager.setText(txt);
    }

    @Override
    public void gotoEvaluatePhone(UserEntity userEntity, OrderEntity orderEntity, String sid) {
        Intent intent = new Intent(this, EvaluatePhoneActivity.class);
        intent.putExtra("user", userEntity);
        intent.putExtra("order", orderEntity);
        intent.putExtra("sid", sid);
        startActivityForResult(intent, REQUEST_CODE_PINGJIA);

    }

    ImageView thumbView;

    @Override
    public void showPopwindows(boolean isBlackList) {
        // Builds the user action popup with focus hidden and report, blacklist and remark shown.
        // The remark defaults to the current title, and the original name comes from the
        // presenter's user. The chat mode, the target and report uids and the blacklist state are
        // applied after the popup is toggled.
        UserActionPopup popup = new UserActionPopup(this);
        popup.setFocusVisible(false);
        popup.setJuBaoVisible(true);
        popup.setLaheiVisible(true);
        popup.setBeizhuVisible(true);
        popup.setRemarkUid(uid);
        popup.setRemarkName(titleLabel.getText().toString());
        popup.setOriginalName(presenter.getUser().getOriginalName());
        popup.togglePopup(viewPager);
        popup.setChatMode(true);
        popup.setTargetUid(uid);
        popup.setReportUid(uid);
        if (isBlackList) {
            popup.setBlacklisted(true);
        } else {
            popup.setBlacklisted(false);
        }
    }

    @Override
    public void refreshFocusView() {

    }

    @Override
    public void displayBookingTips(String message) {
        // The tip is kept in tourGuide so checking the chat tab can clean it up. It points at the
        // chat tab with an orange tooltip below and a transparent overlay whose click goes to
        // ChatCleanClickListener.
        tourGuide = TourGuide.init(this)
                .with(TourGuide.Technique.Click)
                .setPointer(new Pointer())
                .setToolTip(new ToolTip()
                        .setTitle(null)
                        .setDescription(message)
                        .setGravity(Gravity.BOTTOM)
                        .setBackgroundColor(Color.parseColor("#ffa500"))// 背景颜色
                )
                .setOverlay(new Overlay()
                        .setBackgroundColor(0)
                        .setOnClickListener(new ChatCleanClickListener(this))
                )
                .playOn(singleTabButton);
    }

    @Override
    public void showChatLoadingDialog() {
        showLoadingDialog();
    }

    @Override
    public void cancelChatLoadingDialog() {
        cancelLoadingDialog();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showChatTip(String message) {
        showTopToast(message, false, R.drawable.no_net);
    }

    /**
     * Inflates one header page, plus a second page with the tag list whenever currentVersion is
     * not "0". tagList exists only in that case, so setUserTag needs it. The head, sex, age and
     * focus views are always found on page 0.
     */
    @Override
    public void initHeadInfoView(String currentVersion) {
        LayoutInflater mInflater = LayoutInflater.from(this);
        pageViews = new ArrayList<>();
        pageViews.add(mInflater.inflate(R.layout.chat_userinfo_vpage_1, null));
        if (!"0".equals(currentVersion)) {
            pageViews.add(mInflater.inflate(R.layout.chat_userinfo_vpage_2, null));
            tagList = (TagListView) pageViews.get(1).findViewById(R.id.tagList);
        }
        // The head labels are on the first head page.
        thumbView = (ImageView) pageViews.get(0).findViewById(R.id.iv_user_head);
        sexLabel = (TextView) pageViews.get(0).findViewById(R.id.tv_sex);
        ageLabel = (TextView) pageViews.get(0).findViewById(R.id.tv_age);
        focusLabel = (TextView) pageViews.get(0).findViewById(R.id.tv_focus);
        focusLabel.setOnClickListener(new ChatFocusClickListener(this));
        ViewListPagerAdapter mPagerAdapter = new ViewListPagerAdapter(pageViews, this);
        ViewPager headVPager = (ViewPager) findViewById(R.id.headVPager);
        headVPager.setAdapter(mPagerAdapter);
        headVPager.setOnPageChangeListener(pageChangeListener);

        // The header and right button are hidden for uids equal to CHAT_SYSTEM_NOTICE or
        // CHAT_CONSUME_SERVICE and shown for every other chat.
        if (!("10000".equals(uid) || "80000".equals(uid))) {
            rightButton.setVisibility(View.VISIBLE);
            headInfoBox.setVisibility(View.VISIBLE);
        } else {
            headInfoBox.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }
        initDots(currentVersion);
    }

    /**
     * 初始化下面的点
     */
    @Override
    public void initDots(String currentVersion) {
        // The dot row stays visible only when currentVersion is "1", but dots are still built for
        // every page. The row must have at least as many children as there are header pages, or
        // dots gets null entries.
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        if (!"1".equals(currentVersion)) {
            ll.setVisibility(View.GONE);
        }
        dots = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(true);// 都设为灰色
        }
        currentDot = 0;
        dots[currentDot].setEnabled(false);// 设置为白色，即选中状态
    }

    /**
     * Handles swipes of the header pager, which is a separate pager from the tab viewPager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ChatPagerListener(this);


    /*---------------------接口---------------------*/

    @Override
    public void setOrderOptBoxxVisibility(int visibility) {
        orderOptBox.setVisibility(visibility);
    }

    @Override
    public void setFocusVisibility(int visibility) {
        focusLabel.setVisibility(visibility);
    }

    @Override
    public void setTitle(String str) {
        titleLabel.setText(str);
    }

    @Override
    public void setThumb(String url) {
        // Tapping the avatar opens the user's space through ChatZoneClickListener.
        UserViewHelper.loadImageDirect(url, thumbView);
        thumbView.setOnClickListener(new ChatZoneClickListener(this));
    }

    @Override
    public void setSex(String str) {
        sexLabel.setText(str);
    }

    @Override
    public void setAge(String str) {
        ageLabel.setText(str);
    }

    @Override
    public void setFocus(String str) {
        focusLabel.setText(str);
    }

    @Override
    public void setMoney(String str) {
        // This setter and the price, score and comment setters below look up their view on every
        // call rather than caching it in initViews.
        moneyLabel = (TextView) findViewById(R.id.moneyLabel);
        moneyLabel.setText(str);
    }

    @Override
    public void setCallPrice(String str) {
        yuyinLabel = (TextView) findViewById(R.id.yuyinLabel);
        yuyinLabel.setText(str);
    }

    @Override
    public void setVideoPrice(String str) {
        videoLabel = (TextView) findViewById(R.id.videoLabel);
        videoLabel.setText(str);
    }

    @Override
    public void setTextPrice(String str) {
        wenziLabel = (TextView) findViewById(R.id.wenziLabel);
        wenziLabel.setText(str);
    }

    @Override
    public void setPinfen(String str) {
        pinfenLabel = (TextView) findViewById(R.id.pinfenLabel);
        pinfenLabel.setText(str);
    }

    @Override
    public void setCommentThumb(String url) {
        UserViewHelper.loadImageDirect(url, pinlunThumb);
    }

    @Override
    public void setCommentContent(String text) {
        pinlunLabel = (TextView) findViewById(R.id.pinlunLabel);
        pinlunLabel.setText(text);
    }

    @Override
    public void setCommentCount(String text) {
        // Parses the characters between the first four and the last two as the count, and hides
        // the comment thumbnail when the count is zero or below. A text shorter than six
        // characters or a non-numeric middle throws.
        if (Integer.parseInt(text.substring(4, text.length() - 2)) <= 0) {
            pinlunThumb.setVisibility(View.INVISIBLE);
        }
        pinlunNumLabel = (TextView) findViewById(R.id.pinlunNumLabel);
        pinlunNumLabel.setText(text);
    }

    @Override
    public void setThumbEnabel(boolean b) {
        thumbView.setEnabled(b);
    }

    @Override
    public int getHeadInfoBoxVisibility() {
        return headInfoBox.getVisibility();
    }

    @Override
    public void setHeadInfoBoxVisibility(int visibility) {
        headInfoBox.setVisibility(visibility);
    }

    @Override
    public int getUserInfoBoxVisibility() {
        return userInfoBox.getVisibility();
    }

    @Override
    public void setUserInfoBoxVisibility(int visibility) {
        userInfoBox.setVisibility(visibility);
    }

    @Override
    public String getFocusText() {
        return focusLabel.getText().toString();
    }

    @Override
    public void setFocusDrawable(int rid) {
        Drawable drawable = getResources().getDrawable(rid);
        // setCompoundDrawables draws at the drawable's own bounds, so the bounds are set to its
        // minimum size first, or the icon would be drawn at zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        focusLabel.setCompoundDrawablePadding(18);
        focusLabel.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void setUserTag(String str, int i) {
        // Appends one coloured tag. It needs the second header page, and i must be within the
        // seven entries of colors.
        tagList.addView(createTagView(str, i));
    }

    @Override
    public void setXiaDanBoxVisibility(int visibility) {
        xiadanBox.setVisibility(visibility);
    }

    @Override
    public void setShoudongBoxVisibility(int visibility) {
        shoudongBox.setVisibility(visibility);
    }

    @Override
    public void setShoudongVisibility(int visibility) {
        shoudongButton.setVisibility(visibility);
    }

    @Override
    public void setShoudongLabelVisibility(int visibility) {
        shoudongLabelView.setVisibility(visibility);
    }

    @Override
    public void setShoudongLabel(String str) {
        shoudongLabelView.setText(str);
    }

    @Override
    public void setShoudongLabel(int resId, String str) {
        shoudongLabelView.setText(String.format(getString(resId), str));
    }

    @Override
    public void setShoudong(String str) {
        shoudongButton.setText(str);
    }

    @Override
    public void rgCheck(int rid) {
        // Checking a radio id fires RadioCheckListener, so this also switches the pager page.
        tabGroup.check(rid);
    }
}
