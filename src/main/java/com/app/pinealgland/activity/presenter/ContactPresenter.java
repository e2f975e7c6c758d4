/*
 * Backs a group member list. It loads members through GroupModel into allItems, filters them by
 * text, manages a selection list, and deletes the selected members by sending their uids as one
 * space-separated string. ContactListCallback and ContactDeleteCallback write results back into
 * allItems, selectedItems and deletedNames.
 */
package com.app.pinealgland.activity.presenter;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.activity.model.GroupModel;
import com.app.pinealgland.activity.view.MemberListView;
import com.app.pinealgland.entity.GroupMember;

import java.util.ArrayList;
import java.util.List;

public class ContactPresenter {
    private GroupModel model;
    MemberListView view;
    /**
     * Null until the first successful load, so filterItems and selectAll need loadItems to have
     * delivered data first.
     */
    List<GroupMember> allItems;
    List<GroupMember> selectedItems = new ArrayList<>();
    /**
     * uids of members removed by delete, accumulated across deletions.
     */
    List<String> deletedNames = new ArrayList<>();

    public ContactPresenter(MemberListView view) {
        this.view = view;
        this.model = new GroupModel();
    }

    public List<GroupMember> getSelectedItems() {
        return selectedItems;
    }

    public void loadItems(String groupId, String hint) {
        model.loadMembers(groupId, hint, new ContactListCallback(this));
    }

    /**
     * Matching is a case-sensitive substring test on uid or username after trimming, e.g. " 12 "
     * matches uid "1203"; an empty query shows every member.
     */
    public void filterItems(String query) {
        query = query.trim();

        List<GroupMember> items = new ArrayList<GroupMember>();
        if(TextUtils.isEmpty(query)) {
            items.addAll(allItems);
        } else {
            for (GroupMember groupmember : allItems) {
                if(groupmember.getUid().contains(query) || groupmember.getUsername().contains(query)) {
                    items.add(groupmember);
                }
            }
        }
        view.refreshMemberList(items);
    }

    public void updateVisibility(String type) {
        if ("1".equals(type)) {
            view.syncChatState();
        } else {
            view.checkKeyboardHeight();
        }
    }

    /**
     * Types other than "@", "gift" and "group" leave the view unchanged.
     */
    public void setHintByType(String type) {
        if ("@".equals(type)) {
            view.showMemberState(View.VISIBLE);
            view.showMemberTip("选择要提醒的人");
        } else if ("gift".equals(type)) {
            view.showMemberState(View.VISIBLE);
            view.showMemberTip("选择要打赏的人");
        } else if ("group".equals(type)) {
            view.showMemberState(View.GONE);
            view.showMemberTip("群成员");
        }
    }

    public void selectAll() {
        selectedItems.clear();
        // The selection becomes a copy of allItems, and the view then shows the selection list
        // itself.
        selectedItems.addAll(allItems);
        view.refreshMemberList(selectedItems);
    }

    public void deselectAll() {
        selectedItems.clear();
        view.refreshMemberList(allItems);
    }

    public void delete(String groupId) {
        model.deleteMembers(groupId, joinNames(selectedItems), new ContactDeleteCallback(this));
    }

    /**
     * For uids "5" and "9" the loop builds " 5 9" and substring(1) drops the leading space, giving
     * "5 9"; an empty list would make substring(1) throw, so at least one member must be selected.
     */
    private String joinNames(List<GroupMember> items) {
        String result = "";
        for(GroupMember data:items) {
             result += " " + data.getUid();
        }
        return result.substring(1);
    }
}
