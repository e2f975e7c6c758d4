/*
 * Runs a chat screen for a one-to-one or group conversation. onCreate reads the target uid, chat
 * type, title and related ids from the Intent, binds the header, order and bottom-bar views,
 * creates a NewChatPresenter, and builds a pager with a message fragment and, for eligible
 * one-to-one chats, a phone fragment. The presenter then drives the screen through the
 * INewChatView callbacks (header info, order state, evaluate dialog), and click handlers send user
 * actions back to it. Several values are shared statically: `current`, resendPos,
 * AppApplication.chatingUid and TYPE, and the ChatMessageAdapter flags. onDestroy clears these
 * only while this instance is still the current one. The onCreate steps depend on each other's
 * order: extras first, then views, then listeners that need those views.
 */
package com.app.pinealgland.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.adapter.ChatMessageAdapter;
import com.app.pinealgland.activity.model.ChatManager;
import com.app.pinealgland.activity.presenter.NewChatPresenter;
import com.app.pinealgland.activity.view.INewChatView;
import com.app.pinealgland.adapter.ViewListPagerAdapter;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.ChatMemberSetEntity;
import com.app.pinealgland.entity.ChatUserEntity;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.fragment.NewChatPhoneFragment;
import com.app.pinealgland.fragment.NewMessageFragment;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.HttpJsonCallBack;
import com.app.pinealgland.im.IMHelper;
import com.app.pinealgland.mine.activity.NewZoneActivity;
import com.app.pinealgland.mine.activity.UserReplyActivity;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.utils.StatusCodeChecker;
import com.app.pinealgland.utils.ToastUtils;
import com.app.pinealgland.utils.UserPicInfoLoadUtils;
import com.app.pinealgland.widget.BubbleTextView;
import com.app.pinealgland.widget.ChatInputView;
import com.app.pinealgland.widget.CircleImageView;
import com.app.pinealgland.widget.TagListView;
import com.app.pinealgland.widget.UserActionPopup;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新版聊天界面
 *
 */
public class NewChatActivity extends BaseActivity implements OnClickListener, INewChatView {

    /**
     * Page indexes in contentPager, matching the order in which initPager adds fragments: the
     * message page always comes first, and the phone page comes second only when it is added.
     */
    private static final int TYPE_MESSAGE = 0;
    private static final int TYPE_PHONE = 1;
    //**************************************************************************界面变量
    private ViewPager contentPager;
    /**
     * Width in pixels of the tab indicator, computed in initPager for a two-tab bar. updateCursor
     * uses it to centre the indicator inside its half of the screen.
     */
    private int cursorWidth;
    private ClipboardManager clipboardManager;
    private ImageView backBtn;
    private ImageView rightBtn;
    public TextView tvTitle;
    private ViewPager headPager;
    private LinearLayout headLayout;
    LinearLayout headDotLayout;
    private TagListView tagListView;
    private ImageView attentionImage;

    private CircleImageView userHeadImage;
    private TextView sexText;
    private TextView ageText;
    private ImageView memberLevelImage;
    private RelativeLayout rlPlaceOrder;
    private LinearLayout llPlaceOrder;
    private TextView priceText;
    private TextView buyNowText;
    private LinearLayout llEndOrder;
    private TextView orderPromptText;
    private Button endOrderBtn;

    private LinearLayout infoLayout;
    private TextView videoNumText;
    private TextView voiceNumText;
    private TextView textNumText;
    private TextView gradeNumText;
    private CircleImageView estimateHeadImage;
    private TextView estimateText;
    private TextView estimateNumText;
    private LinearLayout estimateLayout;
    private RelativeLayout contentSelectLayout;
    ImageView messageIcon;
    ImageView phoneIcon;
    private ImageView cursorImage;

    //**************************************************************************数据相关的变量
    private String uid;
    private String chatType;
    private String title;
    public String aidUid;
    public String mainUid;
    public String isBlackGroup;
    /**
     * Static, so every chat screen shares it. It holds the message index read by onActivityResult
     * when result 404 asks for a resend; -1 means no index has been set.
     */
    public static int resendPos = -1;
    /**
     * The most recently created chat screen. onDestroy compares itself against this so that an
     * older screen destroyed after a newer one started leaves the shared chat state alone.
     */
    private static NewChatActivity current;
    public NewChatPresenter presenter;
    public NewMessageFragment messageFragment;
    private NewChatPhoneFragment phoneFragment;
    private RenameReceiver renameReceiver;
    /**
     * Changes the title bar text when a group rename or a remark broadcast arrives. It is
     * registered in initReceiver and unregistered in onDestroy.
     */
    class RenameReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter built in initReceiver admits only these two actions, so getAction returns
            // one of them here.
            if (intent.getAction().equals("renameGroup")) {
                setTitle(intent.getStringExtra("name"));
            }
            else if ("remark_success".equals(intent.getAction())) {
                setTitle(intent.getStringExtra("remark"));
            }
        }
    }

    /**
     * Star rating picked in the evaluate dialog, from 1 to 5, defaulting to 5. It is not reset
     * when a new dialog opens. postComment sends it doubled, so 4 stars is posted as "8".
     */
    private int score = 5;
    /**
     * Set to false in onDestroy and stays false for the rest of this instance's life.
     */
    boolean isAlive = true;

    /**
     * Background colours for listener tag bubbles. createTagView wraps positions that run past the
     * end of this array.
     */
    private int[] tagColors = {R.color.listener_tag_blue, R.color.listener_tag_brown, R.color.listener_tag_cyan, R.color.listener_tag_green, R.color.listener_tag_pink, R.color.listener_tag_red, R.color.listener_tag_yellow};
    private ImageView star1Image;
    private ImageView star2Image;
    private ImageView star3Image;
    private ImageView star4Image;
    private ImageView star5Image;

    //**************************************************************************初始化方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Claims `current` before anything else. If an older chat screen is destroyed later, its
        // onDestroy then sees a newer owner and does not reset the shared chat state.
        current = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // These steps must run in this order. The Intent extras (uid, chatType, mainUid) are read
        // before initPager uses them, and views are bound before listeners are attached to them.
        initLifecycleHelper();
        syncChatState();
        checkKeyboardHeight();
        createLoadingDialog();
        initPager();
        initReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Group chats also resume the group-specific listener. The general resume below runs for
        // every chat type.
        if ("group".equals(chatType)) {
            IMHelper.getInstance().getGroupListener().resumeGroup();
        }
        IMHelper.getInstance().getGroupListener().resume();
        AppApplication.activityResumed();
    }

    @Override
    public   void onPause() {
        super.onPause();
        // Pairs with activityResumed in onResume, so AppApplication sees this screen leave the
        // foreground.
        AppApplication.activityPaused();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // A new chat Intent is not applied to this screen. The screen finishes and
        // StartActivityThread relaunches with the new Intent, so the new instance rebuilds uid,
        // fragments and presenter from fresh extras.
        finish();
        new StartActivityThread(this, intent).start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(renameReceiver);
        // The chat model and the static adapter fields outlive this activity, so they are cleared
        // here; otherwise the next chat screen would start with this conversation, buyer flag and
        // aid flag still set. A newer chat screen that already took over keeps its own state.
        if (current == this || current == null) {
            // Resets the shared conversation model, the open-chat uid and the adapter's static
            // buyer and aid flags, so the next chat screen starts clean.
            current = null;
            presenter.chatModel.reset();
            AppApplication.chatingUid = null;
            ChatMessageAdapter.conversation = null;

            ChatMessageAdapter.isBuyer = 0;
            ChatMessageAdapter.isSendAid = false;
        }
        isAlive = false;
    }

    /**
     * step 1
     * 读取Intent参数
     */
    private void initLifecycleHelper() {
        // Any extra may be missing and come back null. chatType is only ever compared as
        // "group".equals(chatType), so null is treated as a one-to-one chat.
        uid = getIntent().getStringExtra("uid");
        chatType = getIntent().getStringExtra("chatType");
        title = getIntent().getStringExtra("title");
        mainUid = getIntent().getStringExtra("mainUid");
        isBlackGroup = getIntent().getStringExtra("isBlackGroup");
        // Marks this uid as the conversation on screen. onDestroy clears it again when this
        // instance is still current.
        AppApplication.chatingUid = uid;
    }

    /**
     * step 2
     * 初始化控件
     */
    private void syncChatState() {
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_new_chat);
        //1. 获取需要用到的变量
        this.contentPager = (ViewPager) findViewById(R.id.vp_content);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        //3. 初始化标题栏
        backBtn = (ImageView) findViewById(R.id.iv_back);
        rightBtn = (ImageView) findViewById(R.id.iv_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // Shows the title passed in the Intent. RenameReceiver and setTitle may replace it later.
        tvTitle.setText(title);

        //4. 初始化可拉伸部分
        headLayout = (LinearLayout) findViewById(R.id.ll_head);
        headPager = (ViewPager) findViewById(R.id.vp_head);
        headDotLayout = (LinearLayout) findViewById(R.id.ll_head_dot);
        rlPlaceOrder = (RelativeLayout) findViewById(R.id.rl_place_order);
        llPlaceOrder = (LinearLayout) findViewById(R.id.ll_place_order);
        priceText = (TextView) findViewById(R.id.tv_price);
        buyNowText = (TextView) findViewById(R.id.tv_buy_now);
        llEndOrder = (LinearLayout) findViewById(R.id.ll_end_order);
        orderPromptText = (TextView) findViewById(R.id.tv_order_prompt);
        endOrderBtn = (Button) findViewById(R.id.btn_end_order);
        infoLayout = (LinearLayout) findViewById(R.id.ll_info);
        estimateLayout = (LinearLayout) findViewById(R.id.ll_estimate);
        videoNumText = (TextView) findViewById(R.id.tv_video_num);
        voiceNumText = (TextView) findViewById(R.id.tv_voice_num);
        textNumText = (TextView) findViewById(R.id.tv_text_num);
        gradeNumText = (TextView) findViewById(R.id.tv_grade_num);
        estimateHeadImage = (CircleImageView) findViewById(R.id.iv_estimate_head);
        estimateText = (TextView) findViewById(R.id.tv_estimate);
        estimateNumText = (TextView) findViewById(R.id.tv_estimate_num);

        //8 底部选择栏
        contentSelectLayout = (RelativeLayout) findViewById(R.id.rl_content_select);
        messageIcon = (ImageView) findViewById(R.id.iv_message);
        phoneIcon = (ImageView) findViewById(R.id.iv_phone);
        cursorImage = (ImageView) findViewById(R.id.iv_cursor);


    }

    /**
     * step 3
     * 设置点击监听
     */
    private void checkKeyboardHeight() {
        // These listeners need the views bound in syncChatState. Star, head and attention views
        // get their listeners where they are inflated, in showEvaluateDialog and initHeadInfo.
        backBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        estimateLayout.setOnClickListener(this);
        buyNowText.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        endOrderBtn.setOnClickListener(this);
        messageIcon.setOnClickListener(this);
        phoneIcon.setOnClickListener(this);
    }

    /**
     * step 4
     * 创建Presenter
     */
    private void createLoadingDialog() {
        // The presenter is built only after views and listeners exist, and it receives the uid and
        // chatType read from the Intent in step 1.
        presenter = new NewChatPresenter(this,uid,chatType);
    }


    /**
     * 初始化ViewPager
     */
    private void initPager(){

        // The last argument tells DensityUtils the cursor is sized for two tabs.
        cursorWidth = DensityUtils.getCursorWidth(this,cursorImage,2);

        ArrayList<Fragment> fragments = new ArrayList<>();    //添加浏览页

        // The same bundle, holding only the chat uid, is handed to both fragments.
        Bundle bundle = new Bundle();
        bundle.putString("uid",uid);

        // The message fragment is always page 0 (TYPE_MESSAGE).
        messageFragment = new NewMessageFragment(bundle);
        fragments.add(messageFragment);    //消息聊天

        // 满足条件时才添加电话页并显示底部选择栏
        if (!(StatusCodeChecker.isCode80000(uid) || StatusCodeChecker.isCodeInRange(uid)) && !"group".equals(chatType) && TextUtils.isEmpty(mainUid) && !StatusCodeChecker.isCodeInRange(Account.getInstance().getUid())){
            phoneFragment = NewChatPhoneFragment.newInstance(bundle);
            fragments.add(phoneFragment);
            contentSelectLayout.setVisibility(View.VISIBLE);
        }


        ChatPagerAdapter pageAdapter = new ChatPagerAdapter(getSupportFragmentManager(),fragments);

        contentPager.setAdapter(pageAdapter);

        // Places the indicator under the first tab before any scroll event arrives.
        updateCursor(0,0);
    }

    /**
     * 初始化Receivers
     */
    private void initReceiver() {
        renameReceiver = new RenameReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("renameGroup");
        filter.addAction("remark_success");
        // Registered here and unregistered in onDestroy. Both calls use this same renameReceiver
        // instance.
        this.registerReceiver(renameReceiver,filter);
    }

    public ChatManager getChatModel(){
        return presenter.chatModel;
    }

    /**
     * 创建个人标签
     *
     */
    private BubbleTextView createTagView(String tag, int pos) {
        // Tag positions past the palette wrap around. For example, with seven colours, pos 9
        // becomes 9 % 7 = 2 and picks the cyan colour.
        if (pos >= tagColors.length) {
            pos %= tagColors.length;
        }
        BubbleTextView bt = new BubbleTextView(this, tagColors[pos]);
        bt.setText(getString(R.string.listener_tag, tag));
        bt.setTextColor(getResources().getColor(R.color.white));
        bt.setTextSize(12.0f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels (right 5, bottom 5), so they are not scaled for screen density.
        lp.setMargins(0, 0, 5, 5);
        bt.setLayoutParams(lp);
        return bt;
    }


    //**************************************************************************接口方法

    @Override
    public void onClick(View v) {
        // The star ids come from the evaluate dialog views and the head and attention ids from the
        // header pager. They reach this switch only after showEvaluateDialog or initHeadInfo has
        // attached this listener.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                // Tells the presenter whether the header is currently shown, so it can decide to
                // hide or reveal it.
                presenter.clickTitle(headLayout.getVisibility() == View.VISIBLE);
                break;
            case R.id.iv_star_1:
                updateStars(1);
                break;
            case R.id.iv_star_2:
                updateStars(2);
                break;
            case R.id.iv_star_3:
                updateStars(3);
                break;
            case R.id.iv_star_4:
                updateStars(4);
                break;
            case R.id.iv_star_5:
                updateStars(5);
                break;

            case R.id.iv_right:
                presenter.clickRight();
                break;
            case R.id.tv_buy_now:
                presenter.clickBuyNow();
                break;
            case R.id.btn_end_order:
                clickEndOrder();
                break;
            case R.id.ll_estimate:
                presenter.clickEstimate();
                break;
            case R.id.iv_message:
                contentPager.setCurrentItem(TYPE_MESSAGE);
                // AppApplication.TYPE mirrors the visible page: 0 for messages, 1 for phone. The
                // contentPager listener sets it too, when the user swipes.
                AppApplication.TYPE = 0;
                break;
            case R.id.iv_phone:
                changePhoneFg();
                break;
            case R.id.iv_user_head:
                presenter.clickUserHead();
                break;
            case R.id.iv_attention:
                presenter.clickFocus();
                break;
        }
    }

    @Override
    public void changePhoneFg() {
        // Same pairing as the message tab: jumps to page 1 and records TYPE 1.
        contentPager.setCurrentItem(TYPE_PHONE);
        AppApplication.TYPE = 1;
    }

    @Override
    public void setRightBtnVisibility(int visibility) {
        rightBtn.setVisibility(visibility);
    }

    @Override
    public void setRightBtnImage(int id) {
        rightBtn.setImageResource(id);
    }

    @Override
    public void showRightBtnWindow(String ruid,String username, boolean isBlack) {
        // Builds the user action menu with report, blacklist and remark entries and no follow
        // entry. isBlack sets the blacklist state.
        UserActionPopup window = new UserActionPopup(NewChatActivity.this);
        window.setFocusVisible(false);
        window.setJuBaoVisible(true);
        window.setLaheiVisible(true);
        window.setBeizhuVisible(true);
        window.setRemarkUid(uid);
        window.setRemarkName(ruid);
        window.setOriginalName(username);
        window.togglePopup(contentPager);
        window.setChatMode(true);
        window.setBlacklisted(isBlack);
    }

    @Override
    public void toGroupDetailActivity() {
        Intent intent = new Intent(this,GroupDetailActivity.class);
        intent.putExtra("groupNo",uid);
        startActivity(intent);
    }

    @Override
    public void initHeadInfo(String isService) {

        LayoutInflater inflater = LayoutInflater.from(this);
        List<View> views = new ArrayList<View>();

        views.add(inflater.inflate(R.layout.chat_userinfo_vpage_1, null));
        if ("1".equals(isService)) {
            views.add(inflater.inflate(R.layout.chat_userinfo_vpage_2, null));
            // tagListView is assigned only here. setUserTag therefore works only after
            // initHeadInfo has run with isService "1".
            tagListView = (TagListView) views.get(1).findViewById(R.id.tagList);
            headDotLayout.setVisibility(View.VISIBLE);
            rlPlaceOrder.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
        }

        // The avatar, sex, age, level and follow widgets all live on page one, so they exist for
        // both service and non-service users.
        attentionImage = (ImageView) views.get(0).findViewById(R.id.iv_attention);
        userHeadImage = (CircleImageView) views.get(0).findViewById(R.id.iv_user_head);
        sexText = (TextView) views.get(0).findViewById(R.id.tv_sex);
        ageText = (TextView) views.get(0).findViewById(R.id.tv_age);
        memberLevelImage = (ImageView) views.get(0).findViewById(R.id.iv_member_ship_level);

        ViewListPagerAdapter pageAdapter = new ViewListPagerAdapter(views, this);

        headPager.setAdapter(pageAdapter);

        userHeadImage.setOnClickListener(this);
        attentionImage.setOnClickListener(this);

        // Swaps the two dot images each time a header page is selected. It expects headDotLayout
        // to hold at least two ImageView children.
        headPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ImageView imgView = (ImageView) headDotLayout.getChildAt(0);
                ImageView imgViewx = (ImageView) headDotLayout.getChildAt(1);
                if (position == 0) {
                    imgView.setImageResource(R.drawable.dot_unselected);
                    imgViewx.setImageResource(R.drawable.dot_selected);
                } else {
                    imgViewx.setImageResource(R.drawable.dot_unselected);
                    imgView.setImageResource(R.drawable.dot_selected);
                }
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Keeps TYPE, the toolbar icons and the input hint in step with the visible page. It also
        // clears any typed text whenever the page changes.
        contentPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == TYPE_MESSAGE) {
                    AppApplication.TYPE = 0;
                    messageIcon.setImageResource(R.drawable.chat_toolbar_msg_sel);
                    phoneIcon.setImageResource(R.drawable.chat_toolbar_phone_nor);
                } else {
                    AppApplication.TYPE = 1;
                    messageIcon.setImageResource(R.drawable.chat_toolbar_msg_nor);
                    phoneIcon.setImageResource(R.drawable.chat_toolbar_phone_sel);
                }

                EditText chatInputView = messageFragment.contentEditText;
                // contentEditText can be null if the message fragment has not yet created its view.
                if (chatInputView != null) {
                    // The same input box serves both pages. It shows the chat prompt on the
                    // message page and the phone-remark prompt on the phone page.
                    chatInputView.setHint(position == TYPE_MESSAGE ? R.string.type_info : R.string.add_phone_remarks);
                    chatInputView.setText("");
                }
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, int positionOffsetPixels) {
                // Moves the indicator continuously while the user drags between pages.
                updateCursor(position, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each tab spans half the screen. The indicator sits centred in its tab and moves half as far
     * as the page scrolls, because the pager scrolls a full width while the indicator travels half
     * of it. For example, on a 1080 px screen with a 200 px cursor: offset2 = 540 and the centring
     * gap = 170. At page 0 the margin is 170; at page 1 it is 710. Dragged 540 px from page 0, it
     * is 270 + 170 = 440.
     */
    void updateCursor(int position, int positionOffsetPixels) {
        int offset1 = positionOffsetPixels / 2;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursorImage.getLayoutParams();

        int offset2 = DensityUtils.getScreenWidth(activity) / 2;

        params.leftMargin = offset1 + (offset2 * position) + ((offset2 - cursorWidth) / 2);
        cursorImage.setLayoutParams(params);
    }

    @Override
    public void setUserTag(String tag, int pos) {
        // Needs tagListView, which exists only after initHeadInfo has run with isService "1".
        tagListView.addView(createTagView(tag, pos));
    }

    @Override
    public void setUserAge(String text) {
        ageText.setText(text);
    }

    @Override
    public void setUserSex(String text) {
        sexText.setText(text);
    }

    @Override
    public void setUserAttentionStatus(int id) {
        attentionImage.setImageResource(id);
    }

    @Override
    public void setUserHead(String uid) {
        // Builds the avatar URL from the uid with size code 2, the same code the evaluate dialog
        // uses for its avatar.
        UserPicInfoLoadUtils.loadPic(UserPicInfoLoadUtils.getHeadUrl(uid, 2), userHeadImage);
    }

    @Override
    public void setHeadVisibility(int visibility) {
        headLayout.setVisibility(visibility);
    }

    @Override
    public void showLoading() {
        showLoadingDialogNoCancel("正在加载用户数据,请稍候");
    }

    @Override
    public void cancelLoading() {
        cancelLoadingDialog();
    }

    @Override
    public void setMinPrice(String price) {
        priceText.setText(price);
    }

    @Override
    public void setVideoTime(String text) {
        videoNumText.setText(text);
    }

    @Override
    public void setVoiceTime(String text) {
        voiceNumText.setText(text);
    }

    @Override
    public void setTextTime(String text) {
        textNumText.setText(text);
    }

    @Override
    public void setServiceScore(String text) {
        gradeNumText.setText(text);
    }

    @Override
    public void setCommenterHead(String head) {
        // An empty commenter head hides the image instead of loading a blank URL. Otherwise the
        // avatar loads with size code 1.
        if (TextUtils.isEmpty(head)) {
            estimateHeadImage.setVisibility(View.GONE);
        }else{
            estimateHeadImage.setVisibility(View.VISIBLE);
            UserPicInfoLoadUtils.loadPic(UserPicInfoLoadUtils.getHeadUrl(head, 1), estimateHeadImage);
        }
    }

    @Override
    public void setCommentContent(String text) {
        estimateText.setText(text);
    }

    @Override
    public void setCommentNum(String text) {
        estimateNumText.setText(text);
    }

    @Override
    public void setMemberShipLevel(String level) {
        UserPicInfoLoadUtils.setUserLevel(level, memberLevelImage);
    }

    @Override
    public void toUserZone() {
        startActivity(new Intent(this, NewZoneActivity.class).putExtra("uid", uid));
    }

    @Override
    public void toEstimate() {
        startActivity(new Intent(this, UserReplyActivity.class).putExtra("uid", uid));
    }

    @Override
    public void openPlaceOrder(ChatUserEntity eUser, ChatMemberSetEntity eSet, String payment) {
        Intent intent = new Intent(this, PlaceOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userEntity", eUser);
        bundle.putParcelable("memberSetEntity", eSet);
        bundle.putString("level", payment);
        intent.putExtras(bundle);
        // Request code 401 is matched in onActivityResult, which reads the created order from the
        // result.
        startActivityForResult(intent, 401);
    }

    @Override
    public void setServiceInfoVisibility(int visibility) {
        infoLayout.setVisibility(visibility);
    }

    @Override
    public void setPlaceOrderVisibility(boolean visibile) {
        // The place-order row and the end-order row swap places: exactly one is visible, and the
        // other is INVISIBLE, so it still keeps its layout space.
        llEndOrder.setVisibility(visibile ? View.INVISIBLE : View.VISIBLE);
        llPlaceOrder.setVisibility(visibile ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setOrderPrompt(String text) {
        orderPromptText.setText(text);
    }

    @Override
    public void clickEndOrder() {
        // Ending an order requires confirmation. Only the positive button reaches
        // presenter.clickEndOrder, and the negative button just dismisses.
        new AlertDialog.Builder(this).setTitle("确定要结束订单吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.clickEndOrder();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void toEstimateActivity(ChatUserEntity eUser,String orderId, String orderServiceType, String aidUids) {
        Intent intent = new Intent(this, ServiceEstimateActivity.class);
        intent.putExtra("user",eUser);
        intent.putExtra("orderId",orderId);
        // The aidUids value is passed under the extra key "level".
        intent.putExtra("level",aidUids);
        intent.putExtra("orderServiceType",orderServiceType);
        startActivity(intent);
    }

    @Override
    public void sendSysMsg(String text, String extra) {
        messageFragment.presenter.sendSysMsgToConversation(text, extra);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 401 is handled on RESULT_OK. The 4000 branch runs only when resultCode is
        // not RESULT_OK, and it uses the custom result codes 402, 403 and 404.
        if (resultCode == RESULT_OK){
            if (requestCode == 401){
                // Expects the result Intent to carry a parcelable "order".
                OrderEntity eOrder = data.getParcelableExtra("order");
                String orderCallLongTime = eOrder.getOrderCallLongTime();
                String videoLongTime = eOrder.getVideoLongTime();
                // Only one duration prompt is rewritten: the call duration takes precedence over
                // the video duration. For example, a call time of "30分钟" becomes
                // "您已购买通话服务，有效时间为30分钟". The text-service prompt is handled separately below.
                if(!TextUtils.isEmpty(orderCallLongTime)){
                    eOrder.setOrderCallLongTime("您已购买通话服务，有效时间为"+orderCallLongTime);
                }else if( !TextUtils.isEmpty(videoLongTime)){
                    eOrder.setVideoLongTime("您已购买视频服务，有效时间为"+videoLongTime);
                }
                String orderTextLongTime = eOrder.getOrderTextLongTime();
                if(!TextUtils.isEmpty(orderTextLongTime)){
                    eOrder.setOrderTextLongTime("服务进行中，超过"+orderTextLongTime+"自动结束");
                }

                // This key is scoped to the pair of users. For own uid "100" and peer "200" it is
                // "100textNumber200", so each conversation stores its own text count.
                String key = Account.getInstance().getUid() + "textNumber" + uid;

                SharePref.getInstance().saveString(key, eOrder.getTextNumber());

                presenter.setOrder(eOrder);
                // Both keys are built from own uid plus peer uid. They are reset each time a new
                // order comes back from PlaceOrderActivity.
                SharePref.getInstance().setLong(Account.getInstance().getUid()+"_531_prompt_"+uid,1L);
                SharePref.getInstance().saveString(Account.getInstance().getUid()+"_531_num"+uid,"");
            }
        }
        else if(requestCode == 4000){
            if(resultCode == 402) {
                // Result 402 removes the message at the returned position from the conversation.
                // The list is then refreshed to the item just before it. If no position extra is
                // present, the refresh targets count - 1, the last item.
                EMMessage msgId = (EMMessage)messageFragment.adapter.getItem(data.getIntExtra("position", -1));
                getChatModel().getConversation2().removeMessage(msgId.getMsgId());
                messageFragment.adapter.refreshSeekTo(data.getIntExtra("position",messageFragment.adapter.getCount()) - 1);
            }else if (resultCode == 403) {
                EMMessage emMessage = (EMMessage)messageFragment.adapter.getItem(data.getIntExtra("position",-1));
                // Result 403 copies the message text to the clipboard, casting the message body to
                // a text body.
                clipboardManager.setText( ((TextMessageBody) emMessage.getBody()).getMessage());
            }else if(resultCode == 404){
                // Result 404 puts the message at resendPos back into CREATE status so it can be
                // sent again, then refreshes the list.
                getChatModel().getConversation2().getMessage(resendPos).status = EMMessage.Status.CREATE;
                messageFragment.adapter.refreshSeekTo(ChatActivity.resendPos);
            }
        }
    }

    /**
     * Returns true and shows a toast when either blacklist flag is non-empty and not "0". The
     * user's own blocking is checked before being blocked by the peer. A null chat user returns
     * false.
     */
    @Override
    public boolean isBlack() {
        boolean flag=false;
        ChatUserEntity chatUser = presenter.chatModel.getChatUser();
        if (chatUser!=null && (!TextUtils.isEmpty(chatUser.getIsMyBlack()) && !"0".equals(chatUser.getIsMyBlack()))){
            ToastUtils.showToast("你拉黑了对方！");
            flag=true;
        }else if (chatUser!=null && (!TextUtils.isEmpty(chatUser.getIsMyBeBlack()) && !"0".equals(chatUser.getIsMyBeBlack()))){
            ToastUtils.showToast("你已被对方拉黑！");
            flag=true;
        }
        return flag;
    }

    @Override
    public void setGiftBtnVisibility(int visibility) {
        messageFragment.setGiftBtnVisibility(visibility);
    }

    @Override
    public void initPhoneData() {
        // phoneFragment exists only when initPager added the phone page, so this callback applies
        // only to chats that have it.
        phoneFragment.setChatData(getChatModel().getChatOrder(),getChatModel().getChatUser(),getChatModel().getExpand());
    }
    @Override
    public void refreshSelectLast() {
        messageFragment.refreshSelectLast();
    }

    @Override
    public void setRlPlaceOrderVisibility(int visibility) {
        rlPlaceOrder.setVisibility(visibility);
    }

    @Override
    public String getAidUid() {
        return aidUid;
    }


    @Override
    public void setAidUid(String auid) {
        this.aidUid = auid;
    }

    @Override
    public String getMainUid() {
        return mainUid;
    }

    @Override
    public void setMainUid(String mainUid) {
        this.mainUid = mainUid;
    }

    @Override
    public void setEndOrderBtnVisibility(int visibility) {
        endOrderBtn.setVisibility(visibility);
    }

    @Override
    public void setEtContentHint(String hint) {
        messageFragment.setEtContentHint(hint);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showEvaluateDialog(final String orderId, ChatUserEntity user) {
        // Shows the rating dialog for a finished order. The star views are kept in fields so that
        // onClick and updateStars can reach them. The close button and a valid confirm are the
        // only ways to dismiss it, since it is not cancelable.
        final AlertDialog dialog = new AlertDialog.Builder(this,R.style.DialogStyle).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_chat_evaluate,null);
        view.findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }


        });

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView orderNumber = (TextView) view.findViewById(R.id.tv_order_number);
        CircleImageView head = (CircleImageView) view.findViewById(R.id.iv_head);
        final EditText content = (EditText) view.findViewById(R.id.et_content);
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);
        star1Image = (ImageView) view.findViewById(R.id.iv_star_1);
        star2Image = (ImageView) view.findViewById(R.id.iv_star_2);
        star3Image = (ImageView) view.findViewById(R.id.iv_star_3);
        star4Image = (ImageView) view.findViewById(R.id.iv_star_4);
        star5Image = (ImageView) view.findViewById(R.id.iv_star_5);
        star1Image.setOnClickListener(this);
        star2Image.setOnClickListener(this);
        star3Image.setOnClickListener(this);
        star4Image.setOnClickListener(this);
        star5Image.setOnClickListener(this);

        title.setText(user.getUsername());
        orderNumber.setText("订单号："+orderId);
        UserPicInfoLoadUtils.loadPic(UserPicInfoLoadUtils.getHeadUrl(user.getUid(), 2), head);

        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty comment is rejected with a toast, and the dialog stays open.
                if (TextUtils.isEmpty(content.getText())) {
                    ToastUtils.showToast("评价内容不能为空");
                } else {
                    dialog.dismiss();
                    // The dialog is dismissed before posting. Success and failure are reported
                    // only through toasts.
                    postComment(content.getText().toString(), orderId);
                }
            }
        });

        dialog.setView(view,0,0,0,0);
        dialog.setCancelable(false);
        dialog.show();
    }

    public String getTitleText() {
        return tvTitle.getText().toString();
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Star k turns on when i >= k. For example, i = 3 lights stars 1 to 3 and turns off 4 and 5.
     * The star views must already have been assigned by showEvaluateDialog.
     */
    private void updateStars(int i) {
        score = i;
        star5Image.setImageResource(i > 4 ? R.drawable.star_on : R.drawable.star_off);
        star4Image.setImageResource(i > 3 ? R.drawable.star_on : R.drawable.star_off);
        star3Image.setImageResource(i > 2 ? R.drawable.star_on : R.drawable.star_off);
        star2Image.setImageResource(i > 1 ? R.drawable.star_on : R.drawable.star_off);
        star1Image.setImageResource(i > 0 ? R.drawable.star_on : R.drawable.star_off);
    }

    /**
     * Posts the rating for the given order. It sends the user's own uid and name, the peer as
     * serve_uid, the comment text, and the score on a 10-point scale (score * 2).
     */
    void postComment(final String comment, final String orderId) {
        Map<String, String> param = new HashMap<>();
        param.put("uid", Account.getInstance().getUid());
        param.put("username", Account.getInstance().getUsername());
        param.put("serve_uid", uid);
        param.put("detail", comment);
        param.put("score", String.valueOf(score * 2));
        param.put("oid", orderId);
        // The request runs asynchronously. Both callbacks only show a toast, and nothing on screen
        // changes.
        HttpClient.postAsync("http://www.service.example/app/comment/add", HttpClient.getRequestParams(param), new HttpJsonCallBack() {
            @Override
            public void onSuccess(RequestParams param, JSONObject data) {
                ToastUtils.showToast("评价成功");
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtils.showToast("评价失败");
            }
        });
    }

    /**
     * ##########################################################内部类
     */
    class ChatPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        ArrayList<Fragment> fragments;

        public ChatPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // Returns 1 when the phone page was not added, so the pager has only the message page.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
