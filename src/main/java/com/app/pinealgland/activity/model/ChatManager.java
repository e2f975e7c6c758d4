/*
 * Keeps one chat session in a process-wide singleton. The constructor opens the Easemob
 * conversation for the target and preloads a page; fetchUserInfo fills the user, membership,
 * expand, memberSet and order entities through ChatDetailCallback; updateOrderStatus posts changes
 * for the stored order. Because getInstance ignores its arguments once an instance exists, reset
 * must run before a chat with another partner. updateOrderStatus needs chatOrder to be set first,
 * either by the detail response or by setChatOrder.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.ChatExpandEntity;
import com.app.pinealgland.entity.ChatMemberSetEntity;
import com.app.pinealgland.entity.ChatMembershipEntity;
import com.app.pinealgland.entity.ChatOrderEntity;
import com.app.pinealgland.entity.ChatUserEntity;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.DataUtil;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 三类数据
 * 1, 环信
 * 2, 老网络请求
 * 3, 聊天界面model
 */
public class ChatManager {
    /**
     * Number of messages pulled from the local database per page.
     */
    private int pageSize = 20;

    private static volatile ChatManager instance;

    private EMConversation conversation;
    private String targetUid;
    private String chatType;
    ChatUserEntity chatUser;
    ChatMembershipEntity membership;
    ChatMemberSetEntity memberSet;
    ChatExpandEntity expand;
    ChatOrderEntity chatOrder;

    //########## 单例模式 ##########

    public static ChatManager getInstance(String toUid, String chatType) {
        // Double-checked locking on the class; the volatile field makes the fully built instance
        // visible to other threads. Later calls return that first instance even when toUid or
        // chatType differ.
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager(toUid, chatType);
                }
            }
        }
        return instance;
    }

    /**
     * Clears the shared static field. Callers still holding the old object keep using it, while
     * the next getInstance builds a new one.
     */
    public void reset() {
        instance = null;
    }

    private ChatManager(String toUid, String chatType) {
        this.targetUid = toUid;
        this.chatType = chatType;
        initConversation();
    }

    //########## getter ##########

    public ChatUserEntity getChatUser() {
        return chatUser;
    }

    public ChatOrderEntity getChatOrder() {
        return chatOrder;
    }

    public void setChatOrder(ChatOrderEntity chatOrder) {
        this.chatOrder = chatOrder;
    }

    public ChatExpandEntity getExpand() {
        return expand;
    }

    public ChatMembershipEntity getMembership() {
        return membership;
    }

    public ChatMemberSetEntity getMemberSet() {
        return memberSet;
    }

    public EMConversation getConversation2() {
        return conversation;
    }

    //########## 方法 初始化聊天 ##########

    /**
     * 上报IM请求
     */
    public void sendIMRequest() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("sell_uid", targetUid);
        map.put("buy_uid", Account.getInstance().getUid());
        // Reports that the logged-in account opened an IM with the seller; IMRequestCallback
        // ignores both outcomes.
        HttpClient.postAsync("http://www.chatapp.example/app/newOrder/iMRequest", HttpClient.getRequestParams(map), new IMRequestCallback(this));
    }

    public String getChatType() {
        return chatType;
    }

    /**
     * 加载更多
     */
    public void loadMoreMessages() {
        // Anchors on the oldest message in memory, so each call reaches one page further back.
        // Nothing happens when the conversation holds no messages. Type "chat" uses the
        // single-chat loader and every other type uses the group loader.
        List<EMMessage> msgs = conversation.getAllMessages();
        if (msgs != null && msgs.size() > 0) {
            String msgId = msgs.get(0).getMsgId();
            if ("chat".equals(chatType)) {
                conversation.loadMoreMsgFromDB(msgId, pageSize);
            } else {
                conversation.loadMoreGroupMsgFromDB(msgId, pageSize);
            }
        }
    }

    /**
     * 加载会话
     */
    public void loadConversation(String toUid) {
        // Replaces the conversation with the one for toUid; targetUid and chatType are not
        // changed.
        conversation = EMChatManager.getInstance().getConversation(toUid, false);
    }

    /**
     * 初始化会话
     */
    private void initConversation() {
        // 将会话进行分类
        if ("group".equals(chatType)) {
            // Only "group" opens the conversation as a group; every other chatType, including
            // null, opens it as a single chat.
            conversation = EMChatManager.getInstance().getConversation(targetUid, true);
        } else {
            conversation = EMChatManager.getInstance().getConversation(targetUid, false);
        }
        // Everything is marked read as soon as the chat is opened.
        conversation.markAllMessagesAsRead();

        // 设置总多只允许一页显示的消息，如果消息总是大于显示数量，则从本地查询出更多
        List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;

        // Preloads only when memory holds less than a page. For example, 5 messages in memory out
        // of 30 in total takes this branch and asks for 19 more before the oldest one. An empty
        // conversation passes a null anchor.
        if (msgCount <= conversation.getAllMsgCount() && msgCount < pageSize) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            if ("chat".equals(chatType)) {
                conversation.loadMoreMsgFromDB(msgId, pageSize - 1);
            } else {
                conversation.loadMoreGroupMsgFromDB(msgId, pageSize - 1);
            }
        }
    }

    /**
     * 加载聊天信息
     */
    public void fetchUserInfo(final UserInfoListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("serve_uid", targetUid);
        // Sends the static ad-origin flag with this request. The flag is reset to "0" right after
        // posting, so later detail requests send "0" unless something sets it again.
        map.put("fromAD", AppApplication.fromAD);//广告相关页面分享过来的

        HttpClient.postAsync("http://www.chatapp.example/app/userZone/userChatV17", HttpClient.getRequestParams(map), new ChatDetailCallback(this, listener));

        AppApplication.fromAD = "0";// 清空此变量
    }

    public interface UserInfoListener {
        void onSuccess();
        void onError(String msg);
    }

    /**
     * 加载订单信息
     */
    public void fetchCurrentOrder(String sellUid, final OrderListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", sellUid);
        // The argument goes out as uid and the logged-in account as sell_uid; OrderCallback parses
        // the response.
        map.put("sell_uid", Account.getInstance().getUid());

        HttpClient.postAsync("http://www.chatapp.example/app/newOrder/orderCurrent", HttpClient.getRequestParams(map), new OrderCallback(this, listener));
    }

    public interface OrderListener {
        void onOrder(OrderEntity orderList);
        void onError(String msg);
    }

    /**
     * 更新订单状态
     */
    public void updateOrderStatus(String status, int duration, String isSLine, int actualNetDuration, int actualSLDuration, final ResponseHandler listener) {
        // Throws NullPointerException on the next line when no order has been stored yet.
        Map map = new HashMap<String, String>();
        map.put("orderid", chatOrder.getId());
        map.put("status", status);
        // With isSLine "1" only actualSLDuration is sent, and with any other non-null value only
        // actualNetDuration. With null, neither of these nor isSLine is sent.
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
        // For status "3" on an order of type "2", duration is replaced by DataUtil's format of the
        // current time in seconds. This overrides a value set just above: a duration of 60 is
        // first put as "60" and then replaced.
        if ("3".equals(status)) {
            if ("2".equals(chatOrder.getOrderType())) {
                map.put("duration", DataUtil.format(System.currentTimeMillis() / 1000));
            }
        }
        // The caller's handler receives the raw response; the stored chatOrder is not changed
        // here.
        HttpClient.postAsync("http://www.chatapp.example/app/orderSmart/UpdateOrder", HttpClient.getRequestParams(map), listener);
    }

}
