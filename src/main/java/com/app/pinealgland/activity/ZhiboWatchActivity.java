/*
 * Runs the viewer screen for one live broadcast: it plays the stream in a QkVideoView, joins an
 * Easemob chat room for the broadcast, and lets the viewer chat, praise, follow, report, send
 * rewards or pre-buy the course. onCreate reads the broadcast details from the launching intent,
 * binds the views and prepares playback. Unless test mode is on, it then joins the chat room and
 * calls enterLive three seconds later. Only a "000" reply to enterLive registers the command
 * receiver and builds the message list. The buttons use small inner listener classes that call
 * back into the activity and share its fields, such as liveInfo, praiseStatus and the layout
 * references. onStop stops playback, and onDestroy releases the player, receivers, listeners and
 * bitmaps.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.presender.ChatRoomPresenter;
import com.app.pinealgland.activity.presenter.ZhiboRewardPresenter;
import com.app.pinealgland.activity.view.ChatListView;
import com.app.pinealgland.activity.view.ChatNavigationView;
import com.app.pinealgland.adapter.ZhiboRewardAdapter;
import com.app.pinealgland.adapter.ZhiboRoomMsgAdapter;
import com.app.pinealgland.common.dialog.PGAlertDialog;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.ChatMessage;
import com.app.pinealgland.entity.CourseInfo;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.HttpResponseCallback;
import com.app.pinealgland.im.ImManager;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.DivergeView;
import com.app.pinealgland.utils.GuobiPayHelper;
import com.app.pinealgland.utils.NetworkUtils;
import com.app.pinealgland.utils.ThreadUtils;
import com.app.pinealgland.utils.ui.AppUtil;
import com.app.pinealgland.widget.CircleImageView;
import com.app.pinealgland.window.GiftPlayTourWindow;
import com.app.pinealgland.zhibowatch.widget.Settings;
import com.app.pinealgland.zhibowatch.widget.media.MyMediaController;
import com.app.pinealgland.zhibowatch.widget.media.QkVideoView;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMConversation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qukan.playsdk.QkMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhiboWatchActivity extends BaseActivity implements View.OnClickListener, ChatNavigationView, ChatListView, EMEventListener {
    /**
     * Request code handled in onActivityResult; a RESULT_OK result for it sets liveInfo's bought
     * flag to "1".
     */
    private final static int PAY_REQUEST_CODE = 202;
    /**
     * Request code that handleIntent passes to the pay-way screen; a RESULT_OK result for it hides
     * rewardLayout.
     */
    private static int REWARD_REQUEST_CODE = 2;
    RelativeLayout msgLayout;
    RelativeLayout inputLayout;
    RelativeLayout rewardLayout;
    CircleImageView avatarImage;
    TextView titleText;
    ImageView iconImage;
    ImageButton backButton;
    TextView rewardMoneyText;
    ImageView praiseIcon;
    TextView praiseNumText;
    TextView giftNumText;
    TextView playNumText;
    ImageView statusIcon;
    FrameLayout rightDrawer;
    RelativeLayout bottomBarLayout;
    Button reportButton;
    Button shareButton;
    Button lawButton;
    ImageView backgroundPic;
    CircleImageView rewardAvatar;
    TextView rewardUsername;
    TextView rewardContent;
    ImageView closeBottomIcon;
    View sendButton;
    ImageView chatOpenIcon;
    ImageView chatCloseIcon;
    Button bottomChatOpenButton;
    Button bottomChatCloseButton;
    private ImageView rewardIcon;
    private ImageView moreIcon;
    ImageView followIcon;
    private LinearLayout contentLayout;
    private LayoutInflater layoutInflater;
    MyMediaController mediaController;
    QkVideoView videoView;
    private Settings playerSettings;
    private TableLayout giftTable;
    RelativeLayout rootLayout;
    ImageView pauseIcon;
    private ArrayList<Bitmap> praiseBitmaps;
    DivergeView divergeView;
    private ZhiboRewardAdapter rewardGiftAdapter;
    private GridView giftGridView;
    ZhiboRewardPresenter rewardPresenter;
    private String selectedGiftId;
    private RelativeLayout opViewLayout;
    /**
     * Starts at 0 in onCreate and becomes 1 when the first praise request is sent; praiseLive
     * reads it so that later taps only play the animation.
     */
    int praiseStatus;
    long lastActionTime;
    TextView giftTitleText;
    TextView rechargeButton;
    String pendingUrl;
    String saleFlag;
    String coverPic;
    String foreshowUrl;
    /**
     * Set only to the Boolean.TRUE and Boolean.FALSE constants, and only in toggleFullScreen,
     * which is why that method can compare by reference; the field starts out null.
     */
    Boolean fullScreen;
    Animation rewardAnimation;
    Animation slideInAnim;
    Animation slideOutAnim;
    /**
     * Course data for the broadcast, read for the chat room id, the price and the bought flag;
     * several methods skip their work while it is null.
     */
    CourseInfo liveInfo;
    String liveId;
    /**
     * Status string from the "liveStatus" extra. The values "0", "1" and "2" pick the status icon,
     * the reward icon and the drawer visibility, and "0" turns the reward button into a purchase.
     */
    String liveStatus;
    private String groupId;
    String anchorUid;
    String liveTitle;
    String anchorName;
    private EMConversation conversation;
    private ZhiboRoomMsgAdapter messageAdapter;
    private ListView messageListView;
    private ChatRoomPresenter chatPresenter;
    EditText messageInput;
    /**
     * Time in ms when the reward banner animation last started; RewardAnimListener compares the
     * end time against it.
     */
    long rewardTimestamp;
    String coverUrl;
    private ImageView giftIcon;
    private ImageView timesSignImage;
    private ImageView digit1Image;
    private ImageView digit2Image;
    /**
     * Set from the "isTest" extra. In test mode onCreate skips the missing-extra check, the chat
     * room join and enterLive, and shows the reduced layout from syncChatState.
     */
    private boolean testMode;
    RelativeLayout rewardAnimLayout;
    long enterTime;
    long leaveTime;
    String chatRoomId;
    String chatRoomName;
    GiftPlayTourWindow giftTourWindow;
    private ScaleAnimation scaleAnim;
    private ImageView digit3Image;
    private ImageView digit4Image;
    List<ChatMessage> messages;
    RelativeLayout bgLayout;
    Button closeButton;
    RelativeLayout topInfoLayout;
    private final int initialFlag = 1;
    private int maxRoomMessages = 8;
    /**
     * Stream URL from the "aipaiUrl" extra; onCreate checks it in the required-field test and
     * passes it to playVideo.
     */
    volatile String aipaiPlayUrl = "";
    int reconnectCount = 1;
    /**
     * Registered only after enterLive succeeds, in registerCommandReceiver; onDestroy unregisters
     * it inside a try block because that registration may never have happened.
     */
    private BroadcastReceiver commandReceiver = new CommandReceiver();
    /**
     * Created together with the activity on the main thread, so its messages, including the
     * delayed chat room retry, are handled on the UI thread.
     */
    Handler uiHandler = new UiHandler();
    /**
     * Registered in onCreate for connectivity changes and unregistered in onDestroy.
     */
    private BroadcastReceiver networkReceiver = new NetworkReceiver();

    /**
     * Sets the view to the drawable for one decimal digit and replays the shared scale animation
     * on it. A value outside 0 to 9 matches no case, so the view keeps its current image but still
     * animates.
     */
    private void showDigit(ImageView imageView, int intDigit) {
        switch (intDigit) {
            case 0:
                imageView.setImageResource(R.drawable.no0);
                break;
            case 1:
                imageView.setImageResource(R.drawable.no1);
                break;
            case 2:
                imageView.setImageResource(R.drawable.no2);
                break;
            case 3:
                imageView.setImageResource(R.drawable.no3);
                break;
            case 4:
                imageView.setImageResource(R.drawable.no4);
                break;
            case 5:
                imageView.setImageResource(R.drawable.no5);
                break;
            case 6:
                imageView.setImageResource(R.drawable.no6);
                break;
            case 7:
                imageView.setImageResource(R.drawable.no7);
                break;
            case 8:
                imageView.setImageResource(R.drawable.no8);
                break;
            case 9:
                imageView.setImageResource(R.drawable.no9);
                break;
        }
        imageView.startAnimation(scaleAnim);
    }

    // Shows the reward banner; the gift count is drawn with up to four digit images
    final void showRewardAnim(String uid, String username, String content, int giftIconRes, int count) {
        // The avatar comes from the sender's uid through User.getUserPic with the "big.png" size,
        // the same way the top bar loads the anchor's avatar.
        ImageLoader.getInstance().displayImage(User.getUserPic(uid, "big.png"), rewardAvatar);
        rewardUsername.setText(username);
        rewardContent.setText(content);
        giftIcon.setImageResource(giftIconRes);
        // A count of 1 or less hides the multiplier sign and every digit. A larger count decides
        // how many of the four digit views to show from its number of decimal digits.
        if (count > 1) {
            timesSignImage.setVisibility(View.VISIBLE);
            if (count / 1000 > 0) {
                digit1Image.setVisibility(View.VISIBLE);
                digit2Image.setVisibility(View.VISIBLE);
                digit3Image.setVisibility(View.VISIBLE);
                digit4Image.setVisibility(View.VISIBLE);
                // Splits four digits with integer division and remainder. For 1234: 1234/1000=1,
                // 1234/100%10=2, 1234%100/10=3 and 1234%10=4. From 10000 upward the first quotient
                // is above 9, and showDigit gets a value it has no image for.
                showDigit(digit1Image, count / 1000);
                showDigit(digit2Image, count / 100 % 10);
                showDigit(digit3Image, count % 100 / 10);
                showDigit(digit4Image, count % 10);
            } else if (count / 100 > 0) {
                digit1Image.setVisibility(View.VISIBLE);
                digit2Image.setVisibility(View.VISIBLE);
                digit3Image.setVisibility(View.VISIBLE);
                digit4Image.setVisibility(View.INVISIBLE);
                // Three digits fill the first three views, and the fourth is set INVISIBLE so it
                // keeps its space. For example, 507 gives 507/100=5, 507%100/10=0 and 507%10=7.
                showDigit(digit1Image, count / 100);
                showDigit(digit2Image, count % 100 / 10);
                showDigit(digit3Image, count % 10);
            } else if (count / 10 > 0) {
                digit1Image.setVisibility(View.VISIBLE);
                digit2Image.setVisibility(View.VISIBLE);
                digit3Image.setVisibility(View.INVISIBLE);
                digit4Image.setVisibility(View.INVISIBLE);
                // Two digits: 42 gives 42/10=4 and 42%10=2, and the third and fourth views stay
                // invisible.
                showDigit(digit1Image, count / 10);
                showDigit(digit2Image, count % 10);
            } else {
                digit1Image.setVisibility(View.VISIBLE);
                digit2Image.setVisibility(View.INVISIBLE);
                digit3Image.setVisibility(View.INVISIBLE);
                digit4Image.setVisibility(View.INVISIBLE);
                // A count from 2 to 9 uses only the first digit view, which shows the count
                // itself.
                showDigit(digit1Image, count);
            }
            // The times sign replays the same 300 ms scale animation as the digits, so the sign
            // and the number pop in together.
            timesSignImage.startAnimation(scaleAnim);
        } else {
            timesSignImage.setVisibility(View.INVISIBLE);
            digit1Image.setVisibility(View.INVISIBLE);
            digit2Image.setVisibility(View.INVISIBLE);
            digit3Image.setVisibility(View.INVISIBLE);
            digit4Image.setVisibility(View.INVISIBLE);
        }
        // RewardAnimListener records the start time of this run and, when the run ends, decides
        // whether the banner is hidden.
        rewardAnimLayout.startAnimation(rewardAnimation);
    }

    @Subscribe
    public void onEventMessage(String event) {
    }

    /**
     * Appends one incoming room message to the adapter and scrolls the list to it. A call with a
     * null message, or one that comes before initMessageList has created the adapter, is dropped.
     */
    @Override
    public void refreshRoomMsg(ChatMessage msg) {
        if (messageAdapter != null && msg != null) {
            messageAdapter.addItem(msg);
            refreshListView(messageAdapter.getCount());
        }
    }

    /**
     * Reports the broadcast by posting its id and the anchor's uid. The replies "006" and "000"
     * each get their own toast, and any other code gets a failure toast.
     */
    public void reportLive() {
        Map<String, String> reportParams = new HashMap<String, String>();
        reportParams.put("id", liveId);
        reportParams.put("uid", anchorUid);

        HttpClient.postAsync("http://www.liveapp.example/app/report/liveReport", HttpClient.getRequestParams(reportParams), new HttpResponseCallback() {
            @Override
            public void called(String errorCode, String errorStr, String jsonStr) {
                if ("006".equals(errorCode)) {
                    showToast("已经举报过直播", false);
                } else if ("000".equals(errorCode)) {
                    showToast("举报成功", false);
                } else {
                    showToast("举报失败", false);
                }
            }
        });
    }

    /**
     * Shows the loading dialog and posts the broadcast id to the enter endpoint.
     * EnterLiveResponseCallback closes the dialog and then either finishes setup or shows an error
     * dialog. DelayedStartTask calls this three seconds after onCreate.
     */
    public void enterLive() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", liveId);

        HttpClient.postAsync("http://www.liveapp.example/app/live/into", HttpClient.getRequestParams(params), new EnterLiveResponseCallback());
    }

    /**
     * Joins the chat room with the given id; onCreate and UiHandler both pass groupId. On success
     * it keeps the room's id and name for the activity.
     */
    protected void joinChatRoom3(final String liveId) {
        EMChatManager.getInstance().joinChatRoom(liveId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                AppLogger.debug("JoinChatRoomSuccess liveid= " + liveId);
                AppLogger.info("join chatroom " + emChatRoom.getId() + " success.");
                chatRoomId = emChatRoom.getId();
                chatRoomName = emChatRoom.getName();
            }

            @Override
            public void onError(int i, String s) {
                // An "already in chat room" error counts as joined. Any other error schedules
                // MSG_ADD_ROOM_ERROR after 1 second, and UiHandler then rejoins.
                if (s != null && s.contains("already in chat room")) {
                    // already joined, nothing to retry
                } else {
                    uiHandler.sendEmptyMessageDelayed(ChatRoomPresenter.MSG_ADD_ROOM_ERROR, 1000);
                }
            }
        });
    }

    /**
     * Builds a non-cancelable alert that gives the operation, the error code and the message. Its
     * only callback finishes the activity, so the viewer can only leave. The alert is not shown if
     * the activity is already finishing.
     */
    public void showErrorDialog(String operate, int errorCode, String errorMsg) {
        final PGAlertDialog builder = PGAlertDialog.buildAlert(ZhiboWatchActivity.this, operate + "出现错误，退出重试！\n错误代码：" + errorCode + "\n错误提示：" + errorMsg, new PGAlertDialog.PGDialogCallback() {
            @Override
            public void onCallback() {
                finish();
            }
        });
        builder.setCancelable(false);
        if (!isFinishing()) {
            builder.show();
        }
    }

    /**
     * Makes the message input focusable again but does not request focus for it.
     */
    public void editClick(View view) {
        messageInput.setFocusable(true);
    }

    /**
     * Binds the message list, creates its adapter and loads the chat room history into the adapter
     * before attaching it. This runs only after a "000" enter reply, so refreshRoomMsg ignores
     * messages that arrive earlier.
     */
    final void initMessageList() {
        messageListView = (ListView) findViewById(R.id.messageListView);
        messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        messageAdapter = new ZhiboRoomMsgAdapter(ZhiboWatchActivity.this);
        chatPresenter.loadHistory(messageAdapter);
        messageListView.setAdapter(messageAdapter);
    }

    /**
     * Reloads the history into the existing adapter; UiHandler uses this after it rejoins the chat
     * room.
     */
    private void refreshMessages() {
        chatPresenter.loadHistory(messageAdapter);
    }

    /**
     * Scrolls the list to the last row, index size - 1; with 8 rows, row 7 is selected.
     */
    @Override
    public void refreshListView(int size) {
        messageListView.setSelection(size - 1);
    }

    /**
     * Asks whether to stop watching. The first callback finishes the activity, and the second
     * closes only the dialog. The dialog cannot be dismissed with Back.
     */
    public void showExitDialog() {
        final PGAlertDialog builder = PGAlertDialog.buildAlert(ZhiboWatchActivity.this, "是否结束观看", "取消", "确定", new PGAlertDialog.PGDialogCallback() {
            @Override
            public void onCallback() {
                finish();
            }
        }, new PGAlertDialog.PGDialogCallback() {
            @Override
            public void onCallback() {
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Handles only RESULT_OK results. REWARD_REQUEST_CODE hides the reward panel after the payment
     * flow, and PAY_REQUEST_CODE sets liveInfo's bought flag to "1".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REWARD_REQUEST_CODE) {
                rewardLayout.setVisibility(View.GONE);
            } else if (requestCode == PAY_REQUEST_CODE) {
                liveInfo.setIsBuy("1");
            }
        }
    }

    @Override
    public void initLifecycleHelper() {
    }

    /**
     * Presenter hook that forwards the intent to the pay-way screen with REWARD_REQUEST_CODE, so
     * onActivityResult can close the reward panel when that screen returns RESULT_OK.
     */
    @Override
    public void handleIntent(Intent intent) {
        ActivityIntentHelper.toPayWayActivity(this, intent, REWARD_REQUEST_CODE);
    }

    @Override
    public void startIntent(Intent intent) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Handles only the send button. The typed text goes to the chat room from
     * liveInfo.getRoomId(), and then the input is cleared. If liveInfo is null or the room id is
     * empty, nothing is sent and the text stays in the input.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                if (liveInfo != null) {
                    String huanxinGroupId = liveInfo.getRoomId();
                    if (huanxinGroupId != null && !huanxinGroupId.equals("") && liveInfo.getRoomId() != null) {
                        chatPresenter.sendRoomMessage(liveInfo.getRoomId(), messageInput.getText().toString());
                        messageInput.setText("");
                    }
                }
                break;
        }
    }

    /**
     * Supplies praise bitmaps to DivergeView. The object is the Integer index that praiseLive
     * passes to setDiverges, always between 0 and size - 1.
     */
    class DivergeBitmapProvider implements DivergeView.BitmapProvider {
        @Override
        public Bitmap getBitmap(Object object) {
            return praiseBitmaps.get((Integer) object);
        }
    }

    /**
     * Easemob listener, registered in onResume for new and offline messages. Events are handed to
     * chatPresenter, which is null in test mode, so events are dropped there.
     */
    @Override
    public void onEvent(EMNotifierEvent emNotifierEvent) {
        if (chatPresenter != null) {
            chatPresenter.onNotifierEvent(emNotifierEvent);
        }
    }

    /**
     * Praise reply: "000" shows nothing, "001" and "002" each show a toast, and other codes are
     * ignored. In every case praiseStatus stays 1, so no second request is sent.
     */
    class PraiseResponseCallback extends HttpResponseCallback {
        @Override
        public void called(String errorCode, String errorStr, String jsonStr) {
            if ("000".equals(errorCode)) {
                // praised successfully, nothing to show
            } else if ("001".equals(errorCode)) {
                showToast("已经赞过", false);
            } else if ("002".equals(errorCode)) {
                showToast("失败", false);
            }
        }
    }

    /**
     * On "000" it sets the follow icon's tag to true, and FollowClickListener then sends an
     * unfollow on the next tap. Any other code leaves the tag unchanged, so the next tap sends a
     * follow again.
     */
    class FollowResponseCallback extends HttpResponseCallback {
        @Override
        public void called(String errorCode, String errorStr, String jsonStr) {
            if ("000".equals(errorCode)) {
                followIcon.setTag(true);
            }
        }
    }

    /**
     * Works like FollowResponseCallback: on "000" the tag becomes false, so the next tap follows.
     */
    class UnfollowResponseCallback extends HttpResponseCallback {
        @Override
        public void called(String errorCode, String errorStr, String jsonStr) {
            if ("000".equals(errorCode)) {
                followIcon.setTag(false);
            }
        }
    }

    /**
     * Closes the loading dialog that quickBuy opened, whatever the reply, and sets the bought flag
     * only on "000".
     */
    class QuickBuyResponseCallback extends HttpResponseCallback {
        @Override
        public void called(String errorCode, String errorStr, String jsonStr) {
            cancelLoadingDialog();
            if ("000".equals(errorCode)) {
                liveInfo.setIsBuy("1");
            }
        }
    }

    /**
     * Opens the top-up screen from the gift panel.
     */
    class RechargeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(ZhiboWatchActivity.this, GuoBiTopUpActivity.class));
        }
    }

    /**
     * Sends a paid reward through the presenter, with the anchor's name and uid and the broadcast
     * id.
     */
    class RewardButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            rewardPresenter.paidReward(ZhiboWatchActivity.this, anchorName, anchorUid, liveId);
        }
    }

    /**
     * Stores the tapped item's row id as selectedGiftId and redraws the grid, so its item views
     * are bound again.
     */
    class GiftItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedGiftId = String.valueOf(id);
            rewardGiftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the commands registered in registerCommandReceiver. Full screen toggles the layout,
     * pause shows the pause icon and finish closes the screen; the other registered actions match
     * no branch.
     */
    class CommandReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("zhibo_full_screen".equals(action)) {
                toggleFullScreen();
            } else if ("order_live_pause".equals(action)) {
                pauseIcon.setVisibility(View.VISIBLE);
            } else if ("order_live_finish".equals(action)) {
                finish();
            }
        }
    }

    /**
     * Positive button of the pre-buy dialog in buyCourse; it starts the quick-buy request.
     */
    class PayConfirmCallback implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            quickBuy();
        }
    }

    /**
     * Fills the reward banner's avatar, name and text, but does not start its animation or change
     * the gift digits.
     */
    void showRewardInfo(String url, String username, String content, String myPrice) {
        ImageLoader.getInstance().displayImage(User.getUserPic(url, "big.png"), rewardAvatar);
        rewardUsername.setText(username);
        rewardContent.setText(content);
        if (myPrice == null || AppApplication.live_reward_min_price != null) {
        }
    }

    /**
     * Loads the banner animation once in onCreate; showRewardAnim replays this same instance each
     * time.
     */
    private void initRewardAnim() {
        rewardAnimation = AnimationUtils.loadAnimation(this, R.anim.reward_animation);
        rewardAnimation.setAnimationListener(new RewardAnimListener());
    }

    /**
     * Entering full screen hides the top info, message, input and operation layouts, sets the
     * controller button image to 2 and turns a portrait screen to landscape. Leaving full screen
     * reverses each step, with image 1 and portrait. The orientation changes only when the current
     * request is the opposite orientation.
     */
    final void toggleFullScreen() {
        if (fullScreen == Boolean.FALSE) {
            fullScreen = Boolean.TRUE;
            topInfoLayout.setVisibility(View.INVISIBLE);
            msgLayout.setVisibility(View.INVISIBLE);
            inputLayout.setVisibility(View.INVISIBLE);
            opViewLayout.setVisibility(View.INVISIBLE);
            mediaController.setFullButtonImage(2);
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            fullScreen = Boolean.FALSE;
            topInfoLayout.setVisibility(View.VISIBLE);
            msgLayout.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.VISIBLE);
            opViewLayout.setVisibility(View.VISIBLE);
            mediaController.setFullButtonImage(1);
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Order matters here. The extras must be read before the required-field check, mediaController
     * must exist before playVideo binds it, and the player listeners can only be set after
     * playVideo has looked up videoView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo_watch);
        EventBus.getDefault().register(this);
        liveId = getIntent().getStringExtra("id");
        liveStatus = getIntent().getStringExtra("liveStatus");
        groupId = getIntent().getStringExtra("groupId");
        anchorUid = getIntent().getStringExtra("uid");
        liveTitle = getIntent().getStringExtra("title");
        anchorName = getIntent().getStringExtra("username");
        saleFlag = getIntent().getStringExtra("isSale");
        testMode = getIntent().getBooleanExtra("isTest", false);
        coverPic = getIntent().getStringExtra("pic");
        foreshowUrl = getIntent().getStringExtra("foreUrl");

        pauseIcon = (ImageView) findViewById(R.id.tv_pause);
        praiseStatus = 0;
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        bgLayout = (RelativeLayout) findViewById(R.id.bg_layout);
        rewardAnimLayout = (RelativeLayout) findViewById(R.id.reward_anim);
        rewardAvatar = (CircleImageView) findViewById(R.id.reward_avatar);
        rewardUsername = (TextView) findViewById(R.id.tv_reward_username);
        rewardContent = (TextView) findViewById(R.id.tv_reward_content);
        giftIcon = (ImageView) this.findViewById(R.id.iv_gift_icon);
        timesSignImage = (ImageView) this.findViewById(R.id.iv_x);
        digit1Image = (ImageView) this.findViewById(R.id.iv_num_1);
        digit2Image = (ImageView) this.findViewById(R.id.iv_num_2);
        digit3Image = (ImageView) this.findViewById(R.id.iv_num_3);
        digit4Image = (ImageView) this.findViewById(R.id.iv_num_4);
        inputLayout = (RelativeLayout) findViewById(R.id.layout_input);
        opViewLayout = (RelativeLayout) findViewById(R.id.layout_op_view);
        topInfoLayout = (RelativeLayout) findViewById(R.id.zhibo_top_info);

        initRewardAnim();
        backgroundPic = (ImageView) findViewById(R.id.backgroup_pic);
        // The cover image stays visible until the player reports
        // BD_MEDIA_INFO_VIDEO_RENDERING_START, which calls removeBackgroundImage.
        backgroundPic.setVisibility(View.VISIBLE);
        aipaiPlayUrl = getIntent().getStringExtra("aipaiUrl");
        // Outside test mode, a missing id, group id, stream URL, anchor uid or title shows a toast
        // and finishes the activity before any player, chat or receiver setup. In test mode setup
        // continues even with these gaps.
        if (TextUtils.isEmpty(liveId) || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(aipaiPlayUrl) || TextUtils.isEmpty(anchorUid) || TextUtils.isEmpty(liveTitle)) {
            if (!testMode) {
                AppUtil.showLongToast(this, "信息不齐全");
                finish();
                return;
            }
        }
        rightDrawer = (FrameLayout) findViewById(R.id.right_drawer);
        rewardMoneyText = (TextView) findViewById(R.id.rewardMoney);
        rewardLayout = (RelativeLayout) findViewById(R.id.layout_reward);
        backButton = (ImageButton) findViewById(R.id.btnBack2);
        avatarImage = (CircleImageView) findViewById(R.id.zhibo_avatar);
        titleText = (TextView) findViewById(R.id.zhibo_title);
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
        ImageLoader.getInstance().displayImage(User.getUserPic(anchorUid, "big.png"), avatarImage);
        titleText.setText(liveTitle);

        mediaController = new MyMediaController(this, this);
        // Reads FLAG_ACTIVITY_NEW_TASK from the launching intent; the result is handed to the
        // prepared listener.
        final PlaybackState playbackState = new PlaybackState(this);
        // With false the stream is only loaded here; onResume then calls start.
        playVideo(aipaiPlayUrl, false);
        videoView.setOnInfoListener(new QkMediaPlayer.OnInfoListener() {
            public boolean onInfo(QkMediaPlayer mp, int what, int extra, Object obj) {
                AppLogger.info("onInfo what=" + what + ",  extra=" + extra + ",  obj=" + obj);
                switch (what) {
                    // Only the rendering-start info code has an effect: it hides the cover image
                    // once frames are on screen.
                    case QkMediaPlayer.BD_MEDIA_INFO_VIDEO_RENDERING_START:
                        removeBackgroundImage();
                        break;
                }
                return false;
            }
        });
        videoView.setOnCompletionListener(new QkMediaPlayer.OnCompletionListener() {
            public void onCompletion(QkMediaPlayer mp) {
                AppLogger.debug("videoView onCompletion");
            }
        });
        videoView.setOnPreparedListener(new PreparedListener(playbackState));
        videoView.setOnErrorListener(new QkMediaPlayer.OnErrorListener() {
            @Override
            public void onError(QkMediaPlayer mp, int what, int extra, String msg) {
                AppLogger.info("onError: code=" + what + "; sub_code=" + extra + "; msg=" + msg);
            }
        });
        // Outside test mode this joins the chat room, binds the interactive views, builds the gift
        // panel and then calls enterLive on the main thread after 3000 ms.
        if (!testMode) {
            chatPresenter = new ChatRoomPresenter(groupId, this);
            joinChatRoom3(groupId);
            checkKeyboardHeight();
            createLoadingDialog();
            ThreadUtils.postOnMainDelayed(new DelayedStartTask(), 3000L);
        } else {
            // Test mode hides the input and operation layouts and shows only the drawer and the
            // close button.
            syncChatState();
        }
        // While the gift tour window is shown, the message input and message layout are hidden;
        // they come back when the window closes.
        giftTourWindow = new GiftPlayTourWindow(this, anchorUid, liveId, "1", 2, new GiftPlayTourWindow.GiftWindowCallback() {
            @Override
            public void onChange(boolean isShow) {
                if (isShow) {
                    messageInput.setVisibility(View.GONE);
                    msgLayout.setVisibility(View.INVISIBLE);
                } else {
                    messageInput.setVisibility(View.VISIBLE);
                    msgLayout.setVisibility(View.VISIBLE);
                }

            }
        });
        // Shared by every digit view and the times sign: it shrinks the view from 1.5 to 1.0 of
        // its size around its centre over 300 ms.
        scaleAnim = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(300);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(this.networkReceiver, filter);
        // Checks the network once at start; NetworkReceiver repeats the same check on each
        // connectivity change.
        final int networkType = NetworkUtils.getNetworkType();
        if (2 == networkType) {
            showToast("您正在使用数据流量！", false);
        } else if (networkType == 0) {
            showToast("网络异常！", false);
        }
    }

    /**
     * Keeps the PlaybackState built in onCreate for the player's prepared event.
     */
    class PreparedListener implements QkMediaPlayer.OnPreparedListener {
        private final PlaybackState playbackState;

        PreparedListener(PlaybackState playbackState) {
            this.playbackState = playbackState;
        }

        @Override
        public void onPrepared(QkMediaPlayer mp, int msg) {
        }
    }

    /**
     * Notes when the banner animation starts. When it ends, the banner is hidden only if more than
     * 8 seconds have passed since that start, so an end after 3 seconds leaves it visible.
     */
    class RewardAnimListener implements Animation.AnimationListener {
        RewardAnimListener() {

        }

        @Override
        public void onAnimationStart(Animation animation) {
            rewardTimestamp = System.currentTimeMillis();
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            //批量打赏不隐藏打赏动画
            if ((System.currentTimeMillis() - rewardTimestamp) > 8 * 1000) {
                rewardAnimLayout.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Loads the player's native libraries, starts profiling for the player library, binds the
     * controller to the video view and sets the stream URI. Playback starts here only when loop is
     * true, and a null loop throws on unboxing.
     */
    public void playVideo(String videoPath, Boolean loop) {
        QkMediaPlayer.loadLibrariesOnce(null);
        QkMediaPlayer.native_profileBegin("libqkplayer.so");
        videoView = (QkVideoView) findViewById(R.id.video_view);

        videoView.setMediaController(mediaController, this);

        videoView.setVideoURI(Uri.parse(videoPath));

        if (loop)
            videoView.start();
    }

    /**
     * Reduced layout, used in test mode and by the bottom close icon. It hides the operation and
     * input layouts, shows the right drawer, sets the status icon for "0" or "1" and gives the
     * close button CloseStatusClickListener.
     */
    protected void syncChatState() {
        closeButton = (Button) findViewById(R.id.zhibo_close_img);
        statusIcon = (ImageView) findViewById(R.id.zhibo_status);
        opViewLayout.setVisibility(View.INVISIBLE);
        inputLayout.setVisibility(View.INVISIBLE);
        rightDrawer.setVisibility(View.VISIBLE);

        if (liveStatus.equals("0")) {
            statusIcon.setImageResource(R.drawable.zhibo_status_forecast);
        } else if (liveStatus.equals("1")) {
            statusIcon.setImageResource(R.drawable.zhibo_status_replay);
        }

        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new CloseStatusClickListener());
    }

    /**
     * Binds the chat input, buttons and counters, sets icons and drawer visibility from
     * liveStatus, attaches every click listener and loads the praise bitmaps. It runs only outside
     * test mode, so these fields stay null in test mode.
     */
    protected void checkKeyboardHeight() {
        closeButton = (Button) findViewById(R.id.zhibo_close_img);
        layoutInflater = LayoutInflater.from(this);
        messageInput = (EditText) findViewById(R.id.et_sendmessage);
        sendButton = (Button) findViewById(R.id.btn_send);
        chatOpenIcon = (ImageView) findViewById(R.id.input_chat_open);
        chatCloseIcon = (ImageView) findViewById(R.id.input_chat_close);
        bottomChatOpenButton = (Button) findViewById(R.id.bottom_chat_open);
        bottomChatCloseButton = (Button) findViewById(R.id.bottom_chat_close);
        rewardIcon = (ImageView) findViewById(R.id.zhibo_reward);
        moreIcon = (ImageView) findViewById(R.id.zhibo_more);
        praiseIcon = (ImageView) findViewById(R.id.zhibo_praise);
        playNumText = (TextView) findViewById(R.id.zhibo_play_num);
        praiseNumText = (TextView) findViewById(R.id.zhibo_praise_num);
        giftNumText = (TextView) findViewById(R.id.zhibo_gift_num);
        msgLayout = (RelativeLayout) findViewById(R.id.layout_msg);
        statusIcon = (ImageView) findViewById(R.id.zhibo_status);
        followIcon = (ImageView) findViewById(R.id.zhibo_follow);
        bottomBarLayout = (RelativeLayout) findViewById(R.id.ll_bottom_bar);
        reportButton = (Button) findViewById(R.id.bottom_report);
        shareButton = (Button) findViewById(R.id.bottom_share);
        lawButton = (Button) findViewById(R.id.bottom_law);

        msgLayout.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        closeBottomIcon = (ImageView) findViewById(R.id.btn_close_bottom);
        divergeView = (DivergeView) findViewById(R.id.divergeView);

        // Status "0" and "1" each get their own icon; other values keep the icon from the layout.
        if (liveStatus.equals("0")) {
            statusIcon.setImageResource(R.drawable.zhibo_status_forecast);
        } else if (liveStatus.equals("1")) {
            statusIcon.setImageResource(R.drawable.zhibo_status_replay);
        }
        // Only status "2" hides the right drawer; every other value shows it.
        if (liveStatus.equals("2")) {
            rightDrawer.setVisibility(View.GONE);
        } else {
            rightDrawer.setVisibility(View.VISIBLE);
        }
        // With status "0" the reward icon shows the purchase image. This matches
        // RewardClickListener, which calls buyCourse for that status.
        if (liveStatus.equals("0")) {
            rewardIcon.setImageResource(R.drawable.zhibo_replay_buy);
        } else {
            rewardIcon.setImageResource(R.drawable.zhibo_reward);
        }
        new Handler().postAtTime(new DelayedDivergeTask(), 1000);

        closeBottomIcon.setOnClickListener(new BottomCloseClickListener());
        closeButton.setOnClickListener(new CloseClickListener());
        messageInput.addTextChangedListener(new InputTextWatcher());
        moreIcon.setOnClickListener(new MoreClickListener());
        reportButton.setOnClickListener(new ReportClickListener());
        shareButton.setOnClickListener(new ShareClickListener());
        lawButton.setOnClickListener(new LawClickListener());
        chatOpenIcon.setOnClickListener(new ChatOpenClickListener());
        chatCloseIcon.setOnClickListener(new ChatCloseClickListener());
        bottomChatOpenButton.setOnClickListener(new BottomChatOpenClickListener());
        bottomChatCloseButton.setOnClickListener(new BottomChatCloseClickListener());
        rewardIcon.setOnClickListener(new RewardClickListener());
        backButton.setOnClickListener(new BackClickListener());
        // The send button goes to the activity's own onClick, which switches on the view id.
        sendButton.setOnClickListener(this);

        // Eleven praise images, indexed 0 to 10 by the random pick in praiseLive.
        praiseBitmaps = new ArrayList<>();
        praiseBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.zhibo_praise_dohua1, null)).getBitmap());
        praiseBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.zhibo_praise_dohua2, null)).getBitmap());
        praiseBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.zhibo_praise_dohua3, null)).getBitmap());
        praiseBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.zhibo_praise_dohua4, null)).getBitmap());
        praiseBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.zhibo_praise_dohua5, null)).getBitmap());
        praiseBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.zhibo_praise_dohua6, null)).getBitmap());
        praiseBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.zhibo_praise_dohua7, null)).getBitmap());
        praiseBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.zhibo_praise_dohua8, null)).getBitmap());
        praiseBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.zhibo_praise_dohua9, null)).getBitmap());
        praiseBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.zhibo_praise_dohua10, null)).getBitmap());
        praiseBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.zhibo_praise_dohua11, null)).getBitmap());
        // View.post defers DivergeView.init to a later pass of the UI thread, once the view is
        // attached.
        divergeView.post(new DivergeStartTask());

        praiseIcon.setOnClickListener(new PraiseClickListener());
        followIcon.setOnClickListener(new FollowClickListener());
    }

    /**
     * Builds the gift panel: the reward presenter, the gift grid and its adapter, the balance
     * title, the recharge and reward buttons, and the reward result callback. selectedGiftId
     * starts at "0".
     */
    protected void createLoadingDialog() {
        rewardPresenter = new ZhiboRewardPresenter(this);
        selectedGiftId = "0";
        giftGridView = (GridView) findViewById(R.id.gridview);
        giftTitleText = (TextView) findViewById(R.id.gift_title);
        // The account balance is read once, when the panel is built.
        giftTitleText.setText("余额：¥" + Account.getInstance().getBalance());
        rewardGiftAdapter = new ZhiboRewardAdapter(ZhiboWatchActivity.this);
        rewardPresenter.initAdapter(rewardGiftAdapter);
        giftGridView.setAdapter(rewardGiftAdapter);
        rechargeButton = (TextView) findViewById(R.id.btn_recharge);
        TextView rewardButton = (TextView) findViewById(R.id.rewardBtn);

        rechargeButton.setOnClickListener(new RechargeClickListener());
        rewardButton.setOnClickListener(new RewardButtonClickListener());
        rewardPresenter.setRewardCallBack(new RewardResultCallback(this, rewardButton));

        giftGridView.setOnItemClickListener(new GiftItemClickListener());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Registers the activity with ImManager and for Easemob new and offline message events, then
     * resumes the player. videoView is null only if onCreate returned early because of missing
     * extras.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((ImManager) ImManager.getInstance()).pushActivity(ZhiboWatchActivity.this);
        EMChatManager.getInstance().registerEventListener(
                ZhiboWatchActivity.this,
                new EMNotifierEvent.Event[]{
                        EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage
                });
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stops playback and ends the native profile started in playVideo; onResume starts the player
     * again when the screen returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) {
            videoView.stopPlayback();
            QkMediaPlayer.native_profileEnd();
        }
    }

    /**
     * Releases what onCreate, onResume and enterLive set up. Each receiver is unregistered in its
     * own try block. The command receiver is registered only after a successful enter, and the
     * network receiver is not registered if onCreate returned early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The gift adapter is also unregistered from the default bus when the gift panel was
        // built.
        if (rewardGiftAdapter != null) {
            EventBus.getDefault().unregister(rewardGiftAdapter);
        }
        // Leaves the room by liveInfo's room id; if liveInfo or its room id is missing, no leave
        // call is made.
        if (liveInfo != null && liveInfo.getRoomId() != null) {
            EMChatManager.getInstance().leaveChatRoom(liveInfo.getRoomId());
        }
        EMChatManager.getInstance().unregisterEventListener(ZhiboWatchActivity.this);
        try {
            unregisterReceiver(this.networkReceiver);
        } catch (Exception e) {
            AppLogger.info(e.getMessage());
        }
        if (videoView != null) {
            try {
                videoView.stopPlayback();
                videoView.release(true);
                videoView.stopBackgroundPlay();
            } catch (Exception e) {
                AppLogger.info(e.getMessage());
            }
        }
        // Clearing and dropping the list releases the bitmap references; praiseLive and
        // DivergeBitmapProvider cannot run after this.
        if (praiseBitmaps != null) {
            praiseBitmaps.clear();
            praiseBitmaps = null;
        }
        try {
            unregisterReceiver(commandReceiver);
        } catch (Exception e) {
            AppLogger.info(e.getMessage());
        }
    }


    /**
     * Registers the command receiver for six actions. It is called only from a "000" enter reply,
     * so commands sent before then are not received.
     */
    final void registerCommandReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("order_live_praiseNum");
        filter.addAction("cmd_live_giftNum");
        filter.addAction("order_live_pause");
        filter.addAction("order_live_finish");
        filter.addAction("chatroom_block_user");
        filter.addAction("zhibo_full_screen");
        registerReceiver(commandReceiver, filter);
    }

    /**
     * Each tap plays the floating praise effect with a random image; the praise request itself
     * goes out at most once.
     */
    final void praiseLive() {
        int max = praiseBitmaps.size() - 1;
        // nextInt(max - 0 + 1) + 0 gives a value from 0 to max. With 11 bitmaps, max is 10, so
        // nextInt(11) picks any index from 0 to 10.
        int index = new Random().nextInt(max - 0 + 1) + 0;
        divergeView.setDiverges(index);
        divergeView.startDiverge();
        // the praise request is sent only once per viewing
        if (praiseStatus != 1) {
            praiseStatus = 1;
            Map<String, String> params = new HashMap<String, String>();
            params.put("uid", String.valueOf(Account.getInstance().getUid()));
            params.put("id", liveId);
            HttpClient.postAsync("http://www.liveapp.example/app/live/praise", HttpClient.getRequestParams(params),
                    new PraiseResponseCallback());
        }
    }

    /**
     * Follows the anchor with type "1". The icon tag changes only when the server replies "000",
     * so taps made before the reply send the follow again.
     */
    public void followAnchor() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Account.getInstance().getUid());
        params.put("fuid", anchorUid);
        params.put("type", "1");
        HttpClient.postAsync("http://www.liveapp.example/app/follow/add", HttpClient.getRequestParams(params), new FollowResponseCallback());
    }

    /**
     * Sends an unfollow for the same uid pair; UnfollowResponseCallback clears the tag on "000".
     */
    public void unfollowAnchor() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Account.getInstance().getUid());
        params.put("fuid", anchorUid);
        HttpClient.postAsync("http://www.liveapp.example/app/follow/del", HttpClient.getRequestParams(params), new UnfollowResponseCallback());
    }

    /**
     * Checks run in order. A sale flag of "NO" blocks pre-buying, a bought flag of "1" means the
     * course is already bought, and a price of 0 or less means the course is free; only after
     * these is the payment helper asked. Nothing happens while liveInfo is null.
     */
    final void buyCourse() {
        if (liveInfo != null) {
            if (!TextUtils.isEmpty(saleFlag) && saleFlag.equals("NO")) {
                showToast("课程已开始，不能五折预购", false);
            } else if (liveInfo.getIsBuy().equals("1")) {
                showToast("你已经购买过该课程", false);
            } else if (Float.parseFloat(liveInfo.getPrice()) <= 0) {
                showToast("亲！该课程免费", false);
            } else {
                // A hudgePay result of 0 opens the top-up screen; 2 adds an extra note to the
                // confirmation text; any other value shows the plain confirmation dialog.
                int payState = GuobiPayHelper.getInstance().hudgePay(Float.parseFloat(liveInfo.getPrice()));
                if (payState == 0) {
                    startActivity(new Intent(this, GuoBiTopUpActivity.class));
                } else {
                    String tipInfo = payState == 2 ? "，果币不足部分将由余额支付。" : "";
                    new AlertDialog.Builder(this)
                            .setMessage("预购此课程需扣除您 " + liveInfo.getPrice() + " 果币" + tipInfo)
                            .setPositiveButton("确定", new PayConfirmCallback())
                            .setNegativeButton("取消", null).show();
                }
            }
        }
    }

    /**
     * Posts the broadcast id to the quick-buy endpoint with the loading dialog shown;
     * QuickBuyResponseCallback closes the dialog.
     */
    public void quickBuy() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", liveId);
        HttpClient.postAsync("http://www.liveapp.example/app/live/quick", HttpClient.getRequestParams(params), new QuickBuyResponseCallback());
    }

    /**
     * Hides the cover image; the player's rendering-start event calls this.
     */
    @Override
    public void removeBackgroundImage() {
        AppLogger.debug("zhibo removeBackgroundImage");
        backgroundPic.setVisibility(View.GONE);
    }

    /**
     * Keeps at most one child in the right drawer by removing any existing views before adding the
     * new one.
     */
    @Override
    public void addProgressView(View view) {
        if (rightDrawer.getChildCount() > 0) {
            rightDrawer.removeAllViews();
        }
        rightDrawer.addView(view);
    }

    /**
     * Back finishes the activity at once, without the exit dialog that the on-screen back and
     * close buttons show. Every key returns false, and super is not called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    /**
     * Holds whether playback should begin when ready. It is true only when the activity's
     * launching intent carries FLAG_ACTIVITY_NEW_TASK, and a context that is not an Activity gives
     * false.
     */
    public class PlaybackState {

        public boolean playWhenReady;

        public PlaybackState(Context context) {
            playWhenReady = context instanceof Activity
                    && (0 != (((Activity) context).getIntent()
                    .getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Switches to the reduced layout from syncChatState.
     */
    class BottomCloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            syncChatState();
        }
    }

    /**
     * With the input focused, the first tap hides the keyboard and collapses the input, bottom bar
     * and operation layouts. Without focus it asks whether to exit.
     */
    class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (messageInput.isFocused()) {
                InputMethodManager inputMethodManager = (InputMethodManager) ZhiboWatchActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                chatCloseIcon.setVisibility(View.VISIBLE);
                chatOpenIcon.setVisibility(View.INVISIBLE);
                inputLayout.setVisibility(View.INVISIBLE);
                bottomBarLayout.setVisibility(View.INVISIBLE);
                opViewLayout.setVisibility(View.INVISIBLE);
            } else {
                showExitDialog();
            }
        }
    }

    /**
     * Keeps send disabled while the trimmed text is empty, so text made only of spaces cannot be
     * sent.
     */
    class InputTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (messageInput.getText().toString().trim().equals("")) {
                sendButton.setEnabled(false);
            } else {
                sendButton.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Slides in the bottom bar that holds the report, share and law buttons.
     */
    class MoreClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            bottomBarLayout.setVisibility(View.VISIBLE);
            bottomBarLayout.startAnimation(slideInAnim);
        }
    }

    /**
     * Sends the report, then slides the bar out at once; the server's reply arrives later as a
     * toast.
     */
    class ReportClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            reportLive();
            bottomBarLayout.startAnimation(slideOutAnim);
            bottomBarLayout.setVisibility(View.INVISIBLE);
        }
    }

    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Closes the bottom bar with the slide-out animation.
     */
    class LawClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            bottomBarLayout.startAnimation(slideOutAnim);
            bottomBarLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the input layout and swaps the icons, so only the close icon is visible.
     */
    class ChatOpenClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            chatOpenIcon.setVisibility(View.INVISIBLE);
            chatCloseIcon.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the input layout and swaps the icons back, so only the open icon is visible.
     */
    class ChatCloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            chatCloseIcon.setVisibility(View.INVISIBLE);
            chatOpenIcon.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same toggle from the bottom bar, with the input sliding in and the bottom buttons swapped.
     */
    class BottomChatOpenClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            inputLayout.setVisibility(View.VISIBLE);
            inputLayout.startAnimation(slideInAnim);
            bottomChatOpenButton.setVisibility(View.INVISIBLE);
            bottomChatCloseButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides the input out and restores the bottom open button.
     */
    class BottomChatCloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            inputLayout.startAnimation(slideOutAnim);
            inputLayout.setVisibility(View.INVISIBLE);
            bottomChatOpenButton.setVisibility(View.VISIBLE);
            bottomChatCloseButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * In full screen, back leaves full screen; otherwise it asks whether to exit.
     * Boolean.TRUE.equals treats the starting null as not full screen.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (Boolean.TRUE.equals(fullScreen)) {
                toggleFullScreen();
            } else {
                showExitDialog();
            }
        }
    }

    /**
     * Status "0" pre-buys the course; any other status opens the gift panel.
     */
    class RewardClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (liveStatus.equals("0")) {
                buyCourse();
            } else {
                rewardLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    class PraiseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            praiseLive();
        }
    }

    /**
     * A tag that is not TRUE, including the starting null, sends a follow; a TRUE tag sends an
     * unfollow.
     */
    class FollowClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!Boolean.TRUE.equals(followIcon.getTag())) {
                followAnchor();
            } else {
                unfollowAnchor();
            }
        }
    }

    /**
     * Used by syncChatState. messageInput is checked for null because in test mode
     * checkKeyboardHeight never binds it.
     */
    class CloseStatusClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (messageInput != null && messageInput.isFocused()) {
                InputMethodManager inputMethodManager = (InputMethodManager) ZhiboWatchActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                inputLayout.setVisibility(View.INVISIBLE);
                bottomBarLayout.setVisibility(View.INVISIBLE);
                opViewLayout.setVisibility(View.INVISIBLE);
            } else {
                showExitDialog();
            }
        }
    }

    /**
     * Reply to enterLive. On "000" it registers the command receiver, builds the message list and
     * parses the body with CourseInfoCallback2. "002", "003" and any other code show error dialogs
     * with codes 2, 3 and 4, and each dialog ends the activity.
     */
    class EnterLiveResponseCallback extends HttpResponseCallback {
        @Override
        public void called(String errorCode, String errorMsg, String body) {
            AppLogger.debug("****errorCode= " + errorCode);
            cancelLoadingDialog();
            if ("000".equals(errorCode)) {
                registerCommandReceiver();
                initMessageList();
                // A body that is not JSON only prints the stack trace; the receiver and message
                // list are already set up at that point.
                try {
                    new CourseInfoCallback2(ZhiboWatchActivity.this).onSuccessResponse(new JSONObject(body));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("002".equals(errorCode)) {
                showErrorDialog("进入直播间", 2, "直播间不存在");
            } else if ("003".equals(errorCode)) {
                showErrorDialog("进入直播间", 3, "直播已结束");
            } else {
                showErrorDialog("进入直播间", 4, "未知错误");
            }
        }
    }

    /**
     * Posted from onCreate with a 3000 ms delay.
     */
    class DelayedStartTask implements Runnable {
        @Override
        public void run() {
            enterLive();
        }
    }

    /**
     * Makes the praise view visible.
     */
    class DelayedDivergeTask implements Runnable {
        @Override
        public void run() {
            divergeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Initialises the praise view with the bitmap provider once the view is attached.
     */
    class DivergeStartTask implements Runnable {
        @Override
        public void run() {
            divergeView.init(4, new DivergeBitmapProvider());
        }
    }

    /**
     * MSG_REFRESH_ADAPTER scrolls the list to the last message. MSG_ADD_ROOM_ERROR rejoins the
     * room and reloads the history. A new join error posts the message again after 1 second, so
     * retries go on until a join succeeds or the error says the viewer is already in the room.
     */
    class UiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ChatRoomPresenter.MSG_REFRESH_ADAPTER:
                    int size = messageAdapter.getCount();
                    refreshListView(size);
                    break;
                case ChatRoomPresenter.MSG_ADD_ROOM_ERROR:
                    joinChatRoom3(groupId);
                    refreshMessages();
                    break;
            }
        }
    }

    /**
     * On each connectivity change, network type 2 or 0 shows a warning toast and other types show
     * nothing; this is the same check that runs at the end of onCreate.
     */
    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                int networkType = NetworkUtils.getNetworkType();
                if (2 == networkType) {
                    showToast("您正在使用数据流量！", false);
                } else if (networkType == 0) {
                    showToast("网络异常！", false);
                }
            }
        }
    }
}
