/*
 * Drives one chat room's text messages on the EaseMob SDK for a ChatListView. Sent text and
 * incoming new or offline messages both pass through handleIncomingMessage, which keeps only
 * ChatRoom messages addressed to roomId and queues a RoomMessageTask. loadHistory refills a
 * ZhiboRoomMsgAdapter through a delayed HistoryLoadTask. Both tasks convert messages with
 * buildMessageEntity and reach the view through the package-visible view field.
 */
package com.app.pinealgland.activity.presender;

import android.os.Handler;
import android.util.Log;

import com.app.pinealgland.activity.view.ChatListView;
import com.app.pinealgland.adapter.ZhiboRoomMsgAdapter;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.ChatMessage;
import com.app.pinealgland.utils.ThreadUtils;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomPresenter {

    /**
     * what-codes for the room screen's handler: redraw the list, retry joining the room.
     */
    public static final int MSG_REFRESH_ADAPTER = 100;
    public static final int MSG_ADD_ROOM_ERROR = 101;

    private String roomId;

    ChatListView view;

    public ChatRoomPresenter(String roomid,ChatListView view) {
        this.view = view;
        this.roomId = roomid;
    }

    /**
     * Empty text is ignored. The roomId parameter shadows the field: the message goes to the room
     * named here, but its local echo reaches the view only if that room equals the field.
     */
    public void sendRoomMessage(String roomId, String data) {
            if (data.length() > 0) {
                EMConversation conversation = EMChatManager.getInstance()
                        .getConversationByType(roomId, EMConversation.EMConversationType.ChatRoom);
                EMMessage message = EMMessage
                        .createSendMessage(EMMessage.Type.TXT);
                message.setChatType(EMMessage.ChatType.ChatRoom);
                if (Account.getInstance().getUsername() != null){
                    message.setAttribute("name",Account.getInstance().getUsername());
                }else{
                    message.setAttribute("name","匿名");
                }
                TextMessageBody txtBody = new TextMessageBody(data);
                message.addBody(txtBody);
                message.setReceipt(roomId);
                conversation.addMessage(message);
                // The message is echoed to the view before sendMessage runs. sendMessage gets no
                // callback, so send results are not reported here.
                handleIncomingMessage(message);
                EMChatManager.getInstance().sendMessage(message, null);
            }
    }

    public  void onNotifierEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage: {
                handleIncomingMessage((EMMessage) event.getData());
            }
            break;
            case EventOfflineMessage: {
                handleIncomingMessage((EMMessage) event.getData());
            }

            break;
        }
    }

    public void handleIncomingMessage(EMMessage message) {
        String from = message.getFrom();
        if ((message.getChatType() != EMMessage.ChatType.ChatRoom) || (!message.getTo().equals(roomId))) {
            return;
        }
        ThreadUtils.runOnMain(new RoomMessageTask(this ,message));
    }

    /**
     * msgType starts at "1", and the systemType in the "info" JSON replaces it: "101" gives "2",
     * "102" gives "3", "103" and "106" give "4", and other values keep "1". Example:
     * {"systemType":"102","sellUid":"7"} gives type "3" and sellUid "7". The body is cast to
     * TextMessageBody, so only text messages may be passed.
     */
    public ChatMessage buildMessageEntity(EMMessage message){
        String from = message.getFrom();
        TextMessageBody txtBody = (TextMessageBody) message.getBody();
        final ChatMessage chatMessageEntity = new ChatMessage();
        chatMessageEntity.setFromUid(from);
        chatMessageEntity.setContent(txtBody.getMessage());
        chatMessageEntity.setMsgType("1");
        try {
            if (message.getStringAttribute("info")!=null){
                try {
                    JSONObject jsonObject = new JSONObject(message.getStringAttribute("info"));
                    Log.e("info", jsonObject.toString());
                    if (jsonObject.has("systemType")) {
                        String type = jsonObject.getString("systemType");
                        if (type.equals("101"))
                            chatMessageEntity.setMsgType("2");
                        else if (type.equals("102"))
                            chatMessageEntity.setMsgType("3");
                        else if (type.equals("103")) {
                            chatMessageEntity.setMsgType("4");
                        } else if (type.equals("106")) {
                            chatMessageEntity.setMsgType("4");
                        }
                    }
                    if (jsonObject.has("sellUid"))
                        chatMessageEntity.setSellUid(jsonObject.getString("sellUid"));
                    if (jsonObject.has("foreMsg"))
                        chatMessageEntity.setForeMsg(jsonObject.getString("foreMsg"));
                    if (jsonObject.has("sellMsg"))
                        chatMessageEntity.setSellMsg(jsonObject.getString("sellMsg"));
                    if (jsonObject.has("noticeMsg"))
                        chatMessageEntity.setNoticeMsg(jsonObject.getString("noticeMsg"));

                } catch (JSONException e) {
                    // Bad JSON keeps type "1" and any fields set before parsing stopped.
                    e.printStackTrace();

                }
            }

        } catch (EaseMobException e) {
            e.printStackTrace();
        }
        try {
            // The display name is the "name" attribute, or the sender id when that attribute is
            // absent or reading it throws.
            String username = message.getStringAttribute("name");
            if (username == null)
                chatMessageEntity.setName(from);
            else
                chatMessageEntity.setName(username);
        } catch (EaseMobException e) {
            chatMessageEntity.setName(from);
            e.printStackTrace();
        }

        return chatMessageEntity;
    }

    public void  loadHistory(final ZhiboRoomMsgAdapter adapter) {
        EMConversation conversation = EMChatManager.getInstance().getConversationByType(
                roomId, EMConversation.EMConversationType.ChatRoom);
        conversation.markAllMessagesAsRead();
        final List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;
        // Loads from the DB only when fewer than 20 messages are in memory and more exist in
        // total. Example: 5 in memory out of 50 stored asks for 20 older than the first message's
        // id; with none in memory, msgId stays null.
        if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            conversation.loadMoreGroupMsgFromDB(msgId, pagesize);
        }
        adapter.clear();
        // The adapter is already empty here and is refilled 2000 ms later from the msgs list
        // captured above. new Handler() needs a Looper on the calling thread.
        new Handler().postDelayed(new HistoryLoadTask(this,msgs,adapter),2000);
    }

    private static final int pagesize = 20;
}
