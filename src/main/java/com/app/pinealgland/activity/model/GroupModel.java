/*
 * Issues the group-chat server requests and hands each reply to a matching ResponseHandler
 * subclass that updates this model or reports to the caller. Group info lands on the instance
 * field groupInfo. The group list lands in the static groups list, which GroupListCallback refills
 * and updateLastMessageTimes re-sorts using local EMChatManager conversations. All calls are
 * asynchronous, so the getters return whatever the last completed reply left.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.activity.ResultCallbacks;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.ChatSessionEntity;
import com.app.pinealgland.entity.GroupInfoEntity;
import com.app.pinealgland.entity.GroupMember;
import com.app.pinealgland.http.HttpClient;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupModel {

    /**
     * Set by GroupInfoCallback after fetchGroupInfo completes; null before the first successful
     * reply.
     */
    GroupInfoEntity groupInfo;

    /**
     * Static, so it is shared by all instances: GroupListCallback clears and refills it, and
     * sortGroups reorders it in place.
     */
    static List<ChatSessionEntity> groups = new ArrayList<>();

    /**
     * Returns the live shared list, which a later loadGroups reply clears and refills.
     */
    public static List<ChatSessionEntity> getGroups() {
        return groups;
    }

    public GroupInfoEntity getGroupInfo() {
        return groupInfo;
    }

    /**
     * Unlike the other requests, uid comes from the caller rather than from Account.
     */
    public void applyToGroup(String uid, String groupNo, String type, ResultCallbacks.ApplyCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("groupNo", groupNo);
        // type is sent only when it equals "1"; any other value, null included, omits it.
        if ("1".equals(type)) {
            params.put("type", "1");
        }
        HttpClient.postAsync("http://www.server.example/app/chatGroup/apply",
                HttpClient.getRequestParams(params), new GroupApplyCallback(this,callback));
    }

    public void fetchGroupInfo(String groupNo, final ResultCallbacks.GroupInfoListener listener) {

        Map<String, String> params = new HashMap<>();
        params.put("groupNo", groupNo);
        params.put("uid", Account.getInstance().getUid());
        HttpClient.postAsync("http://www.server.example/app/chatGroup/groupInfo",
                HttpClient.getRequestParams(params),
                new GroupInfoCallback(this,listener));
    }

    /**
     * groupType "1" or "2" is sent to the server; any other value, null included, is omitted. Only
     * "1" makes GroupListCallback re-sort by local times.
     */
    public void loadGroups(final DataCallback<List<ChatSessionEntity>> callback, String groupType, boolean filterWithChat) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        if ("1".equals(groupType) || "2".equals(groupType)) {
            params.put("type", groupType);
        }
        HttpClient.postAsync("http://www.server.example/app/chatGroup/my",
                HttpClient.getRequestParams(params),
                new GroupListCallback(this, filterWithChat, groupType, callback));
    }

    /**
     * 用本地会话的最后消息时间更新群的最后信息时间，然后按时间排序
     */
    public void updateLastMessageTimes() {
        // Checks every conversation against every group. A group matches only a group-chat
        // conversation whose user name equals its group id.
        Map<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
        for (EMConversation conversation : conversations.values()) {
            for (ChatSessionEntity group : groups) {
                if (group.getGroupId().equals(conversation.getUserName())
                        && conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                    // Groups with no matching conversation, or no last message, keep the time
                    // parsed from the server.
                    if (conversation.getLastMessage() != null) {
                        group.setLastMsgTime(conversation.getLastMessage().getMsgTime());
                    }
                }
            }
        }
        // Sorts the static list in place, newest first, through GroupComparator.
        this.sortGroups(groups);
    }

    private void sortGroups(List<ChatSessionEntity> groups) {
        Collections.sort(groups, new GroupComparator(this));
    }

    /**
     * type is not sent to the server; GroupMemberListCallback uses it only to filter the reply
     * locally.
     */
    public void loadMembers(String groupNo, String type, DataCallback<List<GroupMember>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupNo", groupNo);
        HttpClient.postAsync("http://www.server.example/app/chatGroup/memberList",
                HttpClient.getRequestParams(params),
                new GroupMemberListCallback(this,type,callback));
    }

    public void deleteMembers(String groupNo, String memberUids, ResultCallbacks.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupNo", groupNo);
        // memberUids is forwarded unchanged as a single parameter.
        params.put("memberUids", memberUids);
        params.put("uid", Account.getInstance().getUid());
        HttpClient.postAsync("http://www.server.example/app/chatGroup/deleteMember",
                HttpClient.getRequestParams(params),
                new DeleteMemberCallback(this,callback));
    }

    /**
     * Acts for the current Account uid; the reply msg goes to QuitGroupCallback.
     */
    public void quitGroup(String groupNo, ResultCallbacks.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupNo", groupNo);
        params.put("uid", Account.getInstance().getUid());
        HttpClient.postAsync("http://www.server.example/app/chatGroup/quitGroup",
                HttpClient.getRequestParams(params),
                new QuitGroupCallback(this,callback));
    }

    /**
     * groupName is sent as given, with the current Account uid as the requester.
     */
    public void editGroupName(String groupNo, String groupName, ResultCallbacks.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupNo", groupNo);
        params.put("groupName", groupName);
        params.put("uid", Account.getInstance().getUid());
        HttpClient.postAsync("http://www.server.example/app/chatGroup/editName",
                HttpClient.getRequestParams(params),
                new EditGroupNameCallback(this,callback));
    }
}
