package com.app.pinealgland.activity.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.Conversation;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.User;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 聊天列表会话模型，用于获取最近聊天对象，并提供管理聊天对象的相关模型函数
 */
public class ConversationModel {

    private int pushType = -1;
    private int groupRequest = 0;

    public static interface TopicCallback {
        public void onSuccess(Intent intent);
        public void onFailure();
    }

    public void registerLoginListener(Context context) {
        Account.getInstance().signUp(new AccountLoginListener(this,context));
    }

    private List<EMConversation> conversations;
    private EMConversation      latestGroupConversation;
    private int                 unreadGroupCount;

    /**
     * 获取所有的会话对象
     */
    public List<EMConversation> getConversations() {
        return conversations;
    }

    /**
     * 从服务器获取话题信息
     * @param topicId
     * @param callback
     */
    public void loadTopic(String topicId, TopicCallback callback) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("topic_id", topicId);
        HttpClient.postAsync("http://api.backend.example/app/topic/viewTopicById", HttpClient.getRequestParams(params), new TopicLoadCallback(this,topicId,callback));
    }

    /**
     * 刷新会话信息
     */
    public void refreshConversations() {
        conversations = new ArrayList<>();
        conversations.clear();
        conversations.addAll(getSortedConversations());
        // The group totals are reset here and rebuilt only by buildChatSessions; after a bare
        // refresh, getUnreadCount returns 0 and getLatestGroupConversation returns null.
        unreadGroupCount = 0;
        latestGroupConversation = null;
    }

    /**
     * 通过会话对象构建聊天项
     */
    public List<Conversation> buildChatSessions() {
        // Refreshing must come first: checkSpecialAccounts and the loop below both read the
        // conversations field, which is null until the first refresh.
        refreshConversations();
        checkSpecialAccounts();
        List<Conversation> chatSessionList = new ArrayList<>();
        for (EMConversation conversation : conversations) {
            EMMessage lastMessage = conversation.getLastMessage();
            // Group conversations are not listed one by one; they only feed the latest group
            // conversation and the unread group total. Chat rooms are skipped entirely.
            if (conversation.isGroup() && conversation.getType() != EMConversation.EMConversationType.ChatRoom) {
                // 如果是群消息
                if (lastMessage != null) {
                    if (latestGroupConversation == null) {
                        latestGroupConversation = conversation;
                    } else {
                        EMMessage latestMessage = latestGroupConversation.getLastMessage();
                        // If the current latest group has no last message, it is never replaced,
                        // even by a group with a newer message.
                        if (latestMessage != null &&
                                lastMessage.getMsgTime() > latestMessage.getMsgTime()) {
                            latestGroupConversation = conversation;
                        }
                    }
                }
                // Unread messages count even for groups whose last message is null.
                unreadGroupCount += conversation.getUnreadMsgCount();
            } else if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                // 如果是一对一的聊天
                Conversation chatSession = User.makeUserToMsgEntity(User.getUserFromUid(conversation.getUserName()),
                        conversation.getUserName());
                // When no cached user name exists, the name is taken from the last message:
                // "to_name" if we sent it, "name" if we received it. This block dereferences
                // lastMessage and getUserInfo before the null check further down.
                if (chatSession.getUserInfo() == null
                        || TextUtils.isEmpty(chatSession.getUserInfo().getName())) {
                    try {
                        if (Account.getInstance().getUid().equals(lastMessage.getFrom())) {
                            chatSession.getUserInfo().setName(lastMessage.getStringAttribute("to_name"));
                        } else if (Account.getInstance().getUid().equals(lastMessage.getTo())) {
                            chatSession.getUserInfo().setName(lastMessage.getStringAttribute("name"));
                        }
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                    }
                }

                if (lastMessage != null && lastMessage.getChatType() == EMMessage.ChatType.Chat) {
                    // The "50000" account is always placed at the top. If several sessions have
                    // that uid, each newer one is inserted ahead of the previous one.
                    if ("50000".equals(chatSession.getUserInfo().getUid())) {
                        chatSessionList.add(0, chatSession);
                    } else {
                        try {
                            // A missing attribute either returns null or throws; both cases leave
                            // the remark as an empty string, never null.
                            if (lastMessage.getStringAttribute("mainUid") != null) {
                                chatSession.setRemark(lastMessage.getStringAttribute("mainUid"));
                            } else {
                                chatSession.setRemark("");
                            }
                        } catch (EaseMobException e) {
                            e.printStackTrace();
                            chatSession.setRemark("");
                        }
                        chatSessionList.add(chatSession);
                    }
                }
            }
        }
        return chatSessionList;
    }

    /**
     * 获取群聊未读消息数
     * @return
     */
    public int getUnreadCount() {
        return unreadGroupCount;
    }


    /**
     * 获取最近聊天的组
     */
    public EMConversation getLatestGroupConversation() {
        return latestGroupConversation;
    }

    /**
     * 根据现有会话中的系统账号统计类型，并通知服务器
     */
    public void checkSpecialAccounts() {
        boolean mchecked = false;
        List<String> emUserNames =new ArrayList<String>();
        for (EMConversation conversation : conversations) {
            emUserNames.add(conversation.getUserName());

            // Every user name is parsed as a long, so a non-numeric name (for example, a group id)
            // throws NumberFormatException out of buildChatSessions. A name in 60001..70000 sets
            // the flag.
            if (Long.parseLong(conversation.getUserName())>=60001&&Long.parseLong(conversation.getUserName())<=70000) {
                mchecked = true;
            }
        }

        // groupRequest is 1 when no conversation with "50000" exists, otherwise 0.
        if (!emUserNames.contains("50000")) {
            groupRequest = 1;
        }else {
            groupRequest = 0;
        }

        // pushType encodes which special accounts are present. 0 means neither "10000" nor the
        // 60001..70000 range, 1 means only the range, 2 means only "10000", and 100 means both.
        if (!emUserNames.contains("10000") && !mchecked) {
            pushType = 0;
        } else if(mchecked && !emUserNames.contains("10000")){
            pushType = 1;
        }else if(emUserNames.contains("10000") && !mchecked){
            pushType = 2;
        }else {
            pushType = 100;
        }

        // This runs on every buildChatSessions call, so each list rebuild sends one report
        // request.
        sendSysMsg();
    }

    /**
     * 将统计出的类型发送到服务器
     */
    private void sendSysMsg() {
        Map<String,String> params = new HashMap<String,String>();
        params.put("uid", Account.getInstance().getUid());
        params.put("type", pushType+"");
        params.put("groupReq", groupRequest+"");
        HttpClient.postAsync("http://api.backend.example/app/newUser/sentSysMsg", HttpClient.getRequestParams(params), new ChatLogCallback(this));
    }

    /**
     * 获取有消息的所有会话，并按最后一条消息的时间排序
     *
     * @return
     */
    public List<EMConversation> getSortedConversations() {

        Hashtable<String, EMConversation> conversationHashtable = EMChatManager
                .getInstance().getAllConversations();
        List<Pair<Long, EMConversation>> sortedConversationList = new ArrayList<>();
        // The table returned by the SDK is locked while its values are iterated, so concurrent SDK
        // updates do not change it mid-loop.
        synchronized (conversationHashtable) {
            for (EMConversation conversation : conversationHashtable.values()) {
                // Conversations with no messages are dropped, so getLastMessage below is never
                // called on an empty conversation.
                if (conversation.getAllMessages().size() != 0 ) {
                    sortedConversationList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A failed sort is only logged; the list is then returned in hash table order.
        try {
            sortByLatest(sortedConversationList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortedConversationList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 通过比较会话的时间进行排序
     * @param sortedValueList
     */
    private void sortByLatest(List<Pair<Long, EMConversation>> sortedValueList) {
        Collections.sort(sortedValueList, new ConversationTimeComparator(this));
    }

    /**
     * 从服务器获取指定用户的服务信息
     */
    public void loadService(String sid, DoneCallback callback) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("uid", Account.getInstance().getUid());
        params.put("serve_uid", sid);
        HttpClient.postAsync("http://api.backend.example/app/service/getService", HttpClient.getRequestParams(params), new InsertMessageCallback(this,callback));
    }

    /**
     * 从服务器获取话题详情
     * @param topicId
     * @param callback
     */
    public void loadTopicDetail(String topicId, TopicCallback callback) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("topic_id", topicId);
        HttpClient.postAsync("http://api.backend.example/app/topic/viewTopicById", HttpClient.getRequestParams(params), new TopicDetailCallback(this,topicId,callback));
    }

    /**
     * 获取最新通知的消息数
     */
    public int getStatsTotal(){
        int likeCount = 0;
        int commentCount = 0;
        int fansCount = 0;
        int focusCount = 0;
        // All four counters stay 0 when no uid is set. Each counter is stored under the uid
        // followed by its suffix, for example uid "12" gives "12like_count". A non-numeric stored
        // value throws NumberFormatException.
        if (!TextUtils.isEmpty(Account.getInstance().getUid())) {
            likeCount = TextUtils.isEmpty(SharePref.getInstance().getString(Account.getInstance().getUid()+"like_count")) ? 0
                    : Integer.parseInt(SharePref.getInstance().getString(Account.getInstance().getUid()+"like_count"));
            commentCount = TextUtils.isEmpty(SharePref.getInstance().getString(Account.getInstance().getUid()+"comment_count")) ? 0
                    : Integer.parseInt(SharePref.getInstance().getString(Account.getInstance().getUid()+"comment_count"));
            fansCount = TextUtils.isEmpty(SharePref.getInstance().getString(Account.getInstance().getUid()+"fans_count")) ? 0
                    : Integer.parseInt(SharePref.getInstance().getString(Account.getInstance().getUid()+"fans_count"));
            focusCount = TextUtils.isEmpty(SharePref.getInstance().getString(Account.getInstance().getUid()+"focus_count")) ? 0
                    : Integer.parseInt(SharePref.getInstance().getString(Account.getInstance().getUid()+"focus_count"));
        }
        return likeCount + commentCount + fansCount + focusCount;
    }

    public interface DoneCallback {
        public void onDone();
    }
}
