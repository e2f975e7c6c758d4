/*
 * Contract between message-screen logic and its view. It covers setters for the input text and
 * hint, each bottom-bar widget's visibility, and the prompt title, content and time. It also
 * carries voice recording feedback such as volume level and recording-or-cancel state, and
 * navigation to orders, group members, a tour, and Intents started for a result. A tips key string
 * and five int constants are shared by both sides.
 */
package com.app.pinealgland.fragment.view;

import android.content.Intent;

public interface INewMessageView {
    public final static String PAY_ORDER_TIPS = "payOrderTips";

    /**
     * The five int constants all differ, so any two of them passed to startForResult stay
     * distinguishable.
     */
    public final static int START_PHOTO = 11;
    public final static int START_CAMERA = 12;
    public final static int GROUP_GIFT = 13;
    public final static int GROUP_AIT = 14;
    public final static int GIFT_BACK = 15;

    void setInputContent(String content);

    void refreshSelectLast();

    void downRefresh();

    void keyboardIsShow(boolean isShow);

    void gotoShowOrder(Intent intent);


    void gotoGroupMemberList(String gid, String teacherId, String groupId);

    void setBtnVoiceVisibility(int visibility);

    void setGiftBtnVisibility(int visibility);

    void gotoPlayTour(String type);

    void setPromptContent(String content);

    void setPromptTitle(String title);

    void setPromptTime(String time);

    void setKeyboardVisibility(int visibility);

    void setEmojiVisibility(int visibility);

    void setVoiceVisibility(int visibility);

    void setEtContent(String content);

    void setTvSendVisibility(int visibility);

    void setIvMoreVisibility(int visibility);

    void setMoreVisibility(int visibility);

    void setEtContentHint(String hint);

    void setEtContentVisibility(int visibility);

    void setGroupPromptVisibility(int visibility);

    void setRecordPromptVisibility(int visibility);

    void setVolumeImage(int volumeLevel);

    void setRecordingOrCancle(boolean isRecording);

    void setBottomBarVisibility(int visibility);

    void startForResult(Intent intent, int resultCode);
}
