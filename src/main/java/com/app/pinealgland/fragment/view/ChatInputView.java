/*
 * Contract between chat input logic and the screen that hosts the input bar. The logic pulls the
 * voice recorder, wake lock, recording container, recording hint and edit text from the view. It
 * pushes visibility changes for each button and panel, text and hint updates, dialogs, and
 * navigation to gift and group-member screens. Several getters return a widget's current
 * visibility int, so a caller can read the state before toggling it, for example when switching
 * between keyboard and press-to-speak modes.
 */
package com.app.pinealgland.fragment.view;

import android.os.PowerManager;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pinealgland.entity.UserEntity;
import com.easemob.util.VoiceRecorder;

public interface ChatInputView {
    public VoiceRecorder getVoicRecorder();

    public PowerManager.WakeLock getWakeLock();

    public View getRecordingContainer();

    public TextView getRecordingHint();

    public EditText getEditText();

    public void setViewVisibility(int visibility);

    public void setLayoutMoreVisibility(int visibility);

    public void setEmojiLayoutVisibility(int visibility);

    public void setBottomLayoutVisibility(int visibility);

    public void setBtnSetModeVoiceVisibility(int visibility);

    public void setBtnSetModeKeyboardVisibility(int visibility);

    public int getBtnModeKeyBoardVisibility();

    public void setBtnPressToSpeakVisibility(int visibility);

    public int getPressSpeakVisiable();

    public void setEditTextLayoutVisibility(int visibility);

    public void setBtnMoreVisibility(int visibility);

    public void setBtnEmojiVisibility(int visibility);

    public void setBtnSendVisibility(int visibility);

    public void setBtnContainVisibility(int visibility);

    public int getEmojiVisibility();

    public int getMoreVisibility();

    /**
     * setEditText and setEditTextHint take plain Strings; the only member here that accepts styled
     * Spannable text is appendEditContent.
     */
    public void setEditText(String text);

    public void setEditTextHint(String hint);


    public String getEditTextContent();
    public String getTitle();
    public void setLoadMoreVisibility(int visibility);

    public void setListViewLastSelection();

    public void setLiwuVisibility(int visibility);


    public void appendEditContent(Spannable spannable);


    public void showBuyTipsDialog(String title,String content,String tips);

    void hideKeyboard();

    void showChatMessageTips(String chatmessagets);

    void gotoGift(UserEntity data, String type, int position);

    void gotoGroupMemberList(String gid,String teacherId,String groupId);

    public void isShowBarBottom(int isShow);
    public void displayActivityInfoBox();
    public void hideActivityInfoBox();
}
