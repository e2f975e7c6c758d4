// Stand-in for the easemob IM SDK 2.x (not served by any registry): log-in, sending and the conversations in memory; a run or a test hands in incoming messages.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMChatRoomChangeListener;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMValueCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
    private final Map<EMEventListener, Set<EMNotifierEvent.Event>> eventListeners =
            new LinkedHashMap<EMEventListener, Set<EMNotifierEvent.Event>>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    private final List<EMChatRoomChangeListener> chatRoomListeners = new ArrayList<EMChatRoomChangeListener>();
    private final Map<String, EMChatRoom> joinedRooms = new LinkedHashMap<String, EMChatRoom>();
    private final List<EMMessage> sentMessages = new ArrayList<EMMessage>();
    private final EMChatOptions chatOptions = new EMChatOptions();
    private String currentUser;
    private String currentUserNick;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    // ---- account ----

    public void login(String userName, String password, EMCallBack callback) {
        // The password is ignored and login always succeeds; the SDK checks the credentials with
        // its server and calls onError when they fail.
        synchronized (this) {
            currentUser = userName;
        }
        later(() -> {
            List<EMConnectionListener> listeners;
            synchronized (this) {
                listeners = new ArrayList<EMConnectionListener>(connectionListeners);
            }
            if (callback != null) {
                callback.onSuccess();
            }
            for (EMConnectionListener listener : listeners) {
                listener.onConnected();
            }
        });
    }

    public synchronized void logout() {
        currentUser = null;
        currentUserNick = null;
        joinedRooms.clear();
    }

    public void logout(EMCallBack callback) {
        logout();
        if (callback != null) {
            later(callback::onSuccess);
        }
    }

    /** The logged-in user name, or null. */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized boolean updateCurrentUserNick(String nick) {
        // Always true here; the SDK uploads the nick and can fail.
        currentUserNick = nick;
        return true;
    }

    public synchronized String getCurrentUserNick() {
        return currentUserNick;
    }

    /** Logged in means connected: there is no network to lose. */
    public synchronized boolean isConnected() {
        return currentUser != null;
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public synchronized void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Nothing is shown by the stand-in, so there is no notification to clear. */
    public void activityResumed() {
    }

    // ---- conversations ----

    private static EMConversation.EMConversationType conversationType(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) {
            return EMConversation.EMConversationType.GroupChat;
        }
        if (chatType == EMMessage.ChatType.ChatRoom) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    /** The conversation with this id, made (empty, of the given type) when there is none yet. */
    public synchronized EMConversation getConversationByType(String id, EMConversation.EMConversationType type) {
        if (id == null) {
            return new EMConversation(null, type);
        }
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public EMConversation getConversation(String id) {
        return getConversationByType(id, EMConversation.EMConversationType.Chat);
    }

    public EMConversation getConversation(String id, boolean isGroup) {
        return getConversationByType(id, isGroup ? EMConversation.EMConversationType.GroupChat
                : EMConversation.EMConversationType.Chat);
    }

    /** The live table of every conversation, keyed by user name, group id or chat room id. */
    public Hashtable<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** The conversations live in memory already. */
    public void loadAllConversations() {
    }

    public synchronized boolean deleteConversation(String id) {
        return id != null && conversations.remove(id) != null;
    }

    public synchronized boolean clearConversation(String id) {
        EMConversation conversation = id == null ? null : conversations.get(id);
        if (conversation == null) {
            return false;
        }
        conversation.clear();
        return true;
    }

    synchronized void removeMessageEverywhere(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            conversation.removeMessage(msgId);
        }
    }

    // ---- messages ----

    /**
     * Sends: the message lands at once in the conversation of its recipient (a command message is
     * kept in no conversation) in progress; on a later turn its status turns SUCCESS and the callback hears success.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        synchronized (this) {
            if (message.getFrom() == null) {
                message.setFrom(currentUser);
            }
            message.direct = EMMessage.Direct.SEND;
            sentMessages.add(message);
            if (message.getTo() != null && !(message.getBody() instanceof CmdMessageBody)) {
                getConversationByType(message.getTo(), conversationType(message.getChatType())).addMessage(message);
            }
            message.status = EMMessage.Status.INPROGRESS;
        }
        later(() -> {
            // Only a missing recipient fails here; the SDK also fails a send on network or server
            // errors.
            message.status = message.getTo() == null ? EMMessage.Status.FAIL : EMMessage.Status.SUCCESS;
            if (message.status == EMMessage.Status.SUCCESS) {
                message.progress = 100;
            }
            if (callback != null) {
                if (message.status == EMMessage.Status.SUCCESS) {
                    callback.onSuccess();
                } else {
                    callback.onError(-1, "no recipient");
                }
            }
        });
    }

    /** Nothing is kept on a server, so there is nothing to fetch. */
    public void asyncFetchMessage(EMMessage message) {
    }

    /** No peer hears the read receipt; the stand-in has no server. */
    public void ackMessageRead(String from, String msgId) {
    }

    public void setMessageListened(EMMessage message) {
        message.setListened(true);
    }

    // ---- events ----

    /** Registers the listener for the given events (all events when none are given). */
    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        Set<EMNotifierEvent.Event> wanted = EnumSet.allOf(EMNotifierEvent.Event.class);
        if (events != null && events.length > 0) {
            wanted = EnumSet.copyOf(Arrays.asList(events));
        }
        eventListeners.put(listener, wanted);
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    private void fire(EMNotifierEvent.Event event, Object data) {
        List<EMEventListener> listeners = new ArrayList<EMEventListener>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
                if (entry.getValue().contains(event)) {
                    listeners.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : listeners) {
            listener.onEvent(new EMNotifierEvent(event, data));
        }
    }

    // ---- chat rooms ----

    /** Joins at once and answers the callback on a later turn. */
    public void joinChatRoom(String roomId, final EMValueCallBack<EMChatRoom> callback) {
        EMChatRoom room = null;
        if (roomId != null) {
            synchronized (this) {
                room = joinedRooms.get(roomId);
                if (room == null) {
                    // Any id gives a room here; the SDK asks its server and answers onError for a
                    // room that does not exist.
                    room = new EMChatRoom(roomId);
                    joinedRooms.put(roomId, room);
                }
            }
        }
        final EMChatRoom joined = room;
        if (callback != null) {
            later(() -> {
                if (joined != null) {
                    callback.onSuccess(joined);
                } else {
                    callback.onError(-1, "no chat room id");
                }
            });
        }
    }

    /** Runs an answer of an asynchronous call on a later turn of the main looper, as the SDK answers later. */
    static void later(Runnable answer) {
        // Answers arrive on the main thread here, while the SDK calls back on its own worker
        // threads, so a callback that touches views works here even without runOnUiThread.
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public synchronized void leaveChatRoom(String roomId) {
        joinedRooms.remove(roomId);
    }

    public synchronized void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (listener != null && !chatRoomListeners.contains(listener)) {
            chatRoomListeners.add(listener);
        }
    }

    public synchronized void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
        chatRoomListeners.remove(listener);
    }

    // ---- test hooks of the stand-in (playing the server's part) ----

    /**
     * Test hook of the stand-in: hands in a message from the server. The message (made with
     * EMMessage.createSendMessage, then setFrom, setReceipt, setChatType, addBody) turns RECEIVE.
     * A command message (CmdMessageBody) is kept nowhere and fires EventNewCMDMessage; any other
     * lands in its conversation (the sender's, or the group's or chat room's for those), counts
     * as unread and fires EventNewMessage. Listeners are called on the caller's thread.
     */
    public void receiveMessage(EMMessage message) {
        arrive(message);
        if (message.getBody() instanceof CmdMessageBody) {
            fire(EMNotifierEvent.Event.EventNewCMDMessage, message);
            return;
        }
        land(message);
        fire(EMNotifierEvent.Event.EventNewMessage, message);
    }

    /**
     * Test hook of the stand-in: hands in the messages the server kept while the user was away (made as
     * for receiveMessage, none a command); each lands as there, then one EventOfflineMessage carries the list.
     */
    public void receiveOfflineMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            arrive(message);
            land(message);
        }
        fire(EMNotifierEvent.Event.EventOfflineMessage, messages);
    }

    private void arrive(EMMessage message) {
        message.direct = EMMessage.Direct.RECEIVE;
        message.status = EMMessage.Status.SUCCESS;
        if (message.getTo() == null && message.getChatType() == EMMessage.ChatType.Chat) {
            message.setReceipt(getCurrentUser());
        }
    }

    private synchronized void land(EMMessage message) {
        String id = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
        EMConversation conversation = getConversationByType(id, conversationType(message.getChatType()));
        conversation.addMessage(message);
        conversation.addUnread();
    }

    /** Test hook of the stand-in: every message sent since the last reset, oldest first. */
    public synchronized List<EMMessage> getSentMessages() {
        return new ArrayList<EMMessage>(sentMessages);
    }

    /** Test hook of the stand-in: logs out and forgets conversations, listeners and chat rooms. */
    public synchronized void reset() {
        logout();
        conversations.clear();
        eventListeners.clear();
        connectionListeners.clear();
        chatRoomListeners.clear();
        sentMessages.clear();
    }
}
