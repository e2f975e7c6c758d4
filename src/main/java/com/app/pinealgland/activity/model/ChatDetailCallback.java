/*
 * Parses the chat-detail response into the ChatManager that sent the request. It writes that
 * manager's package-private chatUser, membership, expand, memberSet and chatOrder fields directly,
 * then notifies the listener and refreshes the locally cached User row. Each section sits in its
 * own try block, so a missing or malformed piece is only printed and the later sections are still
 * parsed.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.entity.ChatExpandEntity;
import com.app.pinealgland.entity.ChatMemberSetEntity;
import com.app.pinealgland.entity.ChatMembershipEntity;
import com.app.pinealgland.entity.ChatOrderEntity;
import com.app.pinealgland.entity.ChatUserEntity;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.model.User;

import org.json.JSONObject;

class ChatDetailCallback extends ResponseHandler {

    final ChatManager manager;
    final ChatManager.UserInfoListener listener;

    ChatDetailCallback(ChatManager manager,
            ChatManager.UserInfoListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject data) {
        // When a section's key is absent, the manager's earlier value stays in place rather than
        // being cleared.
        try {
            JSONObject object1 = data.getJSONObject("data");
            if (object1.has("user")) {
                manager.chatUser = new ChatUserEntity();
                manager.chatUser.parse(object1.getJSONObject("user"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject object1 = data.getJSONObject("data");
            if (object1.has("memberShip")) {
                manager.membership = new ChatMembershipEntity();
                manager.membership.parse(object1.getJSONObject("memberShip"));
            }
            // Copies the membership flag onto the user. If chatUser or membership is still null
            // this throws, and the catch below keeps the error inside this block.
            manager.chatUser.setIsV(manager.membership.getIsV());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject object1 = data.getJSONObject("data");
            if (object1.has("expand")) {
                manager.expand = new ChatExpandEntity();
                manager.expand.parse(object1.getJSONObject("expand"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject object1 = data.getJSONObject("data");
            if (object1.has("memberSet")) {
                manager.memberSet = new ChatMemberSetEntity();
                manager.memberSet.parse(object1.getJSONObject("memberSet"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject object1 = data.getJSONObject("data");
            if (object1.has("orderInfo")) {
                manager.chatOrder = new ChatOrderEntity();
                manager.chatOrder.parse(object1.getJSONObject("orderInfo"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // onSuccess runs even when every section failed to parse, so listeners must allow for null
        // entities.
        listener.onSuccess();

        if (manager.chatUser != null) {
            // Caches the partner's uid, name, type and isV, with an empty last argument.
            User.updateUser(manager.chatUser.getUid(), manager.chatUser.getUsername(), manager.chatUser.getType(), manager.chatUser.getIsV(), "");
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable,String name, String message) {
        // Only the server message reaches the listener; the throwable and name are not passed on.
        listener.onError(message);
    }

}
