/*
 * Runs a chat screen for the peer whose id arrives as the "uid" argument. It finds its widgets and
 * routes their clicks to onClick and their gestures and text changes to helper listener classes.
 * Those forward events to a NewMessagePresenter, which calls back through the INewMessageView
 * setters to show panels, fill the input and move the keyboard. Messages come from a
 * ChatMessageAdapter over that peer's conversation. Results from other screens return through
 * onActivityResult by request codes 11 to 15, and a receiver offers to send a selected card.
 */
package com.app.pinealgland.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.activity.GiftPlayTourActivity;
import com.app.pinealgland.activity.GroupMemberListActivity;
import com.app.pinealgland.activity.NewChatActivity;
import com.app.pinealgland.activity.adapter.ChatMessageAdapter;
import com.app.pinealgland.common.dialog.CommonDialog;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.fragment.presenter.NewMessagePresenter;
import com.app.pinealgland.fragment.view.INewMessageView;
import com.app.pinealgland.im.express.ExpressTipsProvider;
import com.app.pinealgland.utils.StatusCodeChecker;
import com.app.pinealgland.view.EmojiPackageView;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.mingle.sweetpick.RecyclerViewDelegate;
import com.mingle.sweetpick.SweetSheet;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

public class NewMessageFragment extends BaseFragment implements View.OnClickListener, INewMessageView {

    /**
     * Created in initChatList; downRefresh and refreshSelectLast just delegate to it, so they must
     * not run before onViewCreated finishes.
     */
    public ChatMessageAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    public EditText contentEditText;
    Button voiceButton;
    /**
     * Built in initPresenter after injection so it receives a non-null bus; destroyed in
     * onDestroyView.
     */
    public NewMessagePresenter presenter;
    /**
     * Registered in onViewCreated and unregistered in onDestroyView; the two calls must stay
     * paired, since unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private CardShareReceiver cardShareReceiver;
    private InputMethodManager inputMethodManager;
    private View rootView;
    private ListView listView;
    private ImageView giftImage;
    private LinearLayout groupPromptLayout;
    private TextView promptTitleText;
    private TextView promptTimeText;
    private TextView promptContentText;
    private ImageView promptCloseImage;
    private RelativeLayout bottomBarLayout;
    private ImageView voiceImage;
    private ImageView keyboardImage;
    private ImageView emojiImage;
    private ImageView moreImage;
    private TextView sendText;
    private EmojiPackageView emojiPackageView;
    private LinearLayout moreLayout;
    private TextView photoText;
    private TextView cameraText;
    private TextView businessCardText;
    private TextView usefulExpressionsText;
    private RelativeLayout recordPromptLayout;
    private ImageView cancelRecordImage;
    private RelativeLayout recordingLayout;
    private ImageView volumeImage;
    /**
     * Filled by the activity component's inject call in onViewCreated, so it is null before that
     * point.
     */
    @Inject Bus bus;
    /**
     * Peer id from the "uid" argument, shared by the adapter, the presenter, the gift intent and
     * the preference keys.
     */
    String userId;
    /**
     * At most one sheet is kept; showSweetSheet dismisses the old one before replacing it, and
     * onDestroyView dismisses and clears it.
     */
    private SweetSheet sweetSheet;

    public NewMessageFragment() {
    }

    /**
     * Stores the extras as arguments; onViewCreated needs a "uid" string there, so the no-argument
     * constructor requires the caller to set arguments separately.
     */
    public NewMessageFragment(Bundle extras) {
        super();
        setArguments(extras);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates; widgets are looked up later from rootView in initViews.
        return inflater.inflate(R.layout.fragment_chat_msg, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = getArguments().getString("uid");

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        cardShareReceiver = new CardShareReceiver();
        ((BaseActivity) getActivity()).getActivityComponent().inject(this);
        // Card selections broadcast with this action reach CardShareReceiver for as long as the
        // view exists.
        getActivity().registerReceiver(cardShareReceiver, new IntentFilter("com.cardselect.action"));
        rootView = view;
        // Order matters: views must exist before listeners attach, and the presenter must exist
        // before any listener forwards an event to it.
        initViews();
        bindListeners();
        initPresenter();
        initChatList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (sweetSheet != null) {
            sweetSheet.dismiss();
            sweetSheet = null;
        }
        // The presenter is torn down before the receiver is removed, while getActivity() is still
        // available.
        presenter.destroy();
        getActivity().unregisterReceiver(cardShareReceiver);
    }

    /**
     * Dismissing first keeps repeated taps from stacking sheets; the new sheet is laid over
     * root_layout, lists the tips from ExpressTipsProvider, and sends row taps to a
     * RowClickListener holding this fragment.
     */
    private void showSweetSheet() {
        if (sweetSheet != null) {
            sweetSheet.dismiss();
        }
        sweetSheet = new SweetSheet(
                (RelativeLayout) rootView.findViewById(R.id.root_layout));
        sweetSheet.setMenuList(ExpressTipsProvider.getExpressTips(AppApplication.getApp()));
        sweetSheet.setDelegate(new RecyclerViewDelegate(true));
        sweetSheet.setOnMenuItemClickListener(new RowClickListener(this));
        sweetSheet.show();
    }

    private void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        listView = (ListView) rootView.findViewById(R.id.lv_content);
        giftImage = (ImageView) rootView.findViewById(R.id.iv_gift);
        groupPromptLayout = (LinearLayout) rootView.findViewById(R.id.ll_group_prompt);
        promptTitleText = (TextView) rootView.findViewById(R.id.tv_prompt_title);
        promptTimeText = (TextView) rootView.findViewById(R.id.tv_prompt_time);
        promptContentText = (TextView) rootView.findViewById(R.id.tv_prompt_content);
        promptCloseImage = (ImageView) rootView.findViewById(R.id.iv_prompt_close);
        bottomBarLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bottom_bar);
        voiceImage = (ImageView) rootView.findViewById(R.id.iv_voice);
        keyboardImage = (ImageView) rootView.findViewById(R.id.iv_keyboard);
        voiceButton = (Button) rootView.findViewById(R.id.btn_voice);
        contentEditText = (EditText) rootView.findViewById(R.id.et_content);
        emojiImage = (ImageView) rootView.findViewById(R.id.iv_emoji);
        moreImage = (ImageView) rootView.findViewById(R.id.iv_more);
        sendText = (TextView) rootView.findViewById(R.id.tv_send);
        emojiPackageView = (EmojiPackageView) rootView.findViewById(R.id.ll_emoji);
        moreLayout = (LinearLayout) rootView.findViewById(R.id.ll_more);
        photoText = (TextView) rootView.findViewById(R.id.tv_photo);
        cameraText = (TextView) rootView.findViewById(R.id.tv_camera);
        businessCardText = (TextView) rootView.findViewById(R.id.tv_business_card);
        usefulExpressionsText = (TextView) rootView.findViewById(R.id.tv_useful_expressions);
        recordPromptLayout = (RelativeLayout) rootView.findViewById(R.id.rl_record_prompt);
        cancelRecordImage = (ImageView) rootView.findViewById(R.id.iv_cancel_record);
        recordingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_recording);
        volumeImage = (ImageView) rootView.findViewById(R.id.iv_volume);
    }

    /**
     * Plain taps all go to onClick; emoji picks, list touches, pull-to-refresh, voice-button
     * presses, input touches and text changes each get a helper listener built with this fragment.
     */
    private void bindListeners() {
        promptCloseImage.setOnClickListener(this);
        sendText.setOnClickListener(this);
        voiceImage.setOnClickListener(this);
        keyboardImage.setOnClickListener(this);
        emojiImage.setOnClickListener(this);
        moreImage.setOnClickListener(this);
        photoText.setOnClickListener(this);
        cameraText.setOnClickListener(this);
        businessCardText.setOnClickListener(this);
        usefulExpressionsText.setOnClickListener(this);
        giftImage.setOnClickListener(this);
        emojiPackageView.setOnItemClickListener(new EmojiSelectListener(this));
        listView.setOnTouchListener(new MessageListTouchListener(this));
        swipeRefreshLayout.setOnRefreshListener(new MessageRefreshListener(this));
        voiceButton.setOnTouchListener(new VoiceTouchListener(this));
        contentEditText.setOnTouchListener(new EditTouchListener(this));
        contentEditText.addTextChangedListener(new InputTextWatcher(this));
    }


    private void initPresenter() {
        // The cast requires the host activity to be a NewChatActivity.
        presenter = new NewMessagePresenter(this, (NewChatActivity) getActivity(), userId, bus);
    }

    private void initChatList() {
        adapter = new ChatMessageAdapter(getActivity(), this.listView, userId);
        // When isCode80000 holds for the peer and the conversation is null or empty, a local
        // greeting is added so the list does not open blank.
        if (StatusCodeChecker.isCode80000(userId)) {
            List<EMMessage> list = adapter.conversation.getAllMessages();
            if (list == null || list.size() <= 0) {
                EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
                TextMessageBody textMessageBody = new TextMessageBody("您好，我是青禾客服，请问有什么可以帮助您的吗？");
                emMessage.setAttribute("name", "青禾客服");
                emMessage.addBody(textMessageBody);
                emMessage.setReceipt(Account.getInstance().getUid());
                emMessage.setFrom(userId);
                // Built with createSendMessage but marked RECEIVE and sent from userId to the
                // current account, so the adapter draws it as an incoming message from the peer.
                emMessage.direct = EMMessage.Direct.RECEIVE;
                adapter.conversation.addMessage(emMessage);
            }
        }
        listView.setAdapter(adapter);
        // Attaching the adapter and then selecting the last row shows the newest message first.
        adapter.refreshSelectLast();
    }

    /**
     * Emoji and more pass the panel's current visibility so the presenter can toggle it; send
     * passes the raw input text unchanged; the useful-expressions sheet is handled here rather
     * than by the presenter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_prompt_close:
                presenter.setGroupPromptVisibility(View.GONE);
                break;

            case R.id.iv_gift:
                presenter.clickGift();
                break;

            case R.id.iv_voice:
                presenter.clickVoice();
                break;

            case R.id.iv_keyboard:
                presenter.clickKeyboard();
                break;

            case R.id.iv_emoji:
                presenter.clickEmoji(emojiPackageView.getVisibility());
                break;

            case R.id.iv_more:
                presenter.clickMore(moreLayout.getVisibility());
                break;

            case R.id.tv_send:
                presenter.sendText(contentEditText.getText().toString());
                break;

            case R.id.tv_photo:
                presenter.clickPhoto();
                break;

            case R.id.tv_camera:
                presenter.clickCamera();
                break;

            case R.id.tv_business_card:
                presenter.clickBusinessCard();
                break;

            case R.id.tv_useful_expressions:
                showSweetSheet();
                break;

            default:
                break;
        }
    }

    @Override
    public void setGroupPromptVisibility(int visibility) {
        groupPromptLayout.setVisibility(visibility);
    }

    @Override
    public void downRefresh() {
        adapter.downRefresh();
    }

    @Override
    public void refreshSelectLast() {
        adapter.refreshSelectLast();
    }

    @Override
    public void setInputContent(String content) {
        contentEditText.setText(content);
    }

    @Override
    public void setVoiceVisibility(int visibility) {
        voiceImage.setVisibility(visibility);
    }

    @Override
    public void setKeyboardVisibility(int visibility) {
        keyboardImage.setVisibility(visibility);
    }

    @Override
    public void setEtContentVisibility(int visibility) {
        contentEditText.setVisibility(visibility);
    }

    @Override
    public void setBtnVoiceVisibility(int visibility) {
        voiceButton.setVisibility(visibility);
    }

    @Override
    public void setIvMoreVisibility(int visibility) {
        moreImage.setVisibility(visibility);
    }

    @Override
    public void setTvSendVisibility(int visibility) {
        sendText.setVisibility(visibility);
    }

    @Override
    public void setEmojiVisibility(int visibility) {
        emojiPackageView.setVisibility(visibility);
    }

    @Override
    public void setMoreVisibility(int visibility) {
        moreLayout.setVisibility(visibility);
    }

    @Override
    public void keyboardIsShow(boolean set) {
        // When showing, the edit text is made focusable and focused and the cursor moved to the
        // end before typing resumes; hiding uses the edit text's window token.
        if (set) {
            inputMethodManager.toggleSoftInput(1, 2);
            contentEditText.setFocusable(true);
            contentEditText.setFocusableInTouchMode(true);
            contentEditText.requestFocus();
            contentEditText.setSelection(contentEditText.length());//将光标移至文字末尾
        } else {
            inputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void setRecordPromptVisibility(int visibility) {
        recordPromptLayout.setVisibility(visibility);
    }

    /**
     * Exactly one of the recording layout and the cancel image is visible; INVISIBLE rather than
     * GONE keeps their space in the layout.
     */
    @Override
    public void setRecordingOrCancle(boolean isRecording) {
        recordingLayout.setVisibility(isRecording ? View.VISIBLE : View.INVISIBLE);
        cancelRecordImage.setVisibility(isRecording ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setEtContent(String content) {
        contentEditText.setText(content);
        contentEditText.setSelection(contentEditText.length());//将光标移至文字末尾
    }

    @Override
    public void setVolumeImage(int resId) {
        volumeImage.setImageResource(resId);
    }

    @Override
    public void gotoPlayTour(String isCounselor) {
        // Opened with type "3" and subId "0" under request code 15; the picked order comes back in
        // onActivityResult.
        Intent it = new Intent(getActivity(), GiftPlayTourActivity.class);
        it.putExtra("toUid", userId);
        it.putExtra("subId", "0");
        it.putExtra("type", "3");
        it.putExtra("isCounselor", isCounselor);
        startActivityForResult(it, 15);
    }

    @Override
    public void gotoGroupMemberList(String groupNo, String isOwner, String type) {
        Intent it = new Intent(getActivity(), GroupMemberListActivity.class);
        it.putExtra("groupNo", groupNo);
        it.putExtra("isOwner", isOwner);
        it.putExtra("type", type);
        // Request code follows type: "@" gives 14 and "gift" gives 13; any other type uses 0,
        // which onActivityResult has no branch for.
        int requestCode = 0;
        if ("@".equals(type)) {
            requestCode = 14;
        } else if ("gift".equals(type)) {
            requestCode = 13;
        }
        startActivityForResult(it, requestCode);
    }

    @Override
    public void startForResult(Intent intent, int requestCode) {
        // Starting through the fragment routes the result back to this fragment's
        // onActivityResult.
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setGiftBtnVisibility(int visible) {
        giftImage.setVisibility(visible);
    }

    @Override
    public void setBottomBarVisibility(int visible) {
        bottomBarLayout.setVisibility(visible);
    }

    @Override
    public void setPromptTitle(String text) {
        promptTitleText.setText(text);
    }

    @Override
    public void setPromptTime(String text) {
        promptTimeText.setText(text);
    }

    @Override
    public void setPromptContent(String text) {
        promptContentText.setText(text);
    }

    @Override
    public void setEtContentHint(String hint) {
        contentEditText.setHint(hint);
    }

    @Override
    public void gotoShowOrder(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled picker, is ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 13) {// 赠送礼物列表选择

                Intent it2 = new Intent(getActivity(), GiftPlayTourActivity.class);
                it2.putExtra("toUid", data.getStringExtra("toUid"));
                it2.putExtra("subId", data.getStringExtra("subId"));
                // The chosen member's uid and subId open the gift screen again with type "2", this
                // time with no result expected.
                it2.putExtra("type", "2");
                startActivity(it2);
            } else if (requestCode == 14) {// 从群成员列表里选择@成员

                String userName = data.getStringExtra("username");
                // Appends the picked name plus a space, e.g. "hi " and "Ann" give "hi Ann ";
                // setText resets the cursor, so keyboardIsShow(true) moves it back to the end.
                contentEditText.setText(contentEditText.getText().toString() + userName + " ");
                keyboardIsShow(true);
            } else if (requestCode == 15) {

                // Clears the hint, passes the returned order to the presenter, and writes two
                // preferences keyed by the current account uid and userId: a long of 1 and an
                // empty string.
                if (data != null) {
                    contentEditText.setHint("");
                    OrderEntity order1 = data.getParcelableExtra("order");
                    presenter.UpdateOrder(order1);
                    SharePref.getInstance().setLong(Account.getInstance().getUid() + "_531_prompt_" + userId, 1L);
                    SharePref.getInstance().saveString(Account.getInstance().getUid() + "_531_num" + userId, "");
                }

            } else if (requestCode == 11) { // 从相册里选择图片
                // The chosen image arrives as a content Uri in the intent data and is sent only
                // when both the data and its Uri are present.
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        presenter.sendPicByUri(selectedImage);
                    }
                }
            } else if (requestCode == 12) { // 拍照
                // The camera result carries no data; the photo is read from the presenter's
                // cameraFile and sent only if that file exists.
                if (presenter.cameraFile != null && presenter.cameraFile.exists()) {
                    presenter.sendPicture(presenter.cameraFile.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Each broadcast opens a confirmation dialog naming the card's owner from the "username"
     * extra; the confirm action is handled by BusinessCardClickListener, given this receiver and
     * the broadcast intent.
     */
    class CardShareReceiver extends BroadcastReceiver {// 名片分享接收者
        /**
         * Keeps the enclosing fragment reachable from code that is handed this receiver.
         */
        final NewMessageFragment fragment = NewMessageFragment.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            CommonDialog.createMessageDialog(getActivity(),
                    "发送" + intent.getStringExtra("username") + "的名片到当前聊天？", new BusinessCardClickListener(this, intent)).show();
        }
    }
}
