/*
 * Holds the chat-screen state for one partner in a lazily created singleton: the partner's
 * identity and entity, comment, orders, follow and blacklist flags, online sub-account and the
 * Easemob conversation. Request methods post to the server and hand results to callback classes,
 * which report through the nested listener interfaces. initConversation must run before
 * getConversation returns a conversation, and handleSubUsers must run before sendMsgToOnlineUser
 * has a non-null target. resetChatModel is required before opening a different partner, because
 * getInstance keeps returning the first instance.
 */
package com.app.pinealgland.activity.model;

import android.text.TextUtils;

import com.app.pinealgland.adapter.NewMessageAdapter;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.fragment.ChatMessageFragment;
import com.app.pinealgland.fragment.ChatPhoneFragment;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.Msg;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.DataUtil;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat model: loads the data needed by the chat screen and reports back
 * to the caller through callbacks.
 */
public class ChatModel implements ChatParams {
    /**
     * Partner uids for which handleSubUsers skips sub-account parsing, leaving onlineUid
     * unchanged.
     */
    public static final String CHAT_SYSTEM_NOTICE = "10000";
    public static final String CHAT_CONSUME_SERVICE = "80000";
    /**
     * Static and unsynchronized. Both getInstance overloads create the instance on the first call
     * and then return it unchanged, whatever arguments they receive.
     */
    private static ChatModel instance;
    private final int pageSize = 20;
    private ChatPhoneFragment chatPhoneFragment;
    private ChatMessageFragment chatMessageFragment;
    String aidUid;// 助理的uid
    private String sessionTag;
    UserEntity user;
    CommentEntity comment;
    OrderEntity[] orders;
    String pendingStatus;
    String sid;
    String commendMsg;
    String dtMsg;
    /**
     * initConversation compares this with 1 to pick the single-chat loader; any other value uses
     * the group loader.
     */
    private int chatType = 0;
    private EMConversation conversation;
    String type;
    private boolean focus;
    private String blackType;
    String toUid;
    private String onlineUid;
    String isVideoVersion;
    String isMonitor;
    private String isV;
    boolean canUseAgora;//是否允许使用安哥拉视频
    private String fromAD;// 是否是从广告页面跳转来的。

    /**
     * Value returned by getMonitorLimit until something assigns another.
     */
    String monitorLimit = "3";

    /**
     * 获取单例
     */
    public static ChatModel getInstance(String toUid, int chatType, String fromAD) {
        if (instance == null) {
            instance = new ChatModel(toUid, chatType, fromAD);
        }
        return instance;
    }

    public static ChatModel getInstance(String toUid, int chatType) {
        if (instance == null) {
            instance = new ChatModel(toUid, chatType, null);
        }
        return instance;
    }

    public static void resetChatModel() {
        instance = null;
    }

    /**
     * user and comment start as empty entities rather than null, so the getters have an object to
     * return before any response arrives.
     */
    public ChatModel(String toUid, int chatType, String fromAD) {
        this.toUid = toUid;
        this.chatType = chatType;
        this.fromAD = fromAD;
        user = new UserEntity();
        comment = new CommentEntity();
    }


    public boolean isCanUseAgora() {
        return canUseAgora;
    }

    public String getIsVideoVersion() {
        return isVideoVersion;
    }

    public void setIsVideoVersion(String isVideoVersion) {
        this.isVideoVersion = isVideoVersion;
    }

    public String getAidUid() {
        return aidUid;
    }

    public String getIsMonitor() {
        return isMonitor;
    }

    public String getMonitorLimit() {
        return monitorLimit;
    }

    @Override
    public void setToUid(String uid) {
        toUid = uid;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public String getBlackType() {
        return blackType;
    }

    public void setBlackType(String blackType) {
        this.blackType = blackType;
    }

    public boolean isFocus() {
        return focus;
    }

    @Override
    public void setIsV(String data) {
        isV = data;
    }

    public String getOnlineUid() {
        return onlineUid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public OrderEntity[] getOrders() {
        return orders;
    }

    public void setOrders(OrderEntity[] orders) {
        this.orders = orders;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public CommentEntity getComment() {
        return comment;
    }

    public ChatPhoneFragment getChatPhoneFragment() {
        return chatPhoneFragment;
    }

    public void setChatPhoneFragment(ChatPhoneFragment chatPhoneFragment) {
        this.chatPhoneFragment = chatPhoneFragment;
    }

    public ChatMessageFragment getChatMessageFragment() {
        return chatMessageFragment;
    }

    public void setChatMessageFragment(ChatMessageFragment chatMessageFragment) {
        this.chatMessageFragment = chatMessageFragment;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }


    public EMConversation getConversation() {
        return conversation;
    }

    public String getDTMsg() {
        return dtMsg;
    }

    public String getCommendMsg() {
        return commendMsg;
    }

    public interface ChatInfoListener {
        void onStart();

        void onFinish();

        void onSuccess();

        void onError();
    }

    /**
     * 加载聊天信息
     */
    public void getChatInfo(final ChatInfoListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("serve_uid", toUid);
        map.put("uid", Account.getInstance().getUid());
        // A null or empty fromAD is sent as "0".
        map.put("fromAD", resolveFromAD());

        // onStart is called synchronously before posting; the listener is then handed to
        // ChatInfoCallback.
        listener.onStart();
        HttpClient.postAsync("http://www.chatapp.example/app/userZone/userChatV17", HttpClient.getRequestParams(map), new ChatInfoCallback(this, listener));
    }

    private String resolveFromAD() {
        return TextUtils.isEmpty(fromAD) ? "0" : fromAD;
    }


    /**
     * 上报IM请求
     */
    public void postIMListener() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("sell_uid", toUid);
        map.put("buy_uid", Account.getInstance().getUid());
        // sid is still null here if setSid has not been called.
        map.put("sid", sid);
        HttpClient.postAsync("http://www.chatapp.example/app/newOrder/iMRequest", HttpClient.getRequestParams(map), new ChatVoidCallback(this));
    }

    /**
     * 解析子账号信息，获取在线子账号
     */
    void handleSubUsers(JSONObject object) {
        // These checks read the field user, not the loop variable of the same name declared below.
        if (CHAT_SYSTEM_NOTICE.equals(user.getUid()) || CHAT_CONSUME_SERVICE.equals(user.getUid())) {
        } else {
            try {
                // subCount "0" makes the partner itself the online target. Otherwise each sublist
                // entry with status "1" overwrites onlineUid, so the last online entry wins. If no
                // entry is online, onlineUid keeps its earlier value.
                if (!object.getString("subCount").equals("0")) {
                    JSONArray array = object.getJSONArray("sublist");
                    for (int i = 0; i < array.length(); i++) {
                        UserEntity user = new UserEntity();
                        user.parse(array.getJSONObject(i));

                        if (user.getStatus().equals("1"))
                            onlineUid = user.getUid();
                    }
                } else {
                    onlineUid = toUid;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在本地存储消息列表
     */
    public void refreshLocalMsgList() {
        // 在本地存储消息列表
        if (!Msg.isExistByUid(toUid)) {
            // Creates the conversation-list row only once per partner. The user cache entry is
            // inserted first so that the lookup two lines down finds it for userInfo.
            Msg messgae = new Msg();
            messgae.uid = Account.getInstance().getUid();
            messgae.toUid = toUid;
            messgae.isShow = "1";
            User.insertUser(user.getUid(), user.getUsername(), user.getType(), user.getIsV(), getSid());
            messgae.userInfo = User.getUserFromUid(user.getUid());
            messgae.save();
        }

        // A row hidden with isShow "0" is made visible again whenever this runs.
        if ("0".equals(Msg.getMsgIsShow(toUid))) {
            Msg msg = Msg.getMsgFromUid(toUid);
            msg.isShow = "1";
            msg.save();
        }
    }


    public interface BlackStatusListener {
        void onResult(boolean isShow);
    }

    /**
     * 加载黑名单状态
     */
    public void getLaheiStatus(final BlackStatusListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", toUid);
        map.put("loginUid", Account.getInstance().getUid());

        // The blacklist status comes back through ChatStatusCallback, which receives the listener.
        HttpClient.postAsync("http://www.chatapp.example/app/blackList/GetStatus", HttpClient.getRequestParams(map), new ChatStatusCallback(this, listener));
    }

    /**
     * 动态更改聊天对象状态
     */
    public void queryChatStatus(String uid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("serve_uid", uid);
        map.put("uid", Account.getInstance().getUid());
        HttpClient.postAsync("http://www.chatapp.example/app/service/updateStatus", HttpClient.getRequestParams(map), new ChatDummyCallback(this));
    }


    private void setupConversation(int isMonitorState) {
        loadConversation(toUid);
    }

    private void loadConversation(String toUid) {
        // Sets the static conversation shared by NewMessageAdapter as well as this model's own
        // field, both for toUid.
        NewMessageAdapter.conversation = EMChatManager.getInstance().getConversation(toUid);
        conversation = EMChatManager.getInstance().getConversation(toUid, false);
    }

    /**
     * 初始化会话，是否要读取更早的消息
     */
    public void initConversation(int isMonitorState) {
        // Opens the conversation for the current toUid; it must exist before the read-marking and
        // preloading below.
        setupConversation(isMonitorState);
        // 把此会话的未读数置为0
        conversation.markAllMessagesAsRead();

        // 如果是管控发送的消息则将管控的数量置为0
        if (this.aidUid != null) {
            EMChatManager.getInstance().getConversation(toUid, false).markAllMessagesAsRead();
        }

        // 设置总多只允许一页显示的消息，如果消息总是大于显示数量，则从本地查询出更多
        List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;

        // Preloads only while memory holds less than a page. For example, 3 messages in memory out
        // of 50 anchors on the oldest one and asks for 20 more. An empty conversation passes a
        // null anchor.
        if (msgCount <= conversation.getAllMsgCount() && msgCount < pageSize) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            if (chatType == 1) {
                conversation.loadMoreMsgFromDB(msgId, pageSize);
            } else {
                conversation.loadMoreGroupMsgFromDB(msgId, pageSize);
            }
        }
    }

    /**
     * 设置黑名单状态
     */
    final void updateBlackType(String blackType) {
        this.blackType = blackType;
    }

    /**
     * 是否设置为关注状态
     */

    private void updateFocus(String isFollow) {
        // Only "1" counts as followed; null or any other value clears the flag.
        focus = "1".equals(isFollow);
    }

    public interface UpdateOrderListener {
        void onOrderUpdated(OrderEntity order);

        void onStatusChanged(String newStatus);

        void onError(String err);
    }

    /**
     * 更新订单状态
     */
    public void updateOrderStatus(OrderEntity order, String status, int duration, String isSLine, int actualNetDuration, int actualSLDuration, final UpdateOrderListener listener) {
        // Builds the same fields as ChatManager.updateOrderStatus, but for the order passed in
        // rather than a stored one.
        Map map = new HashMap<String, String>();
        map.put("orderid", order.getId());
        map.put("status", status);
        if (isSLine != null) {
            map.put("isSLine", isSLine);
            if (isSLine.equals("1")) {
                map.put("actualSLDuration", "" + actualSLDuration);
            } else {
                map.put("actualNetDuration", "" + actualNetDuration);
            }
        }
        if (duration > 0) {
            map.put("duration", String.valueOf(duration));
        }
        // Status "3" on an order of type "2" replaces duration with DataUtil's format of the
        // current time in seconds, overriding any positive duration put above.
        if ("3".equals(status)) {
            if ("2".equals(order.getOrderType())) {
                map.put("duration", DataUtil.format(System.currentTimeMillis() / 1000));
            }
        }
        // The listener's results arrive through OrderStatusCallback, which gets the same order,
        // status and duration.
        HttpClient.postAsync("http://www.chatapp.example/app/orderSmart/UpdateOrder", HttpClient.getRequestParams(map), new OrderStatusCallback(this, order, status, duration, listener));
    }


    /**
     * 加入关注
     */
    public void focusUser() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", Account.getInstance().getUid());
        map.put("fuid", toUid);
        HttpClient.postAsync("http://www.chatapp.example/app/follow/add", HttpClient.getRequestParams(map), new FocusIncrementCallback(this));
    }

    /**
     * 取消关注
     */
    public void deleteFocus() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", Account.getInstance().getUid());
        map.put("fuid", toUid);

        HttpClient.postAsync("http://www.chatapp.example/app/follow/del", HttpClient.getRequestParams(map), new FocusDecrementCallback(this));
    }

    /**
     * 通知子账号
     */
    public void sendMsgToOnlineUser() {
        // Reads the stored time as milliseconds under the key own uid + "_notification_" + toUid.
        // A missing value counts as 0, so the first call sends. A non-numeric value throws
        // NumberFormatException.
        long notificationTimeToSubAccount = TextUtils.isEmpty(SharePref.getInstance().getString(Account.getInstance().getUid() + "_notification_" + toUid)) ? 0 : Long.parseLong(SharePref.getInstance().getString(Account.getInstance().getUid() + "_notification_" + toUid));
        // 十分钟给子账号发一次离线通知
        if (System.currentTimeMillis() / 1000 - notificationTimeToSubAccount / 1000 >= 600) {
            // Reached only when at least 600 seconds have passed. A stored 1,000,000 ms is 1000 s,
            // so a current 1,600,000 ms (1600 s) sends and 1,599,000 ms (1599 s) does not. This
            // method does not write the timestamp back.
            Map<String, String> map = new HashMap<String, String>();
            map.put("toSubUid", toUid);
            // onlineUid is set by handleSubUsers and stays null if that has not run.
            map.put("to", onlineUid);
            map.put("from", Account.getInstance().getUid());
            HttpClient.postAsync("http://www.chatapp.example/app/notice/OfflineNoticeNew", HttpClient.getRequestParams(map), new NotificationCallback(this));
        }
    }

    /**
     * 得到当前订单
     */
    public OrderEntity getOrder(String type) {
        //目前是把最后一次的订单当成最新的订单
        if (null == this.orders || this.orders.length == 0)
            return null;
        // Only the last array element is examined; earlier orders are not searched even if their
        // type matches.
        OrderEntity order = this.orders[this.orders.length - 1];
        // Returns null when that last entry is null or its serviceType differs; a null serviceType
        // throws here.
        if (order != null && order.getServiceType().equals(type)) {
            return order;
        }

        return null;
    }

}
