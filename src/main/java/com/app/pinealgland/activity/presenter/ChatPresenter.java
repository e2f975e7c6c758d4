/*
 * Drives a chat screen by sitting between the screen (the Context, cast to ChatInfoView), a shared
 * ChatModel fetched by target uid, chat type and sid, and the two fragments for messages and
 * calls. Both fragment setters must run before command messages, order refreshes or activity
 * results are handled, because those paths use the fragments without null checks.
 * refreshViewByChatInfo starts loading: a single chat asks the model for user info through a
 * callback, while a group chat requests its announcement and fills the header at once. Incoming
 * command messages, order lookups and activity results then update model flags, the message
 * adapter's paid flags and the order widgets. The listen, manual and video order fields are
 * refreshed by updateOrderStateView and read later by clickFinshTextOrder.
 */
package com.app.pinealgland.activity.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.model.ChatModel;
import com.app.pinealgland.activity.view.ChatInfoView;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.fragment.ChatMessageFragment;
import com.app.pinealgland.fragment.ChatPhoneFragment;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.im.IMHelper;
import com.app.pinealgland.utils.DataUtil;
import com.app.pinealgland.utils.FileUtils;
import com.app.pinealgland.utils.ToastUtils;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatPresenter {
    /**
     * Command action names matched against CmdMessageBody.action in handlEMMessage; each seller
     * variant sets the adapter's buyer flag to 2, each buyer variant sets it to 1.
     */
    private static final String TALKING_DELETE_ACTION = "server_talking_delete";
    private static final String TALKING_ONLINE_ACTION = "server_talking_online";
    private static final String CALL_PAID_SELLER_ACTION = "order_payed_call_seller";
    private static final String TEXT_PAID_SELLER_ACTION = "order_payed_text_seller";
    private static final String TEXT_PAID_BUYER_ACTION = "order_payed_text_buyer";
    private static final String CALL_PAID_BUYER_ACTION = "order_payed_call_buyer";
    private static final String BLACK_ADD_ACTION = "server_talking_black_add";
    private static final String BLACK_DEL_ACTION = "server_talking_black_del";
    private static final String VIDEO_PAID_SELLER_ACTION = "order_payed_video_seller";
    private static final String VIDEO_PAID_BUYER_ACTION = "order_payed_video_buyer";

    /**
     * Matched against chatModel.getChatType(); with any other value, refreshViewByChatInfo does
     * nothing and clickRightBtn takes the group path.
     */
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_SINGLE = 1;

    /**
     * Special account uids: for the first, the thumb is disabled and the focus button hidden, and
     * clickTitle opens no info box for either of them.
     */
    public static final String CHAT_CONSUME_SERVICE = "80000";     //消费管家聊天记录
    public static final String CHAT_SYSTEM_NOTICE = "10000";       //系统通知
    public static final String SERVER_SHOW_ORDER = "server_show_order";       //展示订单
    /**
     * A command message with this action opens the order screen with the Bundle built by
     * buildOrderBundle.
     */
    public static final String SHOW_MY_ORDER = "show_my_order";       //展示订单

    /**
     * Set by setChatMessageFm; handlEMMessage, updateOrderStateView and handleChatActivityResult
     * dereference it and its adapter directly, so it must be set first.
     */
    ChatMessageFragment chatMessageFragment;

    /**
     * requestCode
     */
    public static final int REQUEST_CODE_TEXT = 5;
    /**
     * Request codes compared in handleChatActivityResult; TEXT, VOICE, PICTURE, LOCATION, VIDEO
     * and FILE all lead to the same resend of a message.
     */
    public static final int REQUEST_CODE_VOICE = 6;
    public static final int REQUEST_CODE_PICTURE = 7;
    public static final int REQUEST_CODE_LOCATION = 8;
    public static final int REQUEST_CODE_GIFT = 102;
    public static final int REQUEST_CODE_PINGJIA = 101;
    public static final int REQUEST_CODE_PAID = 100;
    public static final int REQUEST_CODE_EMPTY_HISTORY = 2;
    public static final int REQUEST_CODE_CONTEXT_MENU = 3;
    public static final int REQUEST_CODE_MAP = 4;
    public static final int REQUEST_CODE_CAMERA = 18;
    public static final int REQUEST_CODE_LOCAL = 19;
    public static final int REQUEST_CODE_COPY_AND_PASTE = 11;
    public static final int REQUEST_CODE_SELECT_FILE = 24;
    public static final int REQUEST_CODE_FILE = 10;
    public static final int REQUEST_CODE_VIDEO = 14;
    public static final int REQUEST_CODE_SELECT_VIDEO = 23;
    public static final int REQUEST_CODE_GROUP_DETAIL = 21;
    public static final int REQUEST_CODE_ADD_TO_BLACKLIST = 25;

    /**
     * 返回码
     */
    public static final int RESULT_CODE_COPY = 1;
    /**
     * Result codes read only when the request was REQUEST_CODE_CONTEXT_MENU; COPY, DELETE and
     * CHANGE have handlers there.
     */
    public static final int RESULT_CODE_DELETE = 2;
    public static final int RESULT_CODE_FORWARD = 3;
    public static final int RESULT_CODE_OPEN = 4;
    public static final int RESULT_CODE_DWONLOAD = 5;
    public static final int RESULT_CODE_TO_CLOUD = 6;
    public static final int RESULT_CODE_CHANGE = 8;
    /**
     * Prefix on clipboard text that marks an image path; on paste it is stripped, so
     * "EASEMOBIMG/sdcard/a.jpg" is sent as the picture "/sdcard/a.jpg".
     */
    public static final String COPY_IMAGE = "EASEMOBIMG";

    /**
     * The other user's uid in a single chat or the group number in a group chat; also the prefix
     * of the SharePref keys used by showAnnouncement.
     */
    String targetUid;
    private String groupName;

    /**
     * Read by showAnnouncement and handed to toGroupInfo; announceTime must hold decimal
     * milliseconds because it goes through Long.parseLong into a Date.
     */
    String announcement = "";
    String announceTime = "0";
    /**
     * Set only by loadAnnouncement, so showAnnouncement does nothing for a chat whose announcement
     * was never requested.
     */
    private boolean announceShown = false;

    /**
     * Formats the announcement timestamp for the notice header.
     */
    private final SimpleDateFormat dateFormat;

    Context context;
    ChatModel chatModel;
    ChatInfoView chatView;

    /**
     * The context must implement ChatInfoView or the cast throws ClassCastException; the model
     * comes from ChatModel.getInstance, so it is shared rather than owned by this presenter.
     */
    public ChatPresenter(Context context, String targetUid, int chatType, String sid) {
        this.context = context;
        chatView = (ChatInfoView) context;
        chatModel = ChatModel.getInstance(targetUid, chatType, sid);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH：mm");
        this.targetUid = targetUid;
    }

    /**
     * Updates the model's type first, then makes sure the forbidden character list is cached or
     * requested.
     */
    public void setChatType(int chatType) {
        chatModel.setChatType(chatType);
        this.fetchForbidChars();
    }

    /**
     * A network request is made only when the "forbids" file in the cache directory is empty or
     * unreadable; a non-empty file means no request, and ForbidListCallback handles the reply.
     */
    final void fetchForbidChars() {
        String cache = FileUtils.readFileText(context.getCacheDir().toString(), "forbids");
        if (TextUtils.isEmpty(cache)) {
            Map<String, String> params = new HashMap<String, String>();
            HttpClient.postAsync("http://www.51songguo.com/app/chatGroup/forbidChar", HttpClient.getRequestParams(params), new ForbidListCallback(this));
        }
    }

    /**
     * Delegates to the static ChatModel.resetChatModel, so it acts on the shared model and not on
     * this presenter's fields.
     */
    public void reset() {
        ChatModel.resetChatModel();
    }

    /**
     * Run once user data is in the model: right away for groups, or from ChatModelCallback after
     * the async load for single chats.
     */
    public interface RefreshCallback {
        void onRefresh();
    }

    /**
     * 语音通话Fm
     */
    private ChatPhoneFragment chatPhoneFragment;

    /**
     * Also stored on the model; a non-null callid on this fragment marks a running call, which
     * tryXiaDan, trySpeak and isServicing check.
     */
    public void setChatPhoneFm(ChatPhoneFragment chatPhoneFragment) {
        this.chatPhoneFragment = chatPhoneFragment;
        this.chatModel.setChatPhoneFragment(chatPhoneFragment);
    }

    public void setChatMessageFm(ChatMessageFragment chatMessageFragment) {
        this.chatMessageFragment = chatMessageFragment;
        this.chatModel.setChatMessageFragment(chatMessageFragment);
    }

    public String getIsVideoVersion() {
        return chatModel.getIsVideoVersion();
    }

    public void setGroupName(String group_name) {
        this.groupName = group_name;
    }

    /**
     * An empty uid shows a toast and asks the view to finish; init adds the greeting tip, and the
     * uid is then stored here and on the model.
     */
    public void checkState(String uid, String sid, boolean init) {
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.showShortToast(AppApplication.getApp().getApplicationContext(), "该用户不存在！");
            chatView.finishActivity();
        }
        if (init) {
            chatView.showChatTip("您已成功接单，先打个招呼吧！");
        }
        targetUid = uid;
        chatModel.setToUid(uid);
    }

    /**
     * Single chats load user info asynchronously and call back later; group chats start the
     * announcement request and then update the header synchronously.
     */
    public void refreshViewByChatInfo(final RefreshCallback callback, View announcementView) {
        if (chatModel.getChatType() == CHATTYPE_SINGLE) {
            chatModel.getChatInfo(new ChatModelCallback(this, callback));
        } else if (chatModel.getChatType() == CHATTYPE_GROUP) {
            loadAnnouncement(targetUid, announcementView);

            // Group chats store a blank UserEntity so that code calling chatModel.getUser() gets
            // an object in group mode.
            UserEntity user = new UserEntity();
            chatModel.setUser(user);
            callback.onRefresh();

            chatView.setTitle(groupName);
            chatView.displayGroupView();
        }
    }

    /**
     * announceShown is set before the request so that the later showAnnouncement call from
     * AnnouncementCallback is allowed to act.
     */
    private void loadAnnouncement(String groupNo, final View announcement) {
        this.announceShown = true;

        Map<String, String> params = new HashMap<String, String>();
        params.put("groupNo", groupNo);
        HttpClient.postAsync("http://www.51songguo.com/app/chatGroup/announce", HttpClient.getRequestParams(params), new AnnouncementCallback(this, announcement));
    }

    /**
     * Picks one of three displays: a newer announcement, a stored @-mention notice, or nothing,
     * and then marks the announcement as seen.
     */
    void showAnnouncement(View announcement) {
        if (this.announceShown) {
            long nTime = SharePref.getInstance().getLong(targetUid + "announceTime");
            announcement.setVisibility(View.VISIBLE);
            TextView tvTitle = (TextView) announcement.findViewById(R.id.tv_notice_title);
            TextView tvNoticeTime = (TextView) announcement.findViewById(R.id.tv_group_notice_time);
            TextView tvNoticeContent = (TextView) announcement.findViewById(R.id.tv_group_notice);
            ImageView ivClose = (ImageView) announcement.findViewById(R.id.iv_group_notice_close);

            if (!TextUtils.isEmpty(this.announcement) && nTime < Long.parseLong(announceTime)) {
                Date noticeTime = new Date(Long.parseLong(announceTime));
                String strTime = dateFormat.format(noticeTime);
                tvNoticeTime.setText(strTime);
                tvNoticeContent.setText(this.announcement);
                ivClose.setOnClickListener(new MentionClickListener(this, tvTitle, tvNoticeTime, tvNoticeContent, ivClose, announcement));
            } else if (SharePref.getInstance().getBoolean("@" + targetUid)) {
                String displayUserName = SharePref.getInstance().getString("@" + targetUid + "name");
                String displayTime = SharePref.getInstance().getString("@" + targetUid + "msgTime");
                String strTitle = "提示";
                String strTip = "在群消息中@了你，请注意查看消息。";
                tvTitle.setText(strTitle);
                tvNoticeTime.setText(displayTime);
                tvNoticeContent.setText(displayUserName + strTip);
                SharePref.getInstance().setBoolean("@" + targetUid, false);
                ivClose.setOnClickListener(new HideViewClickListener(this, announcement));
            } else {
                announcement.setVisibility(View.GONE);
            }

            // Runs on every branch, including the hidden one, so opening the chat counts as having
            // seen the current announcement.
            SharePref.getInstance().setLong(targetUid + "announceTime", System.currentTimeMillis());
        }
    }

    public UserEntity getUser() {
        return chatModel.getUser();
    }

    public String getSid() {
        return chatModel.getSid();
    }

    public String getAidUid() {
        return chatModel.getAidUid();
    }

    public boolean isCanUseAgora() {
        return chatModel.isCanUseAgora();
    }

    /**
     * Expects a loaded user with a non-null picture; type "1" shows the user and order boxes plus
     * prices, rank, comment and tags, while other types hide those boxes.
     */
    public void refreshSingleHeadView() {
        UserEntity user = chatModel.getUser();
        CommentEntity comment = chatModel.getComment();

        chatView.initHeadInfoView(user.getType());

        if ("1".equals(user.getType())) {
            chatView.setUserInfoBoxVisibility(View.VISIBLE);
            chatView.setOrderOptBoxxVisibility(View.VISIBLE);
        } else {
            chatView.setUserInfoBoxVisibility(View.GONE);
            chatView.setOrderOptBoxxVisibility(View.GONE);
        }

        chatView.setTitle(user.getUsername());
        chatView.setThumb(user.getPic().getNormal());
        if (CHAT_CONSUME_SERVICE.equals(user.getUid())) {   //消费管家
            chatView.setThumbEnabel(false);
        } else {
            chatView.setThumbEnabel(true);
        }

        chatView.setSex(user.getSexStr());
        chatView.setAge(user.getAge() + "岁");
        if (CHAT_CONSUME_SERVICE.equals(user.getUid())) {
            chatView.setFocusVisibility(View.INVISIBLE);
        } else {
            chatView.setFocusVisibility(View.VISIBLE);
        }
        if ("1".equals(user.getType())) {  //慧姐
            chatView.setMoney("￥" + user.getExtends().getMiniCharge());
            chatView.setCallPrice(user.getExtends().getCallTime());
            chatView.setVideoPrice(user.getExtends().getVideoTime());
            // An empty text-hours value is shown as "2".
            chatView.setTextPrice(TextUtils.isEmpty(user.getExtends().getTextHours()) ? "2" : user.getExtends().getTextHours());
            chatView.setPinfen(user.getExtends().getRank());

            // The model may hold no comment; the placeholder text then shows with a count of 0.
            if (comment != null) {
                chatView.setCommentThumb(comment.getUserInfo().getPic().getSmall());
                chatView.setCommentContent(comment.getContent());
                chatView.setCommentCount("评价( " + comment.getCount() + " )");
            } else {
                chatView.setCommentContent("暂无评论");
                chatView.setCommentCount("评价( " + "0" + " )");
            }
            setUserTags();

            updateFocus();
        }
    }

    public void updateFocus() {
        if (chatModel.isFocus()) {
            chatView.setFocus("已关注");
        } else {
            chatView.setFocus("关注");
        }
    }

    /**
     * Splits the tag string on single spaces and gives each tag a slot i % 7, so the ninth tag (i
     * = 8) uses slot 1; an empty string still yields one empty tag.
     */
    private void setUserTags() {
        String tag = chatModel.getUser().getExtends().getTag();
        String[] tags = tag.split(" ");

        for (int i = 0; i < tags.length; i++) {
            chatView.setUserTag(tags[i], i % 7);
        }
    }

    /**
     * Shows the booking tip at most three times overall, counting in SharePref; the order under
     * key "1" is used if present, otherwise the one under key "3".
     */
    public void setBookingTips() {
        int showIMTipsTimes = SharePref.getInstance().getCallTime("showIMTipsTimes");
        OrderEntity listenOrder = chatModel.getOrder("1");
        if (listenOrder == null) {
            listenOrder = chatModel.getOrder("3");
        }
        // Only the buying side of a type "1" user sees the tip, and the count goes up only when it
        // is shown.
        if (showIMTipsTimes < 3 && listenOrder.isBuyUser() && chatModel.getUser().getType().equals("1")) {
            chatView.displayBookingTips("记得先跟慧员预约通话时间哦");
            SharePref.getInstance().setCallTime("showIMTipsTimes", showIMTipsTimes + 1);
        }
    }

    public void getLaheiInfo() {
        chatModel.getLaheiStatus(new PopwindowCallback(this));
    }

    /**
     * Returns true when leaving is blocked by a running call (isServicing shows the tip);
     * otherwise it clears AppApplication.isWaiting, finishes the screen and returns false.
     */
    public boolean tryFinish() {
        boolean result = false;
        if (isServicing()) {
            result = true;
        } else {
            AppApplication.isWaiting = false;
            chatView.finishActivity();
        }
        return result;
    }

    /**
     * A true result means ordering is blocked, either by a running call or by the model's black
     * type "2"; a tip is shown in both cases.
     */
    public boolean tryXiaDan() {
        boolean result;
        if (chatPhoneFragment != null && chatPhoneFragment.callid != null) {
            chatView.showChatTip("通话服务中，待会再下单吧");
            result = true;
        } else if ("2".equals(chatModel.getBlackType())) {
            chatView.showChatTip("对方预约已满");
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * A true result means voice input is blocked because a call is running.
     */
    public boolean trySpeak() {
        boolean result;
        if (chatPhoneFragment != null && chatPhoneFragment.callid != null) {
            chatView.showChatTip("通话服务中，语音功能不可用");
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Also shows the tip as a side effect, so callers that only test the state still display it.
     */
    public boolean isServicing() {
        boolean result;
        if (chatPhoneFragment != null && chatPhoneFragment.callid != null) {
            chatView.showChatTip("通话服务中，暂时无法退出");
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Toggles the head info box in non-group chats; the two special accounts can only have it
     * hidden.
     */
    public void clickTitle() {
        if (chatModel.getChatType() != CHATTYPE_GROUP) {
            if (chatView.getHeadInfoBoxVisibility() == View.GONE
                    && !ChatPresenter.CHAT_CONSUME_SERVICE.equals(chatModel.getUser().getUid())
                    && !ChatPresenter.CHAT_SYSTEM_NOTICE.equals(chatModel.getUser().getUid())) {
                displayInfoBox();
            } else {
                hideInfoBox();
            }
        }
    }

    /**
     * The focus label text is the state: "关注" follows the user and "已关注" unfollows, while any
     * other text does nothing. Model and view are updated together, without waiting for a result.
     */
    public void clickFocus() {
        if ("关注".equals(chatView.getFocusText())) {
            chatModel.focusUser();
            chatView.setFocus("已关注");
            chatView.setFocusDrawable(R.drawable.nike);
        } else if ("已关注".equals(chatView.getFocusText())) {
            chatModel.deleteFocus();
            chatView.setFocus("关注");
            chatView.setFocusDrawable(R.drawable.cross);
        }
    }

    /**
     * Only hides views that are not already GONE.
     */
    public void hideInfoBox() {
        if (chatView.getHeadInfoBoxVisibility() != View.GONE) {
            chatView.setHeadInfoBoxVisibility(View.GONE);
        }
        if (chatView.getUserInfoBoxVisibility() != View.GONE) {
            chatView.setUserInfoBoxVisibility(View.GONE);
        }
    }

    /**
     * The user info box is shown only for users of type "1".
     */
    public void displayInfoBox() {
        if (chatView.getHeadInfoBoxVisibility() != View.VISIBLE) {
            chatView.setHeadInfoBoxVisibility(View.VISIBLE);
        }
        if (chatView.getUserInfoBoxVisibility() != View.VISIBLE && chatModel.getUser().getType().equals("1")) {
            chatView.setUserInfoBoxVisibility(View.VISIBLE);
        }
    }

    /**
     * Only new command messages are handled; the action strings are all different, so each message
     * runs at most one of the branches below.
     */
    public void handlEMMessage(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewCMDMessage: {
                EMMessage cmdMessage = (EMMessage) event.getData();
                CmdMessageBody body = (CmdMessageBody) cmdMessage.getBody();
                String action = body.action;
                if (action.equals(TALKING_DELETE_ACTION)) {
                    chatModel.getUser().setNeedUpdate("1");
                }
                if (action.equals(TALKING_ONLINE_ACTION)) {//在线
                    chatModel.getUser().setOffLine("0");
                }
                if (action.equals(CALL_PAID_SELLER_ACTION)) {//通话
                    // The seller side gets buyer flag 2 and the matching paid flag; the buyer
                    // branches below use flag 1.
                    this.chatMessageFragment.adapter.setIsCallPaid(true);
                    this.chatMessageFragment.adapter.setIsBuyer(2);
                }
                if (action.equals(VIDEO_PAID_SELLER_ACTION)) {//视频
                    this.chatMessageFragment.adapter.setIsVideoPaid(true);
                    this.chatMessageFragment.adapter.setIsBuyer(2);
                }
                if (action.equals(TEXT_PAID_SELLER_ACTION)) {//文字
                    this.chatMessageFragment.adapter.setIsTextPaid(true);
                    this.chatMessageFragment.adapter.setIsBuyer(2);
                }
                if (action.equals(TEXT_PAID_BUYER_ACTION)) {//文字聊天
                    this.chatMessageFragment.adapter.setIsTextPaid(true);
                    this.chatMessageFragment.adapter.setIsBuyer(1);
                    // Only a buyer of a text order sends a system text with the service start
                    // time.
                    this.chatMessageFragment.getChatMessagePresenter().sendSysText("isTextOrderPayMsg", "服务已于" + DataUtil.getStandardDate(System.currentTimeMillis(), false) + "开始，请做好准备 ");
                }
                if (action.equals(CALL_PAID_BUYER_ACTION)) {
                    this.chatMessageFragment.adapter.setIsCallPaid(true);
                    this.chatMessageFragment.adapter.setIsBuyer(1);
                }
                if (action.equals(VIDEO_PAID_BUYER_ACTION)) {
                    this.chatMessageFragment.adapter.setIsVideoPaid(true);
                    this.chatMessageFragment.adapter.setIsBuyer(1);
                }
                if (action.equals(BLACK_ADD_ACTION)) {//加入黑名单
                    chatModel.setBlackType("1");
                }
                if (action.equals(BLACK_DEL_ACTION)) {//移除黑名单
                    chatModel.setBlackType("0");
                }
                if (action.equals(SHOW_MY_ORDER)) {//展示订单
                    chatView.toShowOrderActivity(buildOrderBundle(cmdMessage));
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Reads the JSON in the "info" attribute; all puts come after all reads, so any missing key or
     * an EaseMobException leaves the bundle empty rather than partly filled.
     */
    private Bundle buildOrderBundle(EMMessage message) {
        Bundle bundle = new Bundle();
        try {
            if (message.getStringAttribute("info") != null) {
                JSONObject json = new JSONObject(message.getStringAttribute("info"));
                String orderId = json.getString("orderId");
                String gain = json.getString("gain");
                String time = json.getString("time");
                String serviceTime = json.getString("serviceDuration");
                String buyer = json.getString("buyer");
                String buyUid = json.getString("buy_uid");
                String intro = json.getString("intro");
                bundle.putString("orderId", orderId);
                bundle.putString("gain", gain);
                bundle.putString("time", time);
                bundle.putString("serviceTime", serviceTime);
                bundle.putString("buyer", buyer);
                bundle.putString("buy_uid", buyUid);
                bundle.putString("intro", intro);
                bundle.putString("sid", chatModel.getSid());
            }
        } catch (EaseMobException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    // update the order view status in chatactivity
    private OrderEntity listenOrder;
    private OrderEntity manualOrder;
    private OrderEntity videoOrder;

    /**
     * The first chain picks a layout: no orders shows the order box; no manual order (listen
     * and/or video only) selects rb2; manual only selects rb1; manual with listen or video selects
     * rb2. For example, a single listen order falls into the second case.
     */
    public void updateOrderStateView() {
        listenOrder = chatModel.getOrder("1");
        manualOrder = chatModel.getOrder("2");
        videoOrder = chatModel.getOrder("3");
        //未下单
        if (listenOrder == null && manualOrder == null && videoOrder == null) {
            chatView.setXiaDanBoxVisibility(View.VISIBLE);
        }
        //倾听下单
        else if (manualOrder == null) {
            chatView.setOrderOptBoxxVisibility(View.GONE);
            setBookingTips();
            chatView.rgCheck(R.id.rb2);
            hideInfoBox();
            hideInfoBox();
        }
        //手动语音下单
        else if (listenOrder == null && videoOrder == null) {
            chatView.setOrderOptBoxxVisibility(View.VISIBLE);
            chatView.setXiaDanBoxVisibility(View.GONE);
            chatView.rgCheck(R.id.rb1);
            hideInfoBox();
        }
        //已下单
        else {
            setBookingTips();
            chatView.setXiaDanBoxVisibility(View.GONE);
            chatView.rgCheck(R.id.rb2);
            hideInfoBox();
        }

        //手动语音下单状态
        if (manualOrder != null) {
            //待支付
            if ("0".equals(manualOrder.getServiceStatus())) {
                chatView.setShoudongBoxVisibility(View.VISIBLE);
                chatView.setShoudong("继续支付");
            }
            //服务中
            else if ("2".equals(manualOrder.getServiceStatus()) || "1".equals(manualOrder.getServiceStatus())) {
                chatView.setShoudongLabelVisibility(View.VISIBLE);
                chatView.setShoudongLabel(R.string.str_service_time, manualOrder.getOrderTextLongTime());
                chatView.setShoudongBoxVisibility(View.VISIBLE);
                chatView.setShoudong("手动结束");
                OrderEntity order = chatModel.getOrder("2");
                if (order == null) {
                    chatView.finishActivity();
                }
                // Only the buyer of the manual order sees the end button.
                if (Account.getInstance().getUid().equals(order.getBuy_uid())) {
                    chatView.setShoudongVisibility(View.VISIBLE);
                } else {
                    chatView.setShoudongVisibility(View.GONE);
                }
            }
            else if ("3".equals(manualOrder.getServiceStatus())) {
                chatView.setShoudongBoxVisibility(View.GONE);
                chatView.setOrderOptBoxxVisibility(View.GONE);
            }
            //已完成
            else if ("4".equals(manualOrder.getServiceStatus())) {
                chatView.setShoudongVisibility(View.GONE);
                chatView.setShoudongBoxVisibility(View.GONE);
                chatView.setXiaDanBoxVisibility(View.VISIBLE);
                chatView.setShoudongLabel("服务已完成");
            }
        }

        // The listen order is preferred over the video order for the phone fragment.
        if (listenOrder != null) {
            showOrderFragment(listenOrder);
        } else if (videoOrder != null) {
            showOrderFragment(videoOrder);
        }
        //是否能聊天
        try {
            // Closes the screen when the message presenter reports 0 for the user's chat state,
            // and also when that call throws for any reason.
            int isCanChat = this.chatMessageFragment.getChatMessagePresenter().updateViewByUserState();
            if (isCanChat == 0) {
                chatView.finishActivity();
            }
        } catch (Exception e) {
            chatView.finishActivity();
        }

        // Marks the adapter's text, call and video paid flags for each order that exists; a
        // missing adapter is skipped.
        if (listenOrder != null) {
            if (this.chatMessageFragment.adapter != null) {
                this.chatMessageFragment.adapter.setIsTextPaid(true);
            }
        }
        if (manualOrder != null) {
            if (this.chatMessageFragment.adapter != null) {
                this.chatMessageFragment.adapter.setIsCallPaid(true);
            }
        }
        if (videoOrder != null) {
            if (this.chatMessageFragment.adapter != null) {
                this.chatMessageFragment.adapter.setIsVideoPaid(true);
            }
        }
        // Needs chatPhoneFragment to be set, like showOrderFragment above.
        chatPhoneFragment.displayGuideTips();
    }

    /**
     * During a call only the isServicing tip appears; otherwise single chats load the user's lahei
     * status and groups open group info with the current announceTime.
     */
    public void clickRightBtn() {
        if (isServicing()) {

        } else {
            if (chatModel.getChatType() == CHATTYPE_SINGLE) {
                getLaheiInfo();
            } else {
                chatView.toGroupInfo(targetUid, announceTime);
            }
        }
    }

    /**
     * Sends status "3" for the cached manual order, the status that updateOrderStateView renders
     * by hiding the manual and order boxes.
     */
    public void clickFinshTextOrder() {
        chatModel.updateOrderStatus(manualOrder, "3", 0, null, 0, 0, new ChatOrderCallback(this));
    }

    /**
     * The order is always stored; the fragment is only told to reload when it is resumed or
     * visible.
     */
    private void showOrderFragment(OrderEntity order) {
        if (chatPhoneFragment.isResumed() || chatPhoneFragment.isVisible()) {
            chatPhoneFragment.setOrderEntity(order);
            chatPhoneFragment.reflashOrder();
        } else {
            chatPhoneFragment.setOrderEntity(order);
        }
    }

    /**
     * Every result first notifies IMHelper's result listener (request 342 as a match, anything
     * else as other); context menu actions are then handled, and other work only runs for
     * RESULT_OK.
     */
    public void handleChatActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == 342) {
            IMHelper.getInstance().getResultListener().onMatchedResult();
        } else {
            IMHelper.getInstance().getResultListener().onOtherResult();
        }
        if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
            switch (resultCode) {
                case RESULT_CODE_COPY: // 复制消息
                    // The position comes from the result extra, default -1; the message body is
                    // assumed to be text.
                    EMMessage copyMsg = ((EMMessage) chatMessageFragment.adapter.getItem(data.getIntExtra("position", -1)));
                    chatView.setClipboard(((TextMessageBody) copyMsg.getBody()).getMessage());
                    break;
                case RESULT_CODE_DELETE: // 删除消息
                    EMMessage deleteMsg = (EMMessage) chatMessageFragment.adapter.getItem(data.getIntExtra("position", -1));

                    chatModel.getConversation().removeMessage(deleteMsg.getMsgId());
                    // Scrolls to one item before the deleted position, or before the end when no
                    // position extra is present.
                    chatMessageFragment.adapter.refreshSeekTo(data.getIntExtra("position", chatMessageFragment.adapter.getCount()) - 1);

                    break;

                case RESULT_CODE_CHANGE:
                    // Each CHANGE result flips IMHelper's change-enabled flag.
                    if (IMHelper.getInstance().isChangeEnabled()) {
                        IMHelper.getInstance().setChangeEnabled(false);
                    } else {
                        IMHelper.getInstance().setChangeEnabled(true);
                    }
                    break;

            }
        }

        if (resultCode == activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_EMPTY_HISTORY) {
                // 清空会话
                EMChatManager.getInstance().clearConversation(targetUid);
                chatMessageFragment.adapter.refresh();
            } else if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
                if (chatMessageFragment.cameraFile != null && chatMessageFragment.cameraFile.exists())
                    sendPicture(chatMessageFragment.cameraFile.getAbsolutePath());
            } else if (requestCode == ChatPresenter.REQUEST_CODE_SELECT_VIDEO) { //发送本地选择视频

            } else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendPicByUri(selectedImage);
                    }
                }
            } else if (requestCode == REQUEST_CODE_SELECT_FILE) { // 发送选择的文件

            } else if (requestCode == REQUEST_CODE_MAP) { // 地图


            } else if (requestCode == REQUEST_CODE_TEXT || requestCode == REQUEST_CODE_VOICE
                    || requestCode == REQUEST_CODE_PICTURE || requestCode == REQUEST_CODE_LOCATION
                    || requestCode == REQUEST_CODE_VIDEO || requestCode == REQUEST_CODE_FILE) { //重新发送消息
                resendMessage2();
            } else if (requestCode == REQUEST_CODE_COPY_AND_PASTE) {
                if (!TextUtils.isEmpty(chatMessageFragment.clipboard.getText())) {
                    String pasteText = chatMessageFragment.clipboard.getText().toString();
                    if (pasteText.startsWith(COPY_IMAGE)) {
                        //把图片前缀去掉，还原成正常的path
                        sendPicture(pasteText.replace(COPY_IMAGE, ""));
                    }
                }
            } else if (requestCode == REQUEST_CODE_ADD_TO_BLACKLIST) { // 移入黑名单

            } else if (requestCode == REQUEST_CODE_GROUP_DETAIL) {
                chatView.finishActivity();
            } else if (requestCode == REQUEST_CODE_PAID) {
                // Stores the paid order as the model's only order, marks text as paid, and then
                // routes the phone fragment by service type "1", "3" or any other before redrawing
                // all order views.
                OrderEntity order = data.getParcelableExtra("order");
                storeOrders(order);
                chatMessageFragment.adapter.setIsTextPaid(true);
                showOrderFragment(chatModel.getOrder("1"));
                if (order.getServiceType().equals("1")) {
                    showOrderFragment(chatModel.getOrder("1"));
                    chatMessageFragment.getChatMessagePresenter().sendSysText("isTextOrderPayMsg",
                            "倾听服务购买成功，请与对方预约时间！");
                } else if (order.getServiceType().equals("3")) {
                    showOrderFragment(chatModel.getOrder("3"));
                    chatMessageFragment.getChatMessagePresenter().sendSysText("isTextOrderPayMsg",
                            "视频服务购买成功，请与对方预约时间！");
                } else {
                    showOrderFragment((OrderEntity) null);
                }
                updateOrderStateView();
            } else if (requestCode == REQUEST_CODE_PINGJIA) {
                // Clearing the model's orders makes updateOrderStateView fall into the no-order
                // layout.
                chatModel.setOrders(null);
                updateOrderStateView();
                showOrderFragment((OrderEntity) null);
            } else if (requestCode == 65638) {
                // With data, a manual order ("2") goes straight to the running-service layout and
                // a listen order ("1") to the phone fragment; without data, the list refreshes and
                // the caller gets RESULT_OK only when the conversation has messages.
                if (data != null) {
                    OrderEntity order = data.getParcelableExtra("order");
                    if ("2".equals(order.getServiceType())) {
                        manualOrder = order;
                        storeOrders(manualOrder);
                        chatView.setOrderOptBoxxVisibility(View.VISIBLE);
                        chatView.setXiaDanBoxVisibility(View.GONE);
                        chatView.rgCheck(R.id.rb1);
                        hideInfoBox();

                        chatView.setShoudongLabelVisibility(View.VISIBLE);
                        chatView.setShoudongLabel(R.string.str_service_time, manualOrder.getOrderTextLongTime());
                        chatView.setShoudongBoxVisibility(View.VISIBLE);
                        chatView.setShoudong("手动结束");

                        chatMessageFragment.adapter.setIsTextPaid(true);
                        showOrderFragment((OrderEntity) null);

                    } else if ("1".equals(order.getServiceType())) {
                        listenOrder = order;
                        storeOrders(listenOrder);

                        chatMessageFragment.adapter.setIsTextPaid(true);
                        showOrderFragment(listenOrder);
                        chatMessageFragment.getChatMessagePresenter().sendSysText("isTextOrderPayMsg", "倾听服务购买成功，请与对方预约时间！");
                    }
                } else {
                    if (chatModel.getConversation().getMsgCount() > 0) {
                        chatMessageFragment.adapter.refresh();
                        activity.setResult(activity.RESULT_OK);
                    }
                }
            }
        }
    }

    /**
     * Replaces the model's orders with a one-element array holding this order, and the orders
     * field points at that same array; null clears only the local field and leaves the model as
     * is.
     */
    private void storeOrders(OrderEntity order) {
        if (order != null) {
            ArrayList<OrderEntity> arrayList = new ArrayList<OrderEntity>();
            arrayList.add(order);
            Object[] array = arrayList.toArray();
            chatModel.setOrders(new OrderEntity[array.length]);
            orders = chatModel.getOrders();
            orders[0] = (OrderEntity) array[0];
        } else {
            orders = null;
        }
    }

    /**
     * Points at the model's array after storeOrders, or is null.
     */
    private OrderEntity[] orders;

    /**
     * Resending, picture sending and URI sending are all delegated to the message fragment's
     * presenter.
     */
    private void resendMessage2() {
        chatMessageFragment.getChatMessagePresenter().resendMessage();
    }

    public void sendPicByUri(Uri selectedImage) {
        chatMessageFragment.getChatMessagePresenter().sendPicByUri(context, selectedImage);
    }

    public void sendPicture(final String filePath) {
        chatMessageFragment.getChatMessagePresenter().sendPicture(filePath);
    }

}
