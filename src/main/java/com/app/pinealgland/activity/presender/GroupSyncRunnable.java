/*
 * Runs on a background thread to push a group's message-blocked state into the settings view. It
 * uses the local EaseMob group when one exists; otherwise it fetches the group from the server and
 * stores it locally first. An EaseMobException is printed and leaves the view unchanged.
 */
package com.app.pinealgland.activity.presender;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

/**
 * 群信息同步过程
 */
class GroupSyncRunnable implements Runnable {
    final GroupSettingsPresenter presenter;
    final String groupId;

    GroupSyncRunnable(GroupSettingsPresenter presenter, String groupId) {
        this.presenter = presenter;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        try {
            EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
            if (group == null) {
                group = EMGroupManager.getInstance().getGroupFromServer(groupId);
                EMGroupManager.getInstance().createOrUpdateLocalGroup(group);
            }
            presenter.view.setMsgSwitchState(group.isMsgBlocked());
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
    }
}
