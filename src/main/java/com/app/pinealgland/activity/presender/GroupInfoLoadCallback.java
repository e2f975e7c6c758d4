/*
 * Applies loaded group details to GroupSettingsPresenter once its model reports success. It stores
 * the model's group info on the presenter, then fills the view with members, name, number and the
 * owner-dependent and optional sections. On error it only hides the loading view and shows the
 * message.
 */
package com.app.pinealgland.activity.presender;

import android.view.View;

import com.app.pinealgland.activity.ResultCallbacks.GroupInfoListener;
import com.app.pinealgland.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群信息加载回调
 */
class GroupInfoLoadCallback implements GroupInfoListener {
    final GroupSettingsPresenter presenter;

    GroupInfoLoadCallback(GroupSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        // The json argument is not read; the data comes from the model instead. Later calls such
        // as isOwner and getMembers depend on groupInfo being set here first.
        presenter.groupInfo = presenter.model.getGroupInfo();
        presenter.view.hideLoadingView();
        //设置冻结按钮状态
        presenter.view.setBtnFreezestate(!"1".equals(presenter.groupInfo.getFreezeState()));
        //最多显示12个群成员
        if (presenter.getMembers().size() > 12) {
            // With more than 12 members only the first 12 are shown: 20 members yield indices 0 to
            // 11.
            List<UserEntity> members = new ArrayList<>();
            for (int i = 0; i < 12; i++)
                members.add(presenter.getMembers().get(i));
            presenter.view.refreshGroupInfoList(members);
        } else {
            presenter.view.refreshGroupInfoList(presenter.getMembers());
        }
        //设置群名称，群号
        presenter.view.setGroupName(presenter.groupInfo.getGroupName());
        presenter.view.setGroupNum(presenter.groupInfo.getGroupNum());
        //设置重命名箭头
        presenter.view.setRenameGroupArrowVisiable(!presenter.isOwner() ? View.INVISIBLE : View.VISIBLE);
        //设置首次开课时间
        presenter.applySchoolBeginsTime(presenter.groupInfo.getSchoolBeginsTime());
        //设置介绍
        presenter.applyIntro(presenter.groupInfo.getIntro());
        //设置公告
        presenter.applyNotice(presenter.groupInfo.getNotice());
    }

    @Override
    public void onError(String msg) {
        presenter.view.hideLoadingView();
        presenter.view.showTips(msg);
    }
}
