/*
 * Declares member-list callbacks. Refresh and append take a List of GroupMember, state and count
 * take an int, and name and tip take strings, beside keyboard and chat-state hooks.
 */
package com.app.pinealgland.activity.view;

import com.app.pinealgland.entity.GroupMember;

import java.util.List;

public interface MemberListView {

    void refreshMemberList(List<GroupMember> groupMembers);

    void showMemberTip(String msg);

    void showMemberState(int groupMembers);

    void showMemberName(String nickName);

    void showMemberCount(int groupMembers);

    void appendMemberList(List<GroupMember> memberList);

    void checkKeyboardHeight();

    void syncChatState();
}
