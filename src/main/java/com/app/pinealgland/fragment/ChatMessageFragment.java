/*
 * Runs the chat screen inside ChatActivity: a message list, a text and voice input bar, an emoji
 * pager, and buttons for pictures, gifts, tips and cards. It implements ChatInputView so that
 * ChatMessagePresenter can drive every visibility change and read the input state, while this
 * class only binds views and forwards clicks, touches and scrolls to the presenter. The setup
 * order is fixed: onAttach stores the activity and registers a card broadcast receiver;
 * onCreateView inflates or reuses the root view; onViewCreated then builds the presenter, binds
 * views, attaches the adapter and sets up the conversation. Chat SDK events are subscribed in
 * onResume and dropped in onDestroyView.
 */
package com.app.pinealgland.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.CardSelectActivity;
import com.app.pinealgland.activity.ChatActivity;
import com.app.pinealgland.activity.GiftPlayTourActivity;
import com.app.pinealgland.activity.GroupMemberListActivity;
import com.app.pinealgland.adapter.NewMessageAdapter;
import com.app.pinealgland.common.dialog.CommonDialog;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.fragment.presenter.ChatMessagePresenter;
import com.app.pinealgland.fragment.view.ChatInputView;
import com.app.pinealgland.im.ExpandGridView;
import com.app.pinealgland.im.EmojiPagerAdapter;
import com.app.pinealgland.im.ImManager;
import com.app.pinealgland.im.SdCardUtil;
import com.app.pinealgland.im.express.ExpressTipsProvider;
import com.app.pinealgland.ui.base.widgets.DialogHelper;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.utils.ImageLoadUtils;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.PathUtil;
import com.easemob.util.VoiceRecorder;
import com.mingle.sweetpick.RecyclerViewDelegate;
import com.mingle.sweetpick.SweetSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lint warnings for newer APIs are suppressed for the whole class, so API-level checks such as the
 * SDK 19 branches in the pickers must be kept by hand.
 */
@SuppressLint("NewApi") public class ChatMessageFragment extends BaseFragment
        implements View.OnClickListener,ChatInputView,EMEventListener
{


    /**
     * Static, so every instance shares it, and the constructor's assignment through this
     * overwrites it for all of them. openCardSelect sends it as "userType". It is a different
     * field from ChatActivity.type, which setModeKeyboard reads.
     */
    public static String type;
    /**
     * Passed to activityInstance.startActivityForResult, so the result is delivered to the
     * activity's onActivityResult, not to this fragment's.
     */
    private static final int REQUEST_CODE_CAMERA = 18;
    private static final int REQUEST_CODE_LOCAL = 19;
    /**
     * Static and set on every onAttach, so it points at the last host activity. It is null until
     * the first attach, and the click handlers dereference it without a check.
     */
    public static ChatActivity activityInstance = null;
    /**
     * Created in onViewCreated. Most view methods below are callbacks that this presenter invokes.
     */
    ChatMessagePresenter presenter;
    private ListView listView;
    private View btnSend;
    private View btnSetModeKeyboard;
    private LinearLayout visitingCardLayout;

    RelativeLayout faceContainer;
    private EditText editText;
    private PowerManager.WakeLock wakeLock;
    private View btnPressToSpeak;
    LinearLayout dotLayout;
    private RelativeLayout editTextLayout;
    private InputMethodManager inputMethodManager;
    private List<String> expressionRes;
    public NewMessageAdapter adapter;
    private View recordingContainer;
    private TextView recordingHint;
    ImageView micImage;
    private View btnSetModeVoice;
    /**
     * Public so that code outside this class can find the file the camera intent was told to write
     * into.
     */
    public File cameraFile;
    public ClipboardManager clipboard;
    public EMConversation conversation;
    private View btnMore;
    private LinearLayout bottomBar;
    Drawable[] recordAnimates;
    private View liwuView;
    private ProgressBar loadMoreProgress;
    private View rootView;
    View moreLayout;

    private VoiceRecorder voiceRecorder ;

    /**
     * Handed to the VoiceRecorder built in createProgressDialog, so recorder messages arrive on
     * this handler.
     */
    private Handler handler = new MicImageHandler(this);

    private SweetSheet sweetSheet;

    /**
     * A missing "chatType" key defaults to 1. Other missing keys become null, and a null uid takes
     * the constructor's error branch. The bundle is not stored as fragment arguments.
     */
    public static ChatMessageFragment build(Bundle bundle)
    {
        String uid = bundle.getString("uid");
        String type = bundle.getString("type");
        String aidUid = bundle.getString("aidUid");
        String isBlocking = bundle.getString("isBlocking");
        int chatType = bundle.getInt("chatType", 1);
        ChatMessageFragment fragment = new ChatMessageFragment(uid, type,chatType, isBlocking,aidUid);
        return fragment;
    }

    /**
     * With a null uid no field is assigned, so chatType stays 0 and the other strings stay null.
     */
    @SuppressLint("ValidFragment") public ChatMessageFragment(String uid, String type,int chatType, String isBlocking,String aidUid)
    {
        if(uid == null)
        {
            showToast5("\u7528\u6237\u4e0d\u5b58\u5728\uff01", false);
            // Not attached yet when built; createProgressBar repeats this check once attached.
            if (getActivity() != null)
                getActivity().finish();
        }
        else
        {
            this.uid = uid;
            this.chatType = chatType;
            this.type = type;
            this.aidUid = aidUid;
            this.isBlocking = isBlocking;
        }
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    /**
     * Leaves uid null, so a fragment built this way has createProgressBar toast and finish the
     * activity unless setUid runs before onViewCreated.
     */
    public ChatMessageFragment()
    {
    }


    private CardReceiver cardReceiver = null;
    String uid;
    private int chatType;
    String aidUid;
    private String isBlocking;


    /**
     * Asks the user to confirm before sending a card. The received intent is handed to
     * ChatMessageSendDialogListener, which acts on the user's choice.
     */
    class CardReceiver extends BroadcastReceiver
    {
        final ChatMessageFragment fragment = ChatMessageFragment.this;
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            CommonDialog.createMessageDialog(getActivity(), "\u53d1\u9001" + intent.getStringExtra("username") + "\u7684\u540d\u7247\u5230\u5f53\u524d\u804a\u5929\uff1f",new ChatMessageSendDialogListener(this,intent)).show();
        }
    }

    /**
     * Balances the registerReceiver in onAttach. The receiver must be unregistered on the same
     * activity that registered it.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
        getActivity().unregisterReceiver(cardReceiver);
    }

    /**
     * The root view is inflated once and kept. On later calls it is detached from its previous
     * parent, because a view with a parent cannot be added to the new container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup viewGroup,Bundle bundle)
    {
        if(rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_chat_message,null);
        }else
        {
            if(viewGroup != null)
            {
                viewGroup.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Order matters here. The presenter must exist before createProgressDialog calls
     * updateViewByUserState, and listView must be bound before createProgressBar sets the adapter.
     * setUpConversation runs last, once the adapter has been handed to the presenter.
     */
    @Override
    public void onViewCreated(View view,Bundle bundle)
    {
        super.onViewCreated(view,bundle);
        presenter = new ChatMessagePresenter(uid,chatType,isBlocking,this,aidUid);
        createProgressDialog();
        createProgressBar();
        presenter.setUpConversation();

    }

    ChatActivity chatActivity;
    /**
     * The host must be a ChatActivity, or the cast throws. The receiver listens only for the
     * "com.cardselect.action" broadcast.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        chatActivity = ((ChatActivity) getActivity());
        ChatMessageFragment.activityInstance = chatActivity;

        cardReceiver = new CardReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cardselect.action");
        activity.registerReceiver(cardReceiver, filter);
    }

    public ChatMessagePresenter getChatMessagePresenter()
    {
        return presenter;
    }


    /**
     * Binds every view through rootView, so it needs onCreateView to have run. The screen-dim wake
     * lock is created here but not acquired; the presenter reaches it through getWakeLock.
     */
    protected void createProgressDialog()
    {
        // 找到所需的控件
        bottomBar = (LinearLayout) findViewById2(R.id.bar_bottom);
        recordingContainer = findViewById2(R.id.recording_container);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
        micImage = (ImageView) findViewById2(R.id.mic_image);
        recordingHint = (TextView) findViewById2(R.id.recording_hint);
        listView = (ListView) findViewById2(R.id.list);
        editText = (EditText) findViewById2(R.id.et_sendmessage);
        btnSetModeKeyboard = findViewById2(R.id.btn_set_mode_keyboard);
        editTextLayout = (RelativeLayout) findViewById2(R.id.edittext_layout);
        btnSetModeVoice = findViewById2(R.id.btn_set_mode_voice);
        btnSend = findViewById2(R.id.btn_send);
        btnPressToSpeak = findViewById2(R.id.btn_press_to_speak);
        ViewPager expressionViewpager = (ViewPager) findViewById2(R.id.vPager);
        faceContainer = (RelativeLayout) findViewById2(R.id.rl_face_container);
        dotLayout = (LinearLayout) findViewById2(R.id.ll_dot);
        btnContainer = (LinearLayout) findViewById2(R.id.ll_btn_container);
        loadMoreProgress = (ProgressBar) findViewById2(R.id.pb_load_more);
        btnMore = findViewById2(R.id.btn_more);
        moreLayout = findViewById2(R.id.more);
        liwuView = findViewById2(R.id.liwuIM);
        visitingCardLayout = (LinearLayout) findViewById2(R.id.ll_visiting_card);

        /**
         * 组逗的时候不显示礼物按钮
         */
        if(!ChatActivity.talkWithZhuliByMainUid.equals(""))
        {
            liwuView.setVisibility(View.GONE);
        }

        // 动画资源文件,用于录制语音时
        recordAnimates = new Drawable[] {getResources().getDrawable(R.drawable.record_animate_01),
                getResources().getDrawable(R.drawable.record_animate_02), getResources().getDrawable(R.drawable.record_animate_03),
                getResources().getDrawable(R.drawable.record_animate_04), getResources().getDrawable(R.drawable.record_animate_05),
                getResources().getDrawable(R.drawable.record_animate_06), getResources().getDrawable(R.drawable.record_animate_07),
                getResources().getDrawable(R.drawable.record_animate_08), getResources().getDrawable(R.drawable.record_animate_09),
                getResources().getDrawable(R.drawable.record_animate_10), getResources().getDrawable(R.drawable.record_animate_11),
                getResources().getDrawable(R.drawable.record_animate_12), getResources().getDrawable(R.drawable.record_animate_13),
                getResources().getDrawable(R.drawable.record_animate_14), };

        // 表情list
        expressionRes = getExpressionRes(37);
        // 初始化表情viewpager
        List<View> views = new ArrayList<View>();
        // Builds two emoji pages with one 6dp indicator dot each. A dot's id is its page index.
        // The first dot starts black, and each later dot is dark gray with a 10dp left margin.
        for (int index = 0; index < 2; index++)
        {
            views.add(buildExpressionPage(index+1));
            ImageView dotImage = new ImageView(chatActivity);
            dotImage.setId(index);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dpToPx(chatActivity,6),DensityUtils.dpToPx(chatActivity,6));
            if(index != 0)
            {
                lp.leftMargin = DensityUtils.dpToPx(chatActivity,10);
                dotImage.setBackgroundResource(R.drawable.viewpage_dot_dark_gray);
            }
            else
            {
                dotImage.setBackgroundResource(R.drawable.viewpage_dot_black);
            }
            dotImage.setLayoutParams(lp);
            dotLayout.addView(dotImage);
        }
        EmojiPagerAdapter pagerAdatper = new EmojiPagerAdapter(views);
        expressionViewpager.setAdapter(pagerAdatper);

        // The listener is given the pager itself, along with this fragment.
        expressionViewpager.addOnPageChangeListener(new PageIndicatorListener(this,expressionViewpager));

        editTextLayout.requestFocus();
        // 按住说话listener
        voiceRecorder = new VoiceRecorder(handler);
        // The press-to-speak button gets both a click and a touch listener. The touch result from
        // the presenter decides whether the click still fires.
        btnPressToSpeak.setOnClickListener(new ChatVoiceClickListener(this));
        btnPressToSpeak.setOnTouchListener(new PressToSpeakTouchListener());
        liwuView.setOnClickListener(new ChatGiftClickListener(this));

        // 监听文字框变化
        editText.addTextChangedListener(new ChatInputWatcher(this));
        // Runs last because it changes the visibility of views bound just above.
        presenter.updateViewByUserState();
    }

    public void hideGiftAndMP()
    {
        liwuView.setVisibility(View.GONE);
    }






    /**
     * Builds the names "ee_1" up to "ee_" + getSum. For example, 3 gives ee_1, ee_2, ee_3, and 0
     * or a negative count gives an empty list.
     */
    public List<String> getExpressionRes(int getSum)
    {
        List<String> reslist = new ArrayList<String>();
        for (int i = 1; i <= getSum; i++)
        {
            String filename = "ee_" + i;

            reslist.add(filename);

        }
        return reslist;

    }

    /**
     * Repeats the uid null check, now that the activity is attached. The adapter is keyed to uid
     * and scrolled to its last item before it is shared with the presenter, which then updates it
     * as messages arrive.
     */
    private void createProgressBar()
    {
        if(uid == null)
        {
            showToast5("\u7528\u6237\u4e0d\u5b58\u5728\uff01", false);
            getActivity().finish();
        }else
        {

            adapter = new NewMessageAdapter(getActivity(), uid);
            // 设置adpater
            listView.setAdapter(adapter);
            listView.setOnScrollListener(new ListScrollListener());

            adapter.refreshSelectLast();

            presenter.setAdapter(adapter);
            listView.setOnTouchListener(new ListTouchListener(this));
        }
    }

    private LinearLayout btnContainer;

    /**
     * Forwards to the presenter, which toggles the more panel through the visibility callbacks
     * below.
     */
    public void more(View view)
    {
        presenter.clickMore();
    }

    public void emoji(View view)
    {
        presenter.clikcEmoji();
    }

    public void editClick(View view)
    {
        presenter.clickEdit();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if(sweetSheet!=null){
            sweetSheet.dismiss();
            sweetSheet = null;
        }
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Inflates one emoji grid page; pageNo is 1-based.
     */
    private View buildExpressionPage(int pageNo)
    {
        View view = View.inflate(getActivity(), R.layout.expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);

        List<String> data = new ArrayList<String>();
        if(pageNo == 1)
            data.addAll(expressionRes.subList(0, 20));
        else if(pageNo == 2)
            data.addAll(expressionRes.subList(20, expressionRes.size()));
        data.add("delete_expression");

        return view;
    }

    /**
     * Searches only rootView, so it returns null for ids outside this fragment's layout and fails
     * before onCreateView.
     */
    private View findViewById2(int id)
    {
        return rootView.findViewById(id);
    }

    /**
     * Send passes type 0, two empty strings and aidUid to the presenter. The camera, gallery, tips
     * and card actions run only while activityInstance.isBlack() returns "0". In the other case
     * the first three show a toast, and the card button silently does nothing.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_send:// 点击发送按钮(发文字和表情)
                presenter.clickSend(0,"","",this.aidUid);
                break;
                //发送照片
            case R.id.btn_take_picture:
                if(activityInstance.isBlack().equals("0")){
                    selectPicFromCamera();// 点击照相图标
                }else{
                    showToast5("\u4e0d\u597d\u610f\u601d\uff0c\u5bf9\u65b9\u5df2\u62d2\u7edd\u63a5\u6536\u60a8\u7684\u4fe1\u606f~", false);
                }
                break;
            case R.id.btn_picture:
                if(activityInstance.isBlack().equals("0")){
                    selectPicFromLocal();// 点击图片图标
                }else{
                    showToast5("\u4e0d\u597d\u610f\u601d\uff0c\u5bf9\u65b9\u5df2\u62d2\u7edd\u63a5\u6536\u60a8\u7684\u4fe1\u606f~", false);
                }

                break;
            case R.id.btn_tips:
                if(activityInstance.isBlack().equals("0")){
                    showSweetSheet();
                }else{
                    showToast5("\u4e0d\u597d\u610f\u601d\uff0c\u5bf9\u65b9\u5df2\u62d2\u7edd\u63a5\u6536\u60a8\u7684\u4fe1\u606f~", false);
                }
                break;
            case R.id.btn_card:
                if(activityInstance.isBlack().equals("0")){
                    openCardSelect();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Dismisses any open sheet before replacing it, so at most one sheet is attached to
     * root_layout. Item clicks go to ChatMessageSheetItemListener.
     */
    private void showSweetSheet() {
        if(sweetSheet!=null){
            sweetSheet.dismiss();
        }
        sweetSheet = new SweetSheet((RelativeLayout)findViewById2(R.id.root_layout));
        sweetSheet.setMenuList(ExpressTipsProvider.getExpressTips(AppApplication.getApp()));
        sweetSheet.setDelegate(new RecyclerViewDelegate(true));
        sweetSheet.setOnMenuItemClickListener(new ChatMessageSheetItemListener(this));
        sweetSheet.show();
    }

    /**
     * Below API 19 it uses a GET_CONTENT chooser limited to image types; from API 19 on it picks
     * directly from external media images. Both go through the activity with request code 19.
     */
    public void selectPicFromLocal()
    {
        Intent intent;
        if (Build.VERSION.SDK_INT < 19)
        {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
        else
        {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        activityInstance.startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    private void selectFileFromLocal()
    {
        Intent intent;
        if (Build.VERSION.SDK_INT < 19)
        {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        else
        {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        activityInstance.startActivityForResult(intent, 24);
    }

    /**
     * Started with startActivity, so no result comes back to this fragment from it.
     */
    private void openCardSelect(){
        Intent intent = new Intent(getActivity(), CardSelectActivity.class);
        intent.putExtra("title","\u9009\u62e9\u540d\u7247");
        intent.putExtra("type",0);
        intent.putExtra("userType",type);
        intent.putExtra("uid",uid);
        startActivity(intent);
    }


    public void setModeVoice(View view)
    {
        presenter.clickVoice();
    }

    /**
     * After the presenter switches to keyboard mode, the header boxes are adjusted only when
     * chatType is not 2 and uid is neither "10000" nor "80000". If ChatActivity.type is "11", it
     * toggles the keyboard and returns early. Otherwise it hides the head and user info boxes when
     * the head box is visible. Every path toggles the soft input exactly once.
     */
    public void setModeKeyboard(View view)
    {
        presenter.clickKeyBoard();
        if(presenter.getChatType() != 2 && !"10000".equals(uid)
                && !"80000".equals(uid))
        {
            if(!TextUtils.isEmpty(ChatActivity.type) && "11".equals(ChatActivity.type))
            {
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                return;
            }
            if(chatActivity.getHeadInfoBoxVisibility() == View.VISIBLE)
            {
                if(chatActivity.getHeadInfoBoxVisibility() != View.GONE)
                {
                    chatActivity.setHeadInfoBoxVisibility(View.GONE);
                }
                if(chatActivity.getUserInfoBoxVisibility() != View.GONE)
                {
                    chatActivity.setUserInfoBoxVisibility(View.GONE);
                }
            }
        }
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 点击拍照图标
     */
    public void selectPicFromCamera()
    {
        if (!SdCardUtil.isSdCardMounted())
        {
            String st = getResources().getString(R.string.sd_card_does_not_exist);
            Toast.makeText(getActivity(), st, Toast.LENGTH_SHORT).show();
            return;
        }
        try
        {
            cameraFile = new File(PathUtil.getInstance().getImagePath(), System.currentTimeMillis() + ".jpg");
            cameraFile.getParentFile().mkdirs();
            activityInstance.startActivityForResult(
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                    REQUEST_CODE_CAMERA);
        }
        catch (Exception e)
        {
        }
    }




    /**
     * Registers for new, offline, delivery-ack, command and read-ack events on every resume. They
     * are unregistered in onDestroyView.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        ((ImManager) ImManager.getInstance()).init(getActivity());
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage,
                EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventNewCMDMessage,EMNotifierEvent.Event.EventReadAck });
    }


    /**
     * Every subscribed SDK event goes straight to the presenter, which reads its type.
     */
    @Override
    public void onEvent(EMNotifierEvent emNotifierEvent)
    {
        presenter.handleEMMessage(emNotifierEvent);
    }

    @Override
    public int getPressSpeakVisiable()
    {
        return btnPressToSpeak.getVisibility();
    }

    @Override
    public void setBottomLayoutVisibility(int visibility)
    {
        findViewById2(R.id.rl_bottom).setVisibility(visibility);
    }

    @Override
    public void setBtnMoreVisibility(int visibility)
    {
        btnMore.setVisibility(visibility);
    }

    @Override
    public void setLayoutMoreVisibility(int visibility)
    {
        moreLayout.setVisibility(visibility);
    }

    @Override
    public void setLiwuVisibility(int visibility)
    {
        liwuView.setVisibility(visibility);
    }

    @Override
    public void setBtnContainVisibility(int visibility)
    {
        btnContainer.setVisibility(visibility);
    }

    @Override
    public void setEmojiLayoutVisibility(int visibility)
    {
        faceContainer.setVisibility(visibility);
    }

    @Override
    public void setBtnEmojiVisibility(int visibility)
    {
        findViewById2(R.id.emoji).setVisibility(visibility);
    }

    @Override
    public int getMoreVisibility()
    {
        return moreLayout.getVisibility();
    }

    @Override
    public int getEmojiVisibility()
    {
        return faceContainer.getVisibility();
    }

    /**
     * Hides the keyboard only when the window's soft-input mode is not already the hidden state
     * and some view holds focus, because the focused view supplies the window token.
     */
    @Override
    public void hideKeyboard()
    {
        if(getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void setBtnSendVisibility(int visibility)
    {
        btnSend.setVisibility(visibility);
    }

    @Override
    public void setEditTextHint(String hint)
    {
        editText.setHint(hint);
    }

    /**
     * Opens the gift screen with type "3" and subId "0" under request code 102. onActivityResult
     * clears the input hint when that screen returns RESULT_OK with data.
     */
    @Override
    public void gotoGift(UserEntity consultant, String entityId, int resultCode)
    {
        Intent intent = new Intent(getActivity(), GiftPlayTourActivity.class);
        intent.putExtra("toUid", consultant.getUid());
        intent.putExtra("subId", "0");
        intent.putExtra("type", "3");
        intent.putExtra("isCounselor", consultant.getType());
        startActivityForResult(intent, 102);

    }

    /**
     * The request code follows type: "@" gives 1893 and "gift" gives 2166. Any other type passes
     * 0, which onActivityResult ignores.
     */
    @Override
    public void gotoGroupMemberList(String conversationId, String chatType1, String type)
    {
        Intent intent = new Intent(getActivity(), GroupMemberListActivity.class);
        intent.putExtra("groupNo", conversationId);
        intent.putExtra("isOwner",chatType1);
        intent.putExtra("type", type);
        int resultCode = 0;

        if (("@").equals(type))
        {
            resultCode = groupRequestCode;
        }
        else if (("gift").equals(type))
        {
            resultCode = giftRequestCode;
        }
        startActivityForResult(intent, resultCode);

    }


    private final int giftRequestCode = 2166;
    private final int groupRequestCode = 1893;

    /**
     * Only RESULT_OK is handled. For 2166 the returned toUid and subId open the gift screen with
     * type "2". For 1893 the returned username and a space are appended and the cursor moves to
     * the end, so "hi " plus "bob" becomes "hi bob ". Both read data without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == giftRequestCode)
            {
                Intent intent = new Intent(getActivity(), GiftPlayTourActivity.class);
                intent.putExtra("toUid", data.getStringExtra("toUid"));
                intent.putExtra("subId", data.getStringExtra("subId"));
                intent.putExtra("type", "2");
                startActivity(intent);
            }
            if (requestCode == groupRequestCode)
            {
                String username = data.getStringExtra("username");
                editText.setText(editText.getText().toString() + username + " ");
                editText.setSelection(editText.getText().toString().length());
            }
            if (requestCode == 102)
            { // intent !=null表示用户确认按钮提交数据; intent==null表示用户点击返回按钮返回
                if (data != null)
                {
                    editText.setHint("");
                }
            }
        }
    }

    @Override
    public void showChatMessageTips(String msg)
    {
        showToast5(msg, false);
    }

    /**
     * Shows a fixed layout with the chat partner's avatar, loaded by uid. The order button's
     * listener receives the dialog instance.
     */
    @Override
    public void showBuyTipsDialog(String becomeTvz, String becomeMp, String becomeTvzIllustration)
    {
        Dialog paidDialog = null;

        paidDialog = DialogHelper.createLayoutDialog(getContext(), R.layout.widget_dialog_531);
        View view = paidDialog.findViewById(R.id.avatar_iv);
        ImageLoadUtils.loadAvatar(getContext(), (ImageView) view, uid);
        TextView orderBtn = (TextView) paidDialog.findViewById(R.id.order_btn);
        orderBtn.setOnClickListener(new ChatMessagePaidClickListener(this,paidDialog));
        paidDialog.show();

    }

    /**
     * Selects the last row, so 5 items selects index 4, and an empty list selects 0.
     */
    @Override
    public void setListViewLastSelection()
    {
        if(listView.getCount() == 0)
        {
            listView.setSelection(0);
        }
        else
        {
            listView.setSelection(listView.getCount() - 1);
        }
    }

    /**
     * Hides or shows the whole fragment layout at once.
     */
    @Override
    public void setViewVisibility(int visibility)
    {
        rootView.setVisibility(visibility);
    }

    @Override
    public void setEditTextLayoutVisibility(int visibility)
    {
        editTextLayout.setVisibility(visibility);
    }

    @Override
    public void setBtnSetModeKeyboardVisibility(int visibility)
    {
        btnSetModeKeyboard.setVisibility(visibility);
    }

    @Override
    public void setBtnSetModeVoiceVisibility(int visibility)
    {
        btnSetModeVoice.setVisibility(visibility);
    }

    @Override
    public int getBtnModeKeyBoardVisibility()
    {
        return btnSetModeKeyboard.getVisibility();
    }

    @Override
    public void appendEditContent(Spannable spannable)
    {
        editText.append(spannable);
    }

    @Override
    public void setBtnPressToSpeakVisibility(int visibility)
    {
        btnPressToSpeak.setVisibility(visibility);
    }

    @Override
    public String getEditTextContent()
    {
        return editText.getText().toString();
    }

    @Override
    public EditText getEditText()
    {
        return this.editText;
    }

    @Override
    public void setEditText(String place)
    {
        editText.setText(place);
    }

    /**
     * Reads the title text from the host activity each time, so it reflects the activity's current
     * title.
     */
    @Override
    public String getTitle()
    {
        return chatActivity.getChatTitle().toString();
    }

    @Override
    public PowerManager.WakeLock getWakeLock()
    {
        return wakeLock;
    }

    @Override
    public View getRecordingContainer()
    {
        return recordingContainer;
    }

    @Override
    public TextView getRecordingHint()
    {
        return recordingHint;
    }

    @Override
    public VoiceRecorder getVoicRecorder()
    {
        return voiceRecorder;
    }

    @Override
    public void hideActivityInfoBox()
    {
        chatActivity.hideInfoBox();
    }

    @Override
    public void displayActivityInfoBox()
    {
        chatActivity.displayInfoBox();
    }

    @Override
    public void setLoadMoreVisibility(int visibility)
    {
        loadMoreProgress.setVisibility(visibility);
    }

    @Override
    public void isShowBarBottom(int showBarBottomflag)
    {
        bottomBar.setVisibility(showBarBottomflag);
    }

    public ListView getListView()
    {
        return listView;
    }


    /**
     * Delegates to the presenter with the static activity instance. The returned flag tells
     * Android whether the touch was consumed.
     */
    class PressToSpeakTouchListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            return presenter.onTouchPressToSpeak(activityInstance, v, event);

        }
    }


    /**
     * 发送文本消息
     *
     * @param chatroomId
     * chat room id
     * @param content
     * message content
     */
    public void sendText(String chatroomId, String content)
    {
        if (content.length() > 0)
        {
            EMConversation conversation = EMChatManager.getInstance().getConversationByType(chatroomId,
                    EMConversation.EMConversationType.ChatRoom);
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            message.setChatType(EMMessage.ChatType.ChatRoom);
            if (Account.getInstance().getUsername() != null)
            {
                message.setAttribute("name", Account.getInstance().getUsername());
                message.setAttribute("uid", Account.getInstance().getUid());
                message.setAttribute("textType", 2001);
            }
            else
            {
                message.setAttribute("name", "\u533f\u540d");
            }
            TextMessageBody txtBody = new TextMessageBody(content);
            // 设置消息body
            message.addBody(txtBody);
            // 设置要发给谁,用户username或者群聊groupid
            message.setReceipt(chatroomId);
            // 把messgage加到conversation中
            conversation.addMessage(message);
            // 发送消息
            EMChatManager.getInstance().sendMessage(message, null);
        }

    }

    /**
     * Only scroll-state changes reach the presenter; per-frame onScroll calls are ignored.
     */
    private class ListScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            presenter.scroll(view, scrollState);

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }

}
