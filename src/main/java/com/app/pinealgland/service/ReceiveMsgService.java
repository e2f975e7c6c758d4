/*
 * Keeps a background service listening for chat SDK events and routes each one by kind. Ordinary
 * and offline messages pass through addUnreadMsg, which posts to the injected bus, rings, may open
 * the incoming-call screen and asks message lists to refresh; offline messages can also raise a
 * system notification. Command (pass-through) messages are matched by action string and become
 * broadcasts, bus posts, preference writes or account updates. onCreate must inject dependencies
 * before registering the listener, because the handlers use eventDispatcher. Handlers read and
 * write static state on AppApplication, such as isCalling, chatingUid, inviteBundle and goldNum.
 * onDestroy logs out of both SDKs and ends the process.
 */
package com.app.pinealgland.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.app.pinealgland.ActivityStack;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.CallInActivity;
import com.app.pinealgland.activity.NewChatActivity;
import com.app.pinealgland.activity.model.ConversationModel;
import com.app.pinealgland.cppphone.CCPHelper;
import com.app.pinealgland.cppphone.core.SDKCoreHelper;
import com.app.pinealgland.data.entity.MessageIMExtend;
import com.app.pinealgland.data.MessageHolders.EMMessageHolder;
import com.app.pinealgland.data.MessageHolders.MessageIMExtendHolder;
import com.app.pinealgland.data.MessageHolders.StringPair;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.im.ChatManager;
import com.app.pinealgland.im.ImManager;
import com.app.pinealgland.injection.util.MainThreadBus;
import com.app.pinealgland.model.ExpertMessage;
import com.app.pinealgland.model.Msg;
import com.app.pinealgland.ui.communicate.presenter.SystemMessagePresenter;
import com.app.pinealgland.ui.communicate.view.SystemMessageActivity;
import com.app.pinealgland.utils.AppStateUtils;
import com.app.pinealgland.utils.AudioPlayer;
import com.app.pinealgland.utils.ThreadUtils;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatDB;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat SDK calls onEvent for the registered event types. Delivery and read acknowledgements
 * are registered but reach the default branch, so they do nothing.
 */
public class ReceiveMsgService extends Service implements EMEventListener {

    /**
     * The same id is passed to startForeground here and in GrayInnerService, so both services
     * claim one notification slot.
     */
    private static final int FOREGROUND_NOTIFICATION_ID = 1001;
    /**
     * Both constants are used twice: as incoming command action names and as the key of the
     * StringPair posted on the bus for them.
     */
    public static final String ORDER_PAYED_TEXT_BUYER = "order_payed_text_buyer";
    public static final String PAY_ORDER_TIPS = "payOrderTips";
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    ConversationModel messageModel;
    /**
     * Filled by the inject call in onCreate; it stays null until then, and addUnreadMsg and
     * several command branches call post2 on it.
     */
    @Inject
    MainThreadBus eventDispatcher;


    /**
     * Stamps the time stored for an @-mention, for example a message sent at 14:05 on 7 March
     * becomes "03月07日 14:05".
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs before registerEventListener so that eventDispatcher is set before the
        // first event arrives.
        AppApplication.get(this).getApplicationComponent().inject(this);
        messageModel = new ConversationModel();
        AudioPlayer.getInstance();
        // Only these five event types reach onEvent; any other SDK event is never delivered to
        // this listener.
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventNewCMDMessage,
                        EMNotifierEvent.Event.EventDeliveryAck,
                        EMNotifierEvent.Event.EventReadAck});

        // 每5分钟执行一次定时任务
        pollTimer = new Timer();
        // A delay of 0 runs the first ReceiptCmdTask at once, then every 300000 ms, which is 5
        // minutes; onDestroy cancels the timer.
        pollTimer.schedule(new ReceiptCmdTask(this), 0, 300000);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Below API 18 the service goes foreground with a blank notification directly; otherwise
        // it first starts GrayInnerService, which uses the same notification id.
        if(Build.VERSION.SDK_INT < 18) {
            startForeground(FOREGROUND_NOTIFICATION_ID, new Notification());
        }else {
            Intent innerIntent = new Intent(this, GrayInnerService.class);
            startService(innerIntent);
            startForeground(FOREGROUND_NOTIFICATION_ID, new Notification());
        }
        // START_STICKY lets the system recreate the service after killing it, possibly with a null
        // intent, which is fine because the intent is never read here.
        return START_STICKY;
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onEvent(EMNotifierEvent event) {

        // The event data is a single EMMessage for new and command messages and a List of
        // EMMessage for offline ones, as the handlers cast it.
        switch (event.getEvent()) {
            case EventNewMessage:
                handleNewMessage(event);
                break;
            case EventOfflineMessage:
                handleOfflineMessages(event);
                break;
            case EventNewCMDMessage:
                // 透传消息
                handleCmdMessage(event);
                break;
            default:
                break;
        }
    }

    private void handleOfflineMessages(EMNotifierEvent event){
        // Each offline message always goes through addUnreadMsg first; the nested ifs skip only
        // the notification, and only for a call invite while a call is in progress.
        List<EMMessage> messages = (List<EMMessage>) event.getData();
        for(int i=0;i<messages.size();i++){
            addUnreadMsg(messages.get(i));
            if((ChatManager.getInstance().getMessageSummary(messages.get(i))).equals(Msg.SPECIAL_VIDEO_INVITE_CALL)||ChatManager.getInstance().getMessageSummary(messages.get(i)).equals(Msg.SPECIAL_WORD_INVITE_CALL))
                if(AppApplication.isCalling)
                    continue;
            // A notification is raised only when the app is in the background.
            if (!AppStateUtils.isAppInForeground(this)) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                String tickerText = ChatManager.getInstance().getMessageSummary(messages.get(i));
                // This builder, with no ticker, is the fallback. If reading the "name" attribute
                // throws below, the same read throws again when the notification is built, so that
                // message gets no notification.
                NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.push_icon);
                try {
                    mNotifyBuilder = new NotificationCompat.Builder(this).setTicker(messages.get(i).getStringAttribute("name")+": "+tickerText).setSmallIcon(R.drawable.push_icon);
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
                Intent tmPushIntent;
                // Messages whose sender id is "10000" open SystemMessageActivity, and all others
                // open NewChatActivity. Both activities get the sender id as "uid".
                if("10000".equals(messages.get(i).getFrom())){
                    tmPushIntent = new Intent(this,SystemMessageActivity.class);
                }else{
                    tmPushIntent = new Intent(this,NewChatActivity.class);
                }
                tmPushIntent.putExtra("uid",messages.get(i).getFrom());
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras, and notify id 1 replaces the shown notification. For a batch of
                // three background messages, only the last sender's notification and uid remain.
                PendingIntent tmPendingPushIntent = PendingIntent.getActivity(this, 0,tmPushIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                try {
                    assert mNotifyBuilder != null;
                    Notification notification = mNotifyBuilder.setContentIntent(tmPendingPushIntent).setContentTitle("消息中心").setDefaults(Notification.DEFAULT_SOUND).setContentText(messages.get(i).getStringAttribute("name")+": "+tickerText).build();
                    // With FLAG_AUTO_CANCEL, tapping the notification dismisses it.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(1, notification);
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void handleNewMessage(EMNotifierEvent event){
        EMMessage message = (EMMessage) event.getData();
        //@消息处理
        if((!(ChatManager.getInstance().getMessageSummary(message)).equals(Msg.SPECIAL_VIDEO_INVITE_CALL)&&!ChatManager.getInstance().getMessageSummary(message).equals(Msg.SPECIAL_WORD_INVITE_CALL))||!AppApplication.isCalling) {
            try {
                // antanUids is an underscore-separated list of uids. With "12_34", own uid "34"
                // and group "g1", the keys "@g1name", "@g1msgTime" and "@g1" (true) are saved. The
                // loop stops at the first match.
                String antanUids =message.getStringAttribute("antanUids", "");
                if (!TextUtils.isEmpty(antanUids)) {
                    String[] uids = antanUids.split("_");
                    for (String uid : uids) {
                        if (Account.getInstance().getUid().equals(uid)) {
                            // This read has no default, so a missing "name" throws and skips all
                            // three saves; the catch only prints the trace.
                            String name = message.getStringAttribute("name");
                            String groupId = message.getTo();
                            String msgTime = String.valueOf(timeFormat.format(new Date(message.getMsgTime())));
                            SharePref.getInstance().saveString("@"+ groupId + "name", name);
                            SharePref.getInstance().saveString("@" + groupId + "msgTime", msgTime);
                            SharePref.getInstance().setBoolean("@" + groupId, true);
                            break;
                        }
                    }
                }
            } catch (EaseMobException e) {
                e.printStackTrace();
            }

            // A system notification is raised only when no activity is visible and filterMessage
            // does not mute the group.
            if (!AppApplication.isActivityVisible()) {
                if(!filterMessage(message)) {
                    ImManager.getInstance().getNotifier().notifyNewMessage(message);
                }
            }
            // Runs whether or not an activity is visible, so the bus posts, ringtone and list
            // refreshes still happen.
            addUnreadMsg(message);
        }
    }

    /**
     * 过滤消息
     */
    public boolean filterMessage(EMMessage message) {
        // The result is true only for a group chat whose "<groupId>NotDisturbing" preference is
        // true; single and chatroom messages always return false.
        boolean tagName = false;
        if(message.getChatType() == EMMessage.ChatType.GroupChat){
            String groupId = message.getTo();
            tagName = SharePref.getInstance().getBoolean(groupId + "NotDisturbing");
        }
        return tagName;
    }

    /**
     * Shared by the new-message and offline paths. Steps run in order: group refresh broadcast,
     * bus post, ringtone, call-screen launch, then contact refresh or list-update events.
     */
    public void addUnreadMsg(EMMessage message) {
        String from = message.getFrom();
        if(message.getChatType() == EMMessage.ChatType.GroupChat){
            // Every group message sends a "refresh_group" broadcast before any other step.
            sendBroadcast(new Intent().setAction("refresh_group"));
        }
        // The conversation is looked up by the sender id. It is used later to remove system
        // messages and call invites.
        EMConversation conversation = EMChatManager.getInstance()
                .getConversation(from);
        // System messages are converted to MessageIMExtend and posted. Those of system type "21"
        // are deleted from both the conversation and the SDK database. Any other message is posted
        // only if it belongs to the chat in AppApplication.chatingUid: a single chat from that
        // uid, or a group chat sent to that id.
        if ("10000".equals(message.getFrom())) {
            MessageIMExtend extend = SystemMessagePresenter.convertToExtend(message);
            eventDispatcher.post2(new MessageIMExtendHolder(extend));
            if ("21".equals(extend.getExt().getInfo().getSystemType())) {
                //如果是内部消息
                conversation.removeMessage(message.getMsgId());
                EMChatDB.getInstance().deleteMessage(message.getMsgId());
            }
        } else if (AppApplication.chatingUid != null && (AppApplication.chatingUid.equals(from)&&message.getChatType() == EMMessage.ChatType.Chat||AppApplication.chatingUid.equals(message.getTo()) && message.getChatType() == EMMessage.ChatType.GroupChat)) {
            // 当前正在聊天的会话
            eventDispatcher.post2(new EMMessageHolder(message));
        }

        // Chatroom messages never ring. Others ring unless the preference "<to>NotDisturbing" is
        // true.
        if(message.getChatType() != EMMessage.ChatType.ChatRoom){
            // 未设置消息免打扰时响铃
            if(!SharePref.getInstance().getBoolean(message.getTo()+"NotDisturbing")){
                AudioPlayer.getInstance().playRingtone();
            }
        }

        // Computed once here and checked again in the invite branch below; launchCallIfInvited
        // computes its own copy.
        String type = ChatManager.getInstance().getMessageSummary(message);
        launchCallIfInvited(message);

        // Nothing below runs without a logged-in uid and a sender. A single-chat sender unknown to
        // Msg is refreshed on a background thread, and this branch does not post the list-update
        // events.
        if (!TextUtils.isEmpty(Account.getInstance().getUid()) && !TextUtils.isEmpty(from)) {
            // 本地没有该联系人时在后台处理
            if (!Msg.isExistByUid(from) && message.getChatType() == EMMessage.ChatType.Chat) {
                ThreadUtils.runOnBackground(new RefreshMessagesRunnable(this, from));

            } else {
                //电话或者视频邀请提醒
                if (type.equals(Msg.SPECIAL_WORD_INVITE_CALL) || type.equals(Msg.SPECIAL_VIDEO_INVITE_CALL)) {
                    // Invite messages are removed from the conversation after the VoIP check, so
                    // they are not kept in the chat history.
                    SDKCoreHelper.checkVoipState(this);
                    if (conversation.getMsgCount() > 0)
                        conversation.removeMessage(message.getMsgId());
                }
                // Subscribers on the default EventBus tell these events apart by their exact
                // string value.
                EventBus.getDefault().post("update_msg_list");
                EventBus.getDefault().post("update_UnRead_Msg_Label");
            }
        }
    }

    /**
     * Opens CallInActivity only for an invite whose "em_apns_ext" has "agoraCall", while no call
     * is in progress, within 25 seconds of sending, and when its "channel" differs from the stored
     * "lastCallNum".
     */
    private void launchCallIfInvited(EMMessage message) {
        String type = ChatManager.getInstance().getMessageSummary(message);
        if (type.equals(Msg.SPECIAL_WORD_INVITE_CALL) || type.equals(Msg.SPECIAL_VIDEO_INVITE_CALL)) {

            SDKCoreHelper.checkVoipState(this);
            // Age in milliseconds between the device clock and the message timestamp. An invite
            // sent 30 s ago gives 30000, which exceeds 25000, so no screen opens.
            long messageTime = System.currentTimeMillis() - message.getMsgTime();
            //判断当前是否在打拨打电话中
            try {
                // A missing attribute throws EaseMobException, and getString throws JSONException
                // for any missing key. Either one aborts the launch before startActivity.
                JSONObject callobj = message.getJSONObjectAttribute("em_apns_ext");
                if (callobj.has("agoraCall")) {
                    if (!AppApplication.isCalling && messageTime <= 25 * 1000 && !callobj.getString("channel").equals(SharePref.getInstance().getString("lastCallNum"))){
                        //发出电话邀请时间超过25秒不弹出界面
                        //弹出来电界面  CallInActivity
                        Intent intent = new Intent(this,CallInActivity.class);
                        if (callobj.has("agoraTime")){
                            // The fields are joined with "-" in this fixed order, with agoraTime
                            // last when present, so the receiver must split them the same way.
                            intent.putExtra("userName",
                                    callobj.getString("uid")
                                            +"-"+callobj.getString("pic")
                                            +"-"+callobj.getString("username")
                                            +"-"+callobj.getString("actualDuration")
                                            +"-"+callobj.getString("agoraTime"));
                            intent.putExtra("agoraKey",callobj.getString("agoraDynamicKey"));
                        }else{
                            intent.putExtra("userName",
                                    callobj.getString("uid")
                                            +"-"+callobj.getString("pic")
                                            +"-"+callobj.getString("username")
                                            +"-"+callobj.getString("actualDuration"));
                        }

                        intent.putExtra("voipAccount",callobj.getString("channel"));
                        intent.putExtra("isAgora", true);
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // a Service, not from an Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            } catch (EaseMobException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    // 消息透传
    private void handleCmdMessage(EMNotifierEvent event) {
        // The body is cast to CmdMessageBody, and its action selects one branch. Unknown actions
        // are ignored. In most branches a failure to read "info" or a key is printed and the
        // broadcast or update is skipped.
        EMMessage message = (EMMessage) event.getData();
        String action = ((CmdMessageBody)message.getBody()).action;
        // A "close" value of "1" pauses the video and "0" resumes it; any other non-empty value
        // sends nothing.
        if(action.equals("closeOneToOneVideo")){
            try {
                String closeType = message.getStringAttribute("close");
                if(!TextUtils.isEmpty(closeType)){
                    if("1".equals(closeType)){
                        sendBroadcast(new Intent("video_call_pause"));
                    }else if("0".equals(closeType)){
                        sendBroadcast(new Intent("video_call_open"));
                    }
                }
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }else if(action.equals("closeAgoraCallInView")){
            try {
                String closeType = message.getStringAttribute("close");
                if(!TextUtils.isEmpty(closeType)){
                    // The raw "close" value is passed on as the "type" extra.
                    Intent intent = new Intent("closeAgoraCallInView");
                    intent.putExtra("type", closeType);
                    sendBroadcast(intent);
                }
            } catch (EaseMobException e) {
                e.printStackTrace();
            }

        }else if(action.equals("call_to_closed")){
            // The sender's id is passed as "fromUid" so that receivers can match which call ended.
            Intent intent = new Intent("finish_call");
            intent.putExtra("fromUid",message.getFrom());
            sendBroadcast(intent);
        }else if(action.equals("from_seller_check_call_isclose")){
            // A peer asks whether the call has ended. If CCPHelper holds no call id, this device
            // replies with "call_to_closed", which the peer handles in the branch above.
            if(CCPHelper.getInstance().getCallEntity().getCallId()==null){
                ChatManager.getInstance().sendCmdMessage(message.getFrom(),"call_to_closed");
            }
        }else if(action.equals("name_audit_suc")){
            // The name is applied only when info has "Name"; the username on Account and on its
            // user entity is set, then saved before "refresh_mine" is sent.
            String realName = null;
            try {
                if(message.getJSONObjectAttribute("info").has("Name")){
                    realName = message.getJSONObjectAttribute("info").getString("Name");
                }
            } catch (JSONException | EaseMobException e) {
                e.printStackTrace();
            }
            if(null!=realName){
                Intent intent = new Intent("refresh_mine");
                Account.getInstance().setUsername(realName);
                Account.getInstance().getUser().username = realName;
                Account.getInstance().getUser().save();
                sendBroadcast(intent);
            }
        }else if(action.equals("expert_audit_suc")){
            Intent intent = new Intent("refresh_mine");
            // The account is updated and "refresh_mine" broadcast only when parseInfo yields a
            // non-null type.
            ExpertMessage msg = new ExpertMessage(message).parseInfo();
            if(null != msg.getType()){
                msg.applyToAccount();
                sendBroadcast(intent);
            }
        }else if(action.equals("order_refund_money")) {
            //订单退款 透传更新余额
            String refund_money = null;
            try {
                if (message.getJSONObjectAttribute("info").has("money")) {
                    refund_money = message.getJSONObjectAttribute("info").getString("money");
                }
            } catch (JSONException | EaseMobException e) {
                e.printStackTrace();
            }
            if(null!=refund_money){
                Intent intent = new Intent("refresh_mine");
                Account.getInstance().setMoney(refund_money);
                sendBroadcast(intent);
            }
        }else if(action.equals("push_new_index_data_refresh")) {
            // Writes "0" under "cache" and sends nothing else.
            SharePref.getInstance().saveString("cache", "0");
        }else if(action.equals("push_zone_visiters")){
            Intent intent = new Intent("refresh_mine");
            // The visitor total is stored as a string, and the refresh is sent only when info has
            // "visitor".
            String visiters = null;
            try {
                if (message.getJSONObjectAttribute("info").has("visitor")) {
                    visiters = message.getJSONObjectAttribute("info").getString("visitor");
                }
            } catch (EaseMobException | JSONException e) {
                e.printStackTrace();
            }
            if(null!=visiters){
                Account.getInstance().setVisitTotal(visiters);
                sendBroadcast(intent);
            }
        }else if(action.equals("push_chat_list_refresh")){
            sendBroadcast(new Intent("updateMsgList"));
        }else if(action.equals("RandomChat_Invitation")){
            // A user's random match picked this listener: IMCMDService offers the invitation, and
            // BaseActivity offers it again on resume while it is valid.
            try {
                // The four keys are copied into the static inviteBundle with optString, so a
                // missing key does not throw. The bundle then gets "type" and "validity", and the
                // receive time is stored in seconds.
                JSONObject info = message.getJSONObjectAttribute("info");
                for (String key : new String[]{"text", "toUid", "uniCode", "remark"}) {
                    AppApplication.inviteBundle.putString(key, info.optString(key));
                }
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
            AppApplication.inviteBundle.putString("type", action);
            AppApplication.inviteBundle.putBoolean("validity", true);
            AppApplication.getInviteTime = System.currentTimeMillis() / 1000;
            // IMCMDService receives a copy of the bundle as extras. The Intent is built with the
            // top activity from ActivityStack as its context.
            Intent cmd = new Intent(ActivityStack.getInstance().getTopActivity(), IMCMDService.class);
            cmd.putExtras(AppApplication.inviteBundle);
            startService(cmd);
        }else if(action.equals("phone_call_notice")){
            Intent cmd = new Intent(ActivityStack.getInstance().getTopActivity(), IMCMDService.class);
            cmd.putExtra("type", "phone_call_notice");
            startService(cmd);
        }else if(action.equals("user_focus_trends")){
            String focus_num = null;
            try {
                if (message.getJSONObjectAttribute("info").has("num")) {
                    focus_num = message.getJSONObjectAttribute("info").getString("num");
                }
            } catch (EaseMobException | JSONException e) {
                e.printStackTrace();
            }
            // The stored count and info.num are added and saved as a string. For example, stored
            // "3" plus num "2" saves "5". If nothing is stored yet, count stays 0 and "0" is
            // saved.
            int count = 0;
            if(!TextUtils.isEmpty(SharePref.getInstance().getString(Account.getInstance().getUid()+"focus_count"))){
                count = Integer.parseInt(SharePref.getInstance().getString(Account.getInstance().getUid()+"focus_count")) + Integer.parseInt(focus_num);
            }
            SharePref.getInstance().saveString(Account.getInstance().getUid()+"focus_count",""+count);
            EventBus.getDefault().post("update_mine_num");
        }else if(action.equals("order_live_giftNum")){
            Intent orderLiveIntent = new Intent("order_live_giftNum");
            //直播打赏
            try {
                JSONObject json = message.getJSONObjectAttribute("info");
                // Logs four fields; any one missing throws JSONException here, before the
                // broadcast.
                Log.e("info",json.getString("sellUid")+json.getString("sellUsername")+json.getString("money")+json.getString("sellMsg"));
                orderLiveIntent.putExtra("giftNum", json.getString("giftNum"));
                orderLiveIntent.putExtra("sellUid", json.getString("sellUid"));
                orderLiveIntent.putExtra("sellUsername", json.getString("sellUsername"));
                orderLiveIntent.putExtra("money", json.getString("money"));
                orderLiveIntent.putExtra("sellMsg", json.getString("sellMsg"));
                sendBroadcast(orderLiveIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }else if(action.equals("cmd_live_giftNum")){
                    // Copies six string fields from info into the broadcast; a missing field stops
                    // it.
                    Intent orderLiveIntent = new Intent("cmd_live_giftNum");
                    //直播打赏
                    try {
                        JSONObject json = message.getJSONObjectAttribute("info");
                        orderLiveIntent.putExtra("uid", json.getString("uid"));
                        orderLiveIntent.putExtra("giftType", json.getString("giftType"));
                        orderLiveIntent.putExtra("username", json.getString("username"));
                        orderLiveIntent.putExtra("gift", json.getString("gift"));
                        orderLiveIntent.putExtra("giftNum", json.getString("giftNum"));
                        orderLiveIntent.putExtra("giftContent", json.getString("giftContent"));
                        sendBroadcast(orderLiveIntent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                    }
                }else if(action.equals("order_refund_goldNum")){
                    Intent orderLiveIntent = new Intent("order_refund_goldNum");
                    try {
                        JSONObject json = message.getJSONObjectAttribute("info");
                        orderLiveIntent.putExtra("goldNum", json.getString("goldNum"));
                        // goldNum is also kept in static AppApplication.goldNum, so code that
                        // missed the broadcast can read it.
                        AppApplication.goldNum = json.getString("goldNum");
                        sendBroadcast(orderLiveIntent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                    }
        }else if(action.equals("order_live_praiseNum")){
            try {
                Intent orderLiveIntent = new Intent("order_live_praiseNum");
                JSONObject json = message.getJSONObjectAttribute("info");
                // Only praiseRate is forwarded.
                orderLiveIntent.putExtra("praiseRate", json.getString("praiseRate"));
                sendBroadcast(orderLiveIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }else if(action.equals("order_live_pause")){
            try {
                Intent orderLiveIntent = new Intent("order_live_pause");
                JSONObject json = message.getJSONObjectAttribute("info");
                // isPause is forwarded as received, as a string.
                orderLiveIntent.putExtra("isPause", json.getString("isPause"));
                sendBroadcast(orderLiveIntent);
            } catch (EaseMobException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(action.equals("order_live_finish")){
            Intent orderLiveIntent = new Intent("order_live_finish");
            try {
                // info is read twice. "isFinish" is sent under the extra name "zhibo_finish",
                // together with "duration".
                orderLiveIntent.putExtra("zhibo_finish", message.getJSONObjectAttribute("info").getString("isFinish"));
                orderLiveIntent.putExtra("duration", message.getJSONObjectAttribute("info").getString("duration"));
                sendBroadcast(orderLiveIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (EaseMobException e) {
                e.printStackTrace();
            }

        }else if(action.equals("chatroom_block_user")) {
            Intent orderLiveIntent = new Intent("chatroom_block_user");
            try {
                // The same status value is logged and then sent as "blacklist_status".
                AppLogger.error("pause--->"+message.getJSONObjectAttribute("info").getString("status"));
                orderLiveIntent.putExtra("blacklist_status", message.getJSONObjectAttribute("info").getString("status"));
                sendBroadcast(orderLiveIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }else if(action.equals("demand_cmd_comment")){
            //点播点评
            try {
                String isComment = message.getJSONObjectAttribute("info").getString("isComment");
                // The flag is saved under a key prefixed with the current uid, then subscribers
                // are told to reread it.
                SharePref.getInstance().saveString(Account.getInstance().getUid() + "isComment",isComment);
                EventBus.getDefault().post("demand_cmd_comment");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }else if(action.equals("live_cmd_pass")){
            // Sent without extras.
            Intent orderLiveIntent = new Intent("live_cmd_pass");
            sendBroadcast(orderLiveIntent);
        }else if(action.equals("video_gift_remind")){
            try {
                // The "remind" text becomes the "content" extra.
                String remind = message.getJSONObjectAttribute("info").getString("remind");
                Intent remindIntent = new Intent("video_gift_remind");
                remindIntent.putExtra("content",remind);
                sendBroadcast(remindIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }else if(action.equals(ORDER_PAYED_TEXT_BUYER)) {
            // Posted with an empty value; subscribers react to the key alone.
            eventDispatcher.post2(new StringPair(ORDER_PAYED_TEXT_BUYER,""));
        }else if(action.equals(PAY_ORDER_TIPS)){
            String messagePrompt = message.getStringAttribute("prompt_531", "");
            // An empty or absent "prompt_531" attribute falls back to the built-in notice text.
            String promptNotice = TextUtils.isEmpty(messagePrompt) ? "系统已提醒用户下单" : messagePrompt;
            eventDispatcher.post2(new StringPair(PAY_ORDER_TIPS , promptNotice));
        }else if(action.equals("SYN_SEARCH_RESPOND")){
                // Sent as "push_msg" with the integer type 4006. Every field uses optString, so
                // missing fields do not throw; info.uid is renamed "response_uid" and commentNum
                // "CommentNum".
                Intent intent = new Intent();
                intent.setAction("push_msg");
                intent.putExtra("type", 4006);
                try {
                    JSONObject object = message.getJSONObjectAttribute("info");
                    intent.putExtra("introduce", object.optString("introduce"));
                    intent.putExtra("rank", object.optString("rank"));
                    intent.putExtra("username", object.optString("username"));
                    intent.putExtra("sex", object.optString("sex"));
                    intent.putExtra("user_type", object.optString("user_type"));
                    intent.putExtra("response_uid", object.optString("uid"));
                    intent.putExtra("pic", object.optString("pic"));
                    intent.putExtra("label",object.optString("label"));
                    intent.putExtra("labelColor", object.optString("labelColor"));
                    intent.putExtra("labelCount",object.optString("labelCount"));
                    intent.putExtra("remark",object.optString("remark"));
                    intent.putExtra("isV",object.optString("isV"));
                    intent.putExtra("age",object.optString("age"));
                    intent.putExtra("callTime",object.optString("callTime"));
                    intent.putExtra("miniCharge",object.optString("miniCharge"));
                    intent.putExtra("CommentNum",object.optString("commentNum"));
                    intent.putExtra("tag",object.optString("tag"));
                    sendBroadcast(intent);
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
        }else if(action.equals("order_payed_call_seller")){
            //电话下单
            try {
                // The call, text and video order actions all post under the key
                // "order_payed_call_seller" with info.uid as the value.
                String uid = message.getJSONObjectAttribute("info").getString("uid");
                eventDispatcher.post2(new StringPair("order_payed_call_seller", uid));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }else if(action.equals("order_payed_text_seller")){
            //图文下单
            try {
                String uid = message.getJSONObjectAttribute("info").getString("uid");
                eventDispatcher.post2(new StringPair("order_payed_call_seller", uid));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }else if(action.equals("order_payed_video_seller")){
            //视频下单
            try {
                String uid = message.getJSONObjectAttribute("info").getString("uid");
                eventDispatcher.post2(new StringPair("order_payed_call_seller", uid));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }else if(action.equals("show_my_order")){
            //实时显示订单信息
            try {
                // The whole info object is posted as its JSON text.
                eventDispatcher.post2(new StringPair("show_my_order", ""+message.getJSONObjectAttribute("info")));
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created and started in onCreate, cancelled in onDestroy.
     */
    private Timer pollTimer;

    @Override
    public void onDestroy() {
        // Logs out of the chat SDK and the VoIP SDK, writes the "who" preference, closes all
        // activities and stops the timer, all before System.exit.
        super.onDestroy();
        //退出环信
        EMChatManager.getInstance().logout();
        //退出云通信
        SDKCoreHelper.logout(new VoipLogoutListener(this));

        SharePref.getInstance().saveString("who", "qinsu");
        ActivityStack.getInstance().finishAllActivities();

        // Cancelling stops later ReceiptCmdTask runs; a run already in progress is not
        // interrupted.
        pollTimer.cancel();
        // System.exit ends the whole app process, so it must stay last; nothing after it would
        // run.
        System.exit(0);
    }

    /**
     * 使用与外部服务相同的通知 id 启动前台，随即停止前台并结束自身
     */
    public static class GrayInnerService extends Service {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Goes foreground under the outer service's notification id, then stopForeground(true)
            // removes its notification and stopSelf ends this service in the same call.
            startForeground(FOREGROUND_NOTIFICATION_ID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }



}
