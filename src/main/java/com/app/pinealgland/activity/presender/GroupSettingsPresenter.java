/*
 * Presents a chat group's settings screen from three sources: GroupModel for group details, the
 * EaseMob group manager for message blocking, and SharePref for a per-group do-not-disturb flag.
 * loadGroupInfo starts all three. Its model callback, GroupInfoLoadCallback, sets groupInfo, and
 * most other methods read groupInfo, so they must run only after that callback. Edits returned
 * from other screens arrive through the handle methods, which update both groupInfo and the view.
 */
package com.app.pinealgland.activity.presender;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.activity.model.GroupModel;
import com.app.pinealgland.activity.view.GroupInfoView;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.GroupInfoEntity;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.ThreadUtils;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群组设置Presenter
 */
public class GroupSettingsPresenter {
    /**
     * Package-private so the callbacks in this package can reach the view, the model and the
     * loaded info.
     */
    GroupInfoView view;
    GroupModel model;
    GroupInfoEntity groupInfo;

    public GroupSettingsPresenter(GroupInfoView view) {
        this.view = view;
        model = new GroupModel();
    }

    public GroupInfoEntity getGroupInfo() {
        return groupInfo;
    }

    public void loadGroupInfo(String groupId) {
        view.displayLoadingView();
        // The mute-state sync runs on a background thread and may finish before or after the group
        // info arrives.
        syncMuteState(groupId);
        loadNotDisturbing(groupId);
        model.fetchGroupInfo(groupId, new GroupInfoLoadCallback(this));
    }

    void applySchoolBeginsTime(String time) {
        // Null is turned into an empty string, which hides the start-time row.
        if (TextUtils.isEmpty(time))
            time = "";
        groupInfo.setSchoolBeginsTime(time);
        view.isShowSchoolBeginsTime(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
        view.setSchoolBeginsTime(time);
    }

    final void applyNotice(String content) {
        // The full text is stored on groupInfo; only the copy sent to the view is shortened by
        // truncateText.
        groupInfo.setNotice(content);
        content = truncateText(content);
        view.isShowNotice(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        view.setNotice(content);
    }

    final void applyIntro(String content) {
        groupInfo.setIntro(content);
        content = truncateText(content);
        view.isShowIntro(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        view.setIntro(content);
    }

    private void syncMuteState(String groupId) {
        ThreadUtils.runOnBackground(new GroupSyncRunnable(this, groupId));
    }

    public void setGroupBlocked(boolean isChecked, String groupId) {
        try {
            if (isChecked) {
                EMGroupManager.getInstance().blockGroupMessage(groupId);
            } else {
                EMGroupManager.getInstance().unblockGroupMessage(groupId);
            }
        } catch (EaseMobException e1) {
            e1.printStackTrace();
        }
    }

    public void setNotDisturbing(boolean isChecked, String groupId) {
        // The flag is stored under the group id with "NotDisturbing" appended, as in
        // "g1NotDisturbing"; loadNotDisturbing reads the same key.
        SharePref.getInstance().setBoolean(groupId + "NotDisturbing", isChecked);
    }

    private void loadNotDisturbing(String groupId) {
        boolean notdisturb = SharePref.getInstance().getBoolean(groupId + "NotDisturbing");
        view.setMsgNotDisturbingState(notdisturb);
    }

    public void openAllMembers() {
        view.toAllMemberActivity();
    }

    public void openRename() {
        if(isOwner()){
            view.toReNameActivity();
        }
    }

    public void showFreezeDialog() {
        view.showFreezeDialog();
    }

    public String truncateText(String data) {
        // Text of 60 or more characters keeps its first 59 and gets "..." added, so a 60-character
        // text becomes 62 characters. Shorter text and null are returned unchanged.
        if (!TextUtils.isEmpty(data) && data.length() >= 60) {
            data = data.substring(0, 59) + "...";
        }
        return data;
    }

    public void openSchoolBeginsTime() {
        String beginsTime = groupInfo.getSchoolBeginsTime();
        // Only the owner can open the start-time screen, so the view always receives true as the
        // owner flag here.
        if (isOwner())
            view.toSchoolBeginsTimeActivity(isOwner(), beginsTime, groupInfo.getGroupId());
    }

    public void openIntro() {
        String content = groupInfo.getIntro();
        // Non-owners can open the intro only when it has content; owners can open it even when it
        // is empty.
        if (!TextUtils.isEmpty(content) || isOwner())
            view.toIntroActivity(isOwner(), content, groupInfo.getGroupId());
    }

    public void openNotice() {
        String notice = groupInfo.getNotice();
        if (!TextUtils.isEmpty(notice) || isOwner())
            view.toNoticeActivity(isOwner(), notice, groupInfo.getGroupId());
    }

    public void openInform() {
        view.toInformActivity(Account.getInstance().getUid(), groupInfo.getGroupId());
    }

    public boolean isOwner() {
        // Owner only when the flag equals "1"; any other value, including null, counts as not
        // owner.
        return "1".equals(groupInfo.getOwnerFlag());
    }

    public void blockGroup(String groupId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", Account.getInstance().getUid());
        map.put("groupNo", groupId);
        // Both success and error are handled by GroupBlockCallback.
        HttpClient.postAsync("http://www.app.example/app/chatGroup/block", HttpClient.getRequestParams(map),
                new GroupBlockCallback(this));
    }

    public void handleGroupName(Intent intent) {
        String name = intent.getStringExtra("name");
        // Only the view is updated; groupInfo keeps the previous name.
        view.setGroupName(name);
    }

    public void handleIntro(Intent intent) {
        String intro = intent.getStringExtra("intro");
        applyIntro(intro);
    }

    public void handleNotice(Intent intent) {
        String notice = intent.getStringExtra("notice");
        applyNotice(notice);
    }

    public void handleSchoolBeginsTime(Intent intent) {
        String beginsTime = intent.getStringExtra("schoolBeginsTime");
        applySchoolBeginsTime(beginsTime);
    }

    public List<UserEntity> getMembers() {
        return groupInfo.getMembers();
    }

    public String getOwnerFlag() {
        return groupInfo.getOwnerFlag();
    }
}
