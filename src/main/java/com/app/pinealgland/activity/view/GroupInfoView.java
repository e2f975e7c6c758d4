/*
 * Declares the group info panel contract. Setters fill the name, member count, notice, intro and
 * start-time strings and set the freeze, do-not-disturb and receive-message switches. The
 * to...Activity methods open the editors, and each takes an isManager flag, the current value and
 * a type string. displayLoadingView and hideLoadingView bracket loading, and showTips and
 * onQuitFinish report outcomes.
 */
package com.app.pinealgland.activity.view;

import com.app.pinealgland.entity.UserEntity;

import java.util.List;

/**
 * Group info panel contract.
 */
public interface GroupInfoView {
    void setBtnFreezestate(boolean freezechat);

    void hideLoadingView();

    void refreshGroupInfoList(List<UserEntity> list);

    void toAllMemberActivity();

    void setGroupNum(String num);

    /**
     * Pairs with hideLoadingView, the only declared way to clear the loading view again.
     */
    void displayLoadingView();

    void onQuitFinish(String type);

    void setNotice(String notice);

    void setSchoolBeginsTime(String confirList);

    void setIntro(String sign);

    void setGroupName(String nickName);

    void toReNameActivity();

    void toNoticeActivity(boolean isManager, String notice, String type);

    void toSchoolBeginsTimeActivity(boolean isManager, String confirList, String type);

    /**
     * Follows the same argument pattern as the notice and start-time editors: an isManager flag,
     * the current text, then a type string.
     */
    void toIntroActivity(boolean isManager, String sign, String type);

    void showFreezeDialog();

    void setMsgNotDisturbingState(boolean pushMsg);

    void setTitle(String title);

    void toInformActivity(String key, String account);

    void setMsgSwitchState(boolean recMsg);

    void setRenameGroupArrowVisiable(int visibility);

    /**
     * Despite the isShow names, this and the two methods below take an int visibility, not a
     * boolean.
     */
    void isShowNotice(int visibility);

    void isShowIntro(int visibility);

    void isShowSchoolBeginsTime(int visibility);

    void showTips(String msgSuccess);
}
