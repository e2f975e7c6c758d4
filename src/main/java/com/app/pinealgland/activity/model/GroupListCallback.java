/*
 * Rebuilds the static GroupModel.groups list from a group list reply. When filterWithChat is set,
 * only groups whose local chat conversation has a last message are kept. For type "1" it then
 * copies local last-message times onto the groups and sorts them newest first, before handing the
 * list to the DataCallback. Because the list is static, every holder of it sees the rebuilt
 * contents.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.ChatSessionEntity;
import com.app.pinealgland.http.ResponseHandler;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupListCallback extends ResponseHandler {
    final GroupModel model;
    final boolean filterWithChat;
    final String type;
    final DataCallback callback;

    GroupListCallback(GroupModel model, boolean filterWithChat, String type, DataCallback callback) {
        this.model = model;
        this.filterWithChat = filterWithChat;
        this.type = type;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // The list is cleared before parsing, so a reply that fails to parse leaves it empty and
        // no callback fires.
        GroupModel.groups.clear();
        try {
            JSONArray jsonArray = response.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                ChatSessionEntity session = new ChatSessionEntity();
                session.parse(jsonArray.getJSONObject(i));
                if (filterWithChat) {
                    // 不显示没有聊天记录的群
                    EMConversation conversation = EMChatManager.getInstance().getConversation(session.getGroupId());
                    if (conversation.getLastMessage() != null) {
                        GroupModel.groups.add(session);
                    }
                } else {
                    GroupModel.groups.add(session);
                }
            }
            // Only type "1" refreshes times and re-sorts; other types keep the server order.
            if ("1".equals(this.type)) {
                this.model.updateLastMessageTimes();
            }
            // The shared static list itself is passed, not a copy.
            this.callback.onSuccess(GroupModel.groups);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String msg) {
        this.callback.onError(msg);
    }
}
