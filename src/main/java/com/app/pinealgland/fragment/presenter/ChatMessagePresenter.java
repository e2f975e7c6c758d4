/*
 * Drives one chat screen, sitting between a ChatInputView, a NewMessageAdapter and the ChatModel
 * that owns the conversation, peer user and orders. Text, image and voice sends follow the same
 * route: count the send, pass checkGuideBuyLimit, build an EMMessage and choose who receives it,
 * run checkMonitor, add the message to the conversation and refresh the adapter. Local-only
 * notices are built by addMsgLocal and sendSysText, and incoming notifier events arrive through
 * handleEMMessage. Input-bar taps only switch view visibility, often behind checkGiftRequired.
 * setAdapter must be called before scroll, any send or any local message, because each of these
 * calls the adapter; state is shared through the static uid, SharePref keys and static
 * ChatActivity fields.
 */
package com.app.pinealgland.fragment.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.ChatActivity;
import com.app.pinealgland.activity.model.ChatModel;
import com.app.pinealgland.adapter.NewMessageAdapter;
import com.app.pinealgland.cppphone.CCPHelper;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.GroupMember;
import com.app.pinealgland.fragment.ChatMessageFragment;
import com.app.pinealgland.fragment.view.ChatInputView;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.im.ChatManager;
import com.app.pinealgland.im.EmojiItem;
import com.app.pinealgland.im.SdCardUtil;
import com.app.pinealgland.im.SmileUtils;
import com.app.pinealgland.im.VoicePlayClickListener;
import com.app.pinealgland.utils.ThreadUtils;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.yuntongxun.ecsdk.ECDevice;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessagePresenter {

    ChatInputView chatView;
    /**
     * Stays null until setAdapter is called.
     */
    NewMessageAdapter adapter;

    /**
     * Static, so every instance shares one value; each constructor overwrites it, and sendText and
     * handleEMMessage read it through the class name.
     */
    public static String uid;
    /**
     * When non-null, one-to-one sends without an order are addressed to this uid instead of the
     * conversation uid, and addNewMsg refreshes for messages from any chat.
     */
    private String mainUid;
    /**
     * Only compared with "1", to hide the gift button and bottom bar in group chats.
     */
    private String chatRole;

    /**
     * Both the batch size asked of the database in scroll and the end-of-history marker: a batch
     * shorter than this clears hasMoreHistory.
     */
    private final int pageSize = 20;//聊天记录、消息分页大小

    /**
     * Nothing in this class sets it back to true, so once cleared, scrolling to the top no longer
     * loads history.
     */
    private boolean hasMoreHistory = true;
    /**
     * Set while a history load runs, so a second idle event at the top does not start an
     * overlapping load.
     */
    private boolean isLoadingMore;
    private SharedPreferences.Editor spEditor;

    private ChatModel chatModel;
    private boolean ready;
    /**
     * Restored in the constructor from SharePref under own uid + "_531_prompt_count_" + peer uid,
     * e.g. "A_531_prompt_count_B". Every send raises it before checkGuideBuyLimit, which writes it
     * back.
     */
    private int promptCount; //优化531下单引导
    private String hintText;
    private static final String TRUE_VALUE = "1";

    private List<GroupMember> groupMembers;
    private Boolean scrollEnabled = true;


    public ChatMessagePresenter(String uid, int chatType, String chatRole, ChatInputView chatView, String mainUid) {
        this.chatView = chatView;
        this.uid = uid;
        this.mainUid = mainUid;
        this.chatRole = chatRole;

        // chatModel must exist before the next line, because the prompt-count key takes the peer
        // uid from chatModel.getUser().
        chatModel = ChatModel.getInstance(uid, chatType);
        promptCount = SharePref.getInstance().getInt(Account.getInstance().getUid() + "_531_prompt_count_" + chatModel.getUser().getUid());
        // The member list is requested only for group chats, so groupMembers stays null for every
        // other chat type.
        if (isChatTypeGroup()) {
            groupMembers = getGroupMembers(uid);
        }
    }

    /**
     * The list is given to ChatUserListCallback together with this presenter and returned empty at
     * once, so callers must keep this same reference to see anything the callback adds later.
     */
    public List<GroupMember> getGroupMembers(String uid) {
        final List<GroupMember> groupMembers = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("groupNo", uid);
        HttpClient.postAsync("http://www.qingchuan.example/app/chatGroup/memberList", HttpClient.getRequestParams(params), new ChatUserListCallback(this, groupMembers));
        return groupMembers;
    }

    /**
     * Three checks run before the MotionEvent is read: the long permission condition, the block
     * state and chatActivity.trySpeak(). Any of them can end the touch with false. Returning true
     * keeps the gesture coming so that MOVE and UP reach the recording switch.
     */
    public boolean onTouchPressToSpeak(ChatActivity chatActivity, View v, MotionEvent event) {
        // Recording goes on only if at least one of these holds: activity or own user type "11",
        // an existing order, own type "1" with a peer not of type "1", uid 80000, a chat type
        // other than 1, an assistant mainUid, or ChatActivity.isZhuli. Even then checkGiftRequired
        // can still refuse.
        if (((!TextUtils.isEmpty(chatActivity.type) && "11".equals(chatActivity.type)) || "11".equals(Account.getInstance().getUser().type) || hasOrder()) || ("1".equals(Account.getInstance().getType()) && !"1".equals(chatModel.getUser().getType())) || uid.equals("80000") || chatModel.getChatType() != 1 || !ChatActivity.talkWithZhuliByMainUid.equals("") || ChatActivity.isZhuli) {
            if (!checkGiftRequired()) {
                return false;
            }
        } else {
            return false;
        }
        // Any block type other than null or "0" stops the recording and shows a tip.
        if (chatModel.getBlackType() != null && !"0".equals(chatModel.getBlackType())) {
            chatView.showChatMessageTips("消息已发出，但被对方拒收了");
            return false;
        }
        // A true result from trySpeak ends the touch here without recording.
        if (chatActivity.trySpeak()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The pager stays disabled until ACTION_UP or the default branch enables it again.
                chatActivity.disableViewPager();

                if (!SdCardUtil.isSdCardMounted()) {
                    Toast.makeText(chatActivity, chatActivity.getResources().getString(R.string.Send_voice_need_sdcard_support),
                            Toast.LENGTH_SHORT).show();
                    return false;
                }

                // Steps in order: press state, wake lock, stop any voice clip that is playing,
                // show the overlay, then start recording. The catch undoes each of these and
                // returns false.
                try {
                    v.setPressed(true);
                    chatView.getWakeLock().acquire();
                    if (VoicePlayClickListener.isPlaying)
                        VoicePlayClickListener.currentPlayListener.stopPlayVoice();
                    chatView.getRecordingContainer().setVisibility(View.VISIBLE);
                    chatView.getRecordingHint().setText(chatActivity.getString(R.string.move_up_to_cancel));
                    chatView.getRecordingHint().setBackgroundColor(Color.TRANSPARENT);
                    chatView.getVoicRecorder().startRecording(null, uid,
                            chatActivity.getApplicationContext());
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    v.setPressed(false);
                    if (chatView.getWakeLock().isHeld())
                        chatView.getWakeLock().release();
                    if (chatView.getVoicRecorder() != null)
                        chatView.getVoicRecorder().discardRecording();
                    chatView.getRecordingContainer().setVisibility(View.INVISIBLE);
                    Toast.makeText(chatActivity, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                    return false;
                }

            case MotionEvent.ACTION_MOVE: {
                // getY is relative to the button, so a negative value means the finger is above
                // it. The hint switches to release-to-cancel, and switches back when the finger
                // returns.
                if (event.getY() < 0) {
                    chatView.getRecordingHint().setText(chatActivity.getString(R.string.release_to_cancel));
                    chatView.getRecordingHint().setBackgroundResource(R.drawable.recording_text_hint_bg);
                } else {
                    chatView.getRecordingHint().setText(chatActivity.getString(R.string.move_up_to_cancel));
                    chatView.getRecordingHint().setBackgroundColor(Color.TRANSPARENT);
                }
                break;
            }

            case MotionEvent.ACTION_UP:

                chatActivity.enableViewPager();

                v.setPressed(false);
                chatView.getRecordingContainer().setVisibility(View.INVISIBLE);
                if (chatView.getWakeLock().isHeld())
                    chatView.getWakeLock().release();
                // Releasing above the button discards the recording. Otherwise the value from
                // stopRecoding picks the result: a positive length sends the file with that length
                // as a string, -1011 shows the permission message, and 0 or any other negative
                // value shows the too-short message.
                if (event.getY() < 0) {
                    chatView.getVoicRecorder().discardRecording();
                } else {
                    String st1 = chatActivity.getResources().getString(R.string.Recording_without_permission);
                    String st2 = chatActivity.getResources().getString(R.string.The_recording_time_is_too_short);
                    String st3 = chatActivity.getResources().getString(R.string.send_failure_please);
                    try {
                        int length = chatView.getVoicRecorder().stopRecoding();
                        if (length > 0) {
                            sendVoice(chatView.getVoicRecorder().getVoiceFilePath(), chatView.getVoicRecorder().getVoiceFileName(uid),
                                    Integer.toString(length), false);
                        } else if (length == -1011) {
                            Toast.makeText(chatActivity, st1, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(chatActivity, st2, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(chatActivity, st3, Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Covers ACTION_CANCEL and every other action: enables the pager, clears the press,
            // releases the wake lock, hides the overlay and discards any recording, then returns
            // false.
            default:
                chatActivity.enableViewPager();
                v.setPressed(false);
                if (chatView.getWakeLock().isHeld())
                    chatView.getWakeLock().release();
                chatView.getRecordingContainer().setVisibility(View.INVISIBLE);
                if (chatView.getVoicRecorder() != null) {
                    chatView.getVoicRecorder().discardRecording();
                }
                return false;
        }
        return true;
    }

    /**
     * 判断是不是群聊对话
     *
     * @return 是否是群聊
     */
    public boolean isChatTypeGroup() {
        // Type 2 marks a group chat; sendText sets GroupChat on the same test.
        return chatModel.getChatType() == 2;
    }


    /**
     * Only the idle and fling states are handled. On idle with the first row visible, one page of
     * older messages is loaded on the calling thread before the oldest in-memory message. With
     * pageSize 20, a batch of 20 keeps hasMoreHistory; a batch of 7 refreshes the list to position
     * 6 and clears it; a batch of 0 only clears it.
     */
    public void scroll(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 当不滚动时
                scrollEnabled = false;
                // 判断滚动到顶部
                if (view.getFirstVisiblePosition() == 0 && !isLoadingMore
                        && hasMoreHistory) {
                    isLoadingMore = true;
                    chatView.setLoadMoreVisibility(View.VISIBLE);
                    // An empty conversation skips the load, hides the spinner and clears
                    // isLoadingMore.
                    if (chatModel.getConversation().getAllMessages().size() > 0) {
                        // The oldest message already loaded is the anchor, and its id is passed so
                        // the database returns the page before it.
                        EMMessage firstMsg = chatModel.getConversation().getAllMessages()
                                .get(0);
                        List<EMMessage> messages = null;

                        try {
                            // Chat type 1 reads the one-to-one history; every other type reads the
                            // group history.
                            if (chatModel.getChatType() == 1) {
                                messages = chatModel.getConversation().loadMoreMsgFromDB(
                                        firstMsg.getMsgId(), pageSize);
                            } else {
                                messages = chatModel.getConversation().loadMoreGroupMsgFromDB(
                                        firstMsg.getMsgId(), pageSize);
                            }
                        } catch (Exception e1) {
                            chatView.setLoadMoreVisibility(View.GONE);
                            break;
                        }

                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                        }
                        if (messages.size() != 0) {

                            if (messages.size() > 0) {
                                // Position size-1 is the last of the newly loaded older messages,
                                // the row directly above where the list previously began.
                                adapter.refreshSeekTo(messages.size() - 1);
                            }
                            if (messages.size() != pageSize) {
                                hasMoreHistory = false;
                            }
                        } else {
                            hasMoreHistory = false;
                        }

                        chatView.setLoadMoreVisibility(View.GONE);
                        isLoadingMore = false;
                    } else {
                        chatView.setLoadMoreVisibility(View.GONE);
                        isLoadingMore = false;
                    }
                }

                // Runs on every idle at the top, whether or not a page was loaded. uid 80000, uid
                // 10000 and group chats never show the activity box.
                if (view.getFirstVisiblePosition() == 0 && !"80000".equals(uid) && !"10000".equals(uid) && 2 != chatModel.getChatType()) { //群不显示
                    chatView.displayActivityInfoBox();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // A fling hides the box only when it leaves the first row out of view.
                if (view.getFirstVisiblePosition() != 0){
                    chatView.hideActivityInfoBox();
                }
                break;
        }
    }

    /**
     * Group chats open the member list with "gift" as the mode instead of the gift screen. A
     * blocked one-to-one chat does nothing and gives no feedback.
     */
    public void clickGiftBtn() {
        if (chatModel.getChatType() == 2) {
            chatView.gotoGroupMemberList(uid, "0", "gift");
        } else {
            if (chatModel.getBlackType() == null || "0".equals(chatModel.getBlackType())) {
                chatView.gotoGift(chatModel.getUser(), uid, R.id.rb2);
            }
        }
    }

    /**
     * The block check runs before the gift check, so a blocked chat never reaches the gift screen
     * from here.
     */
    public void clickMore() {
        if (chatModel.getBlackType() != null && !"0".equals(chatModel.getBlackType())) {
            chatView.showChatMessageTips("对方已将您拉黑");
            return;
        }
        if (checkGiftRequired()) {
            // A closed panel opens showing the button grid and no emoji. An open panel closes, and
            // if emoji were showing they are hidden and the grid is made visible first.
            if (chatView.getMoreVisibility() == View.GONE) {
                chatView.hideKeyboard();
                chatView.setLayoutMoreVisibility(View.VISIBLE);
                chatView.setBtnContainVisibility(View.VISIBLE);
                chatView.setEmojiLayoutVisibility(View.GONE);
            } else {
                if (chatView.getEmojiVisibility() == View.VISIBLE) {
                    chatView.setEmojiLayoutVisibility(View.GONE);
                    chatView.setBtnContainVisibility(View.VISIBLE);
                    chatView.setLayoutMoreVisibility(View.GONE);
                } else {
                    chatView.setLayoutMoreVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Mirrors clickMore with the emoji grid in place of the button grid, and also hides the
     * activity info box when it opens.
     */
    public void clikcEmoji() {
        if (checkGiftRequired()) {
            if (chatView.getMoreVisibility() == View.GONE) {
                chatView.hideKeyboard();
                chatView.setLayoutMoreVisibility(View.VISIBLE);
                chatView.setBtnContainVisibility(View.GONE);
                chatView.setEmojiLayoutVisibility(View.VISIBLE);
                chatView.hideActivityInfoBox();
            } else {
                if (chatView.getEmojiVisibility() == View.VISIBLE) {
                    chatView.setEmojiLayoutVisibility(View.GONE);
                    chatView.setBtnContainVisibility(View.GONE);
                    chatView.setLayoutMoreVisibility(View.GONE);
                } else {
                    chatView.setLayoutMoreVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * checkGiftRequired may already have opened the gift screen; in that case the keyboard is
     * closed instead of scrolling the list to the end.
     */
    public void clickEdit() {
        if (checkGiftRequired()) {
            chatView.setListViewLastSelection();
            chatView.setLayoutMoreVisibility(View.GONE);
            chatView.setEmojiLayoutVisibility(View.GONE);
            chatView.setBtnContainVisibility(View.GONE);
        }else{
            chatView.hideKeyboard();
        }
    }

    /**
     * Switches the bar to voice mode: the hold-to-speak and keyboard-mode buttons appear, and the
     * text field, send and emoji buttons are hidden. clickKeyBoard does the reverse.
     */
    public void clickVoice() {
        chatView.hideKeyboard();
        chatView.setLayoutMoreVisibility(View.GONE);
        chatView.setBtnSendVisibility(View.GONE);
        chatView.setEditTextLayoutVisibility(View.GONE);
        chatView.setEmojiLayoutVisibility(View.GONE);
        chatView.setBtnSetModeVoiceVisibility(View.GONE);
        chatView.setBtnMoreVisibility(View.VISIBLE);
        chatView.setBtnSetModeKeyboardVisibility(View.VISIBLE);
        chatView.setBtnPressToSpeakVisibility(View.VISIBLE);
        chatView.setBtnEmojiVisibility(View.GONE);
        chatView.setBtnContainVisibility(View.VISIBLE);
    }

    public void clickSend(int type, String opimg, String cardUid, String cardName) {
        if (checkGiftRequired()) {
            if (chatModel.getBlackType() != null && !"0".equals(chatModel.getBlackType())) {
                chatView.showChatMessageTips("消息已发出，但被对方拒收了");
                chatView.setEditText("");
            }else{
                // Only for a peer of type "1", the message count is kept as a string under own uid
                // + "_msgCount_" + uid. The first send stores "0" and each later send adds one, so
                // after three sends it reads "2".
                if ("1".equals(chatModel.getUser().getType())) {
                    if (!TextUtils.isEmpty(SharePref.getInstance().getString(Account.getInstance().getUid() + "_msgCount_" + uid))) {
                        int count = Integer.parseInt(SharePref.getInstance().getString(Account.getInstance().getUid() + "_msgCount_" + uid));
                        count++;
                        SharePref.getInstance().saveString(Account.getInstance().getUid() + "_msgCount_" + uid, count + "");
                    } else {
                        SharePref.getInstance().saveString(Account.getInstance().getUid() + "_msgCount_" + uid, "0");
                    }
                }
                String content = chatView.getEditTextContent();
                // For type 30000 the opimg argument becomes the body and is also passed as name,
                // so sendText stores it as cardName, with cardUid as cardUid. Other types send the
                // typed text.
                sendText(type != 30000 ? content : opimg, type, cardUid, opimg);
                // sendMsgToOnlineUser runs only when chatModel.getOnlineUid() is not this
                // account's uid.
                if (!Account.getInstance().getUid().equals(chatModel.getOnlineUid())) {
                    chatModel.sendMsgToOnlineUser();
                }
            }
        }
    }

    public void clickKeyBoard() {
        chatView.setEditTextLayoutVisibility(View.VISIBLE);
        chatView.setLayoutMoreVisibility(View.GONE);
        chatView.setBtnSetModeVoiceVisibility(View.VISIBLE);
        chatView.setBtnSetModeKeyboardVisibility(View.GONE);
        chatView.getEditText().requestFocus();
        chatView.setBtnEmojiVisibility(View.VISIBLE);
        chatView.setBtnPressToSpeakVisibility(View.GONE);
        // Send and more share one slot: an empty field shows more, any text shows send, the same
        // rule afterEditextChange applies.
        if (TextUtils.isEmpty(chatView.getEditTextContent())) {
            chatView.setBtnMoreVisibility(View.VISIBLE);
            chatView.setBtnSendVisibility(View.GONE);
        } else {
            chatView.setBtnMoreVisibility(View.GONE);
            chatView.setBtnSendVisibility(View.VISIBLE);
        }
    }

    public void clickItem(final Context context, final EmojiItem emojiItem, final int position) {
        try {
            // The keyboard-mode button is visible only in voice mode (clickVoice shows it,
            // clickKeyBoard hides it), so emoji are added only in text mode.
            if (chatView.getBtnModeKeyBoardVisibility() != View.VISIBLE) {
                if ("" != "delete_expression") {
                    Class clz = Class.forName("com.app.pinealgland.im.SmileUtils");
                    Field field = clz.getField("");
                    chatView.appendEditContent(SmileUtils.getSmiledText(context, (String) field.get(null)));

                } else { // 删除文字或者表情
                    if (!TextUtils.isEmpty(chatView.getEditTextContent())) {

                        int selectionStart = chatView.getEditText()
                                .getSelectionStart();// 获取光标的位置
                        if (selectionStart > 0) {
                            String body = chatView.getEditTextContent().substring(0,
                                    selectionStart);
                            // Deletion looks back from the cursor for the last "[". With text
                            // "ab[k]" and the cursor at 5, lastIndex is 2. If "[k]" is a
                            // SmileUtils key, characters 2 to 5 go; otherwise only the character
                            // at 4 goes.
                            int lastIndex = body.lastIndexOf("[");// 获取最后一个表情的位置
                            if (lastIndex != -1) {
                                CharSequence cs = body.substring(lastIndex,
                                        selectionStart);
                                if (SmileUtils.containsKey(cs.toString())) {
                                    chatView.getEditText().getEditableText()
                                            .delete(lastIndex,
                                                    selectionStart);
                                } else {
                                    chatView.getEditText().getEditableText()
                                            .delete(selectionStart - 1,
                                                    selectionStart);
                                }
                            } else {
                                chatView.getEditText().getEditableText()
                                        .delete(selectionStart - 1,
                                                selectionStart);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The send is counted and checkGuideBuyLimit may stop it before content is checked, so an
     * empty string still raises promptCount.
     */
    public void sendText(String content, int type, String uid, String name) {
        promptCount++;
        if (!checkGuideBuyLimit())
            return;

        // lastChatUid is set from the static uid and then serves as the receipt address for most
        // routes below.
        AppApplication.lastChatUid = ChatMessagePresenter.uid;
        if (content.length() > 0) {

            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            if (chatModel.getChatType() == 2) {
                message.setChatType(EMMessage.ChatType.GroupChat);
                message.setAttribute("groupName", chatView.getTitle());

                //收集消息中被@的群成员uid
                StringBuffer sb = new StringBuffer();
                // A member counts as mentioned only when "@" + username is followed by a space.
                // Matching uids are joined with "_" and the trailing "_" is cut, so members u1 and
                // u2 give "u1_u2".
                for (GroupMember groupMember : groupMembers) {
                    if (content.contains("@" + groupMember.getUsername() + " ")) {
                        sb.append(groupMember.getUid() + "_");
                    }
                }
                String atUids = sb.toString();
                if (!TextUtils.isEmpty(atUids)) {
                    atUids = "_".equals(String.valueOf(atUids.charAt(atUids.length() - 1))) ? atUids.substring(0, atUids.length() - 1) : atUids;
                    message.setAttribute("antanUids", atUids);
                }
            }
            message.setAttribute("isWarn", true);
            TextMessageBody txtBody = new TextMessageBody(content);
            // ChatActivity.isSend is static, so this notice is sent at most once until something
            // else resets the flag. It needs a mainUid and no paid call, text or video order.
            // sendSysText adds the notice ahead of this message.
            if (!ChatActivity.isSend) {
                if (mainUid != null && !this.adapter.isCallPaid() && !this.adapter.isTextPaid() && !this.adapter.isVideoPaid()) {
                    //当前没有已付费的订单时 发此短语
                    sendSysText("isTextOrderPayMsg", "助理正在接待");
                    ChatActivity.isSend = true;
                }
            }

            // 设置消息body
            message.addBody(txtBody);
            // attachMainUid copies the last message's mainUid first, so any mainUid set below
            // replaces that copy.
            attachMainUid(message);
            if (!"1".equals(message.getStringAttribute("isReward", ""))){
                // The receipt is the conversation uid for groups, when there is no mainUid, or
                // when an order exists; otherwise the message goes to mainUid with a matching
                // attribute.
                if (chatModel.getChatType() == 2 || mainUid == null || hasOrder()) {
                    message.setReceipt(AppApplication.lastChatUid);
                } else {
                    // 设置要发给谁
                    message.setAttribute("mainUid", mainUid);
                    message.setReceipt(mainUid);
                }
            }else{
                message.setReceipt(AppApplication.lastChatUid);
            }

            // An assistant mainUid from ChatActivity replaces the mainUid attribute but not the
            // receipt chosen above.
            if (!ChatActivity.talkWithZhuliByMainUid.equals("")) {
                message.setAttribute("mainUid", ChatActivity.talkWithZhuliByMainUid);
            }
            try {
                JSONObject extObj = new JSONObject();
                extObj.put("em_push_title", Account.getInstance().getUsername() + ":" + content);
                message.setAttribute("em_apns_ext", extObj);
                message.setAttribute("name", Account.getInstance().getUsername() + "");
                // Only card messages (type 30000) carry the card name, card uid and msgType
                // attributes.
                if (type == 30000) {
                    message.setAttribute("cardName", name);
                    message.setAttribute("cardUid", uid);
                    message.setAttribute("msgType", type);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // checkMonitor runs before addMessage, so its count of sent messages leaves out this
            // one. On the first send that count is 0, and the recommendation text is added locally
            // ahead of this message.
            checkMonitor();

            // 把messgage加到conversation中
            chatModel.getConversation().addMessage(message);
            // 通知adapter有消息变动
            adapter.refreshSelectLast();
            chatView.setEditText("");

            chatModel.refreshLocalMsgList();

            // 是否离线
            if ("1".equals(chatModel.getUser().getOffLine()) && ChatActivity.talkWithZhuliByMainUid.equals("") && ChatActivity.aidUid == null) {
                addSystemMsg("忙碌中，稍后马上回来");
            }

            // 是否发送挽留
            if (ChatActivity.sp.getString(this.uid + "sendMemberMsg", "-1").equals("1")) {
                return;
            }
            if (ChatActivity.remind != null && ! ChatActivity.remind.equals("") && chatModel.getChatType() != 2) {
                informAssistant(this.uid, Account.getInstance().getUid());
                spEditor = ChatActivity.sp.edit();
                spEditor.putString(this.uid + "sendMemberMsg", "1");
                spEditor.commit();
            }
        }
    }

    /**
     * A last message without mainUid surfaces as EaseMobException from getStringAttribute with no
     * default. It is caught here and the new message is left without the attribute.
     */
    private void attachMainUid(EMMessage message) {
        try {
            EMMessage lastMessage = chatModel.getConversation().getLastMessage();
            if (lastMessage == null) {
                return;
            }
            String lastMessageMainUid = lastMessage.getStringAttribute("mainUid");


            if (lastMessageMainUid != null) {
                message.setAttribute("mainUid", lastMessageMainUid);
            }
        } catch (EaseMobException e) {
            e.printStackTrace();
        }


    }

    /**
     * 检查收费挽留相关信息。
     */
    private void checkMonitor() {
        // Only a monitor flag of "1" activates anything. Messages whose sender is this account are
        // counted among those returned by getAllMessages.
        String monitor = chatModel.getIsMonitor();
        if (TRUE_VALUE.equals(monitor)) {
            List<EMMessage> allMessages = chatModel.getConversation().getAllMessages();
            String startHint = "";
            int sentCount = 0; // 发送的消息总数。
            for (int i = 0; i < allMessages.size(); ++i) {
                EMMessage aMessage = allMessages.get(i);
                if (aMessage.getFrom().equals(Account.getInstance().getUid())) {
                    ++sentCount;
                }
            }

            if (TRUE_VALUE.equals(chatModel.getUser().getType())) {
                if (!TextUtils.isEmpty(chatModel.getCommendMsg())) {
                    startHint = chatModel.getCommendMsg();
                    if (sentCount == 0) {
                        addMsgLocal(startHint, "isLocalMsg");
                    }
                }
            }

            // postIMListener fires while the count is below the limit. With a limit of "3" it
            // fires on the first three sends (counts 0, 1, 2), because the current message is not
            // yet added.
            if (sentCount < Integer.valueOf(chatModel.getMonitorLimit())) {
                chatModel.postIMListener();
            }
        }
    }

    public void setAdapter(NewMessageAdapter adapter) {
        this.adapter = adapter;
    }

    public void afterEditextChange(String s) {
        // Longer input is cut back to its first 200 characters. The button choice below still
        // tests the original s.
        if (s.length() > 200) {
            chatView.showChatMessageTips("最多输入200个字");
            chatView.setEditText(s.subSequence(0, 200).toString());
        }

        if (TextUtils.isEmpty(s)) {
            chatView.setBtnMoreVisibility(View.VISIBLE);
            chatView.setBtnSendVisibility(View.GONE);
        } else {
            chatView.setBtnMoreVisibility(View.GONE);
            chatView.setBtnSendVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据uid、chatType更新UI，如果返回0，则需finish当前的activity
     *
     * @return 1 表示正常，0 表示用户信息缺失
     */
    public int updateViewByUserState(){
        if ("10000".equals(uid)) {
            chatView.setBottomLayoutVisibility(View.GONE);
        } else {
            chatView.setBottomLayoutVisibility(View.VISIBLE);
        }
        // The gift button is hidden for uid 80000 or 10000, for a group chat with chatRole "1",
        // and for fragment or own user type "11". An assistant mainUid then hides it in every
        // case.
        if (!"80000".equals(uid) && !(chatModel.getChatType() == 2 && "1".equals(chatRole)) && !"10000".equals(uid) && (TextUtils.isEmpty(ChatMessageFragment.type) || !ChatMessageFragment.type.equals("11")) && !"11".equals(Account.getInstance().getUser().type)) {
            chatView.setLiwuVisibility(View.VISIBLE);
        } else {
            chatView.setLiwuVisibility(View.GONE);
        }

        if (!ChatActivity.talkWithZhuliByMainUid.equals("")) {
            chatView.setLiwuVisibility(View.GONE);
        }
        if (chatModel.getChatType() == 2) {
            chatView.isShowBarBottom("1".equals(chatRole) ? View.GONE : View.VISIBLE);
        }

        if (chatModel.getUser() != null && Account.getInstance() != null) {
            Boolean isLost = "0".equals(chatModel.getUser().getType());
            Boolean isUserLost = "0".equals(Account.getInstance().getType());
            // The purchase hint appears only in a type 1 chat with no order, where both peer and
            // own type are "0". With an assistant mainUid it is set to an empty hint.
            if (uid != null && !"80000".equals(uid) && !"10000".equals(uid) && isLost && isUserLost && !hasOrder() && chatModel.getChatType() == 1) {
                hintText = "非慧员需购买通话包";
                if (!ChatActivity.talkWithZhuliByMainUid.equals("")) {
                    hintText = "";
                }
                chatView.setEditTextHint(hintText);
            }
            // Own type "1" in a non-group chat other than uid 80000 starts in voice mode;
            // everything else starts in keyboard mode.
            if ("1".equals(Account.getInstance().getType()) && !isChatTypeGroup() && !"80000".equals(uid)) {
                clickVoice();
            } else {
                clickKeyBoard();
            }
            return 1;
        } else {
            return 0;
        }
    }

    public int getChatType() {
        return chatModel.getChatType();
    }

    public void setUpConversation() {
        // initConversation must come first, because the message count and every addMsgLocal below
        // rely on the loaded conversation.
        chatModel.initConversation(0);
        // Welcome and introduction texts are added only to an empty conversation, so reopening a
        // chat with history does not add them again.
        if (chatModel.getConversation().getMsgCount() == 0) {
            if ("80000".equals(uid)) {
                addSystemMsg("您好，我是晴川客服，请问有什么可以帮助您的吗？");
            }
            if (TRUE_VALUE.equals(chatModel.getUser().getType())) {
                if (!TextUtils.isEmpty(chatModel.getUser().getExtends().getIntroduce())) {
                    addSystemMsg(chatModel.getUser().getExtends().getIntroduce());
                }
                if (!TextUtils.isEmpty(chatModel.getDTMsg())) {
                    addMsgLocal(chatModel.getDTMsg(),"isLocalMsg");
                }
            }
        }
        SharedPreferences.Editor editor = ChatActivity.sp.edit();
        // remind is shown once per peer, tracked by uid + "remind" in ChatActivity.sp, and only in
        // non-group chats with an assistant mainUid. memberRemind uses uid + "memberRemind" and
        // has no assistant condition. Both flags are committed together at the end.
        if (ChatActivity.remind != null && ! ChatActivity.remind.equals("") && !ChatActivity.talkWithZhuliByMainUid.equals("") && ! ChatActivity.sp.getString(this.uid + "remind", "-1").equals("1") && chatModel.getChatType() != 2) {
            addMsgLocal(ChatActivity.remind,"isLocalMsg");
            editor.putString(this.uid + "remind", "1");
        }
        if (ChatActivity.memberRemind != null && ! ChatActivity.memberRemind.equals("") && ! ChatActivity.sp.getString(this.uid + "memberRemind", "-1").equals("1") && chatModel.getChatType() != 2) {
            addMsgLocal(ChatActivity.memberRemind,"isLocalMsg");
            editor.putString(this.uid + "memberRemind", "1");
        }
        editor.commit();
    }


    /**
     * sendText passes this account's uid as aidUid. The reply is handled by ChatNoticeCallback.
     */
    private void informAssistant(String uid, String aidUid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("aidUid", aidUid);
        HttpClient.postAsync("http://www.qingchuan.example/app/assistant/inform", HttpClient.getRequestParams(params), new ChatNoticeCallback(this));
    }

    /**
     * Reads the info attribute as JSON. systemType 100 removes the message from the sender's
     * conversation. A missing attribute, bad JSON or a non-numeric type is swallowed, so
     * handleEMMessage goes on to addNewMsg either way.
     */
    private void handleSystemMessage(EMMessage message) {
        try {
            if (message.getStringAttribute("info") != null) {
                JSONObject jsonObject = new JSONObject(message.getStringAttribute("info"));
                if (jsonObject.has("systemType")) {
                    int systemType = Integer.valueOf(jsonObject.getString("systemType"));
                    switch (systemType) {
                        case 100:
                            EMChatManager.getInstance().getConversation(message.getFrom()).removeMessage(message.getMsgId());
                            message.setAttribute("flag", false);
                            boolean flag = message.getBooleanAttribute("flag");
                            break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Offline messages go straight to addNewMsg without handleSystemMessage, unlike single new
     * messages.
     */
    public void handleEMMessage(EMNotifierEvent event) {

        switch (event.getEvent()) {
            case EventNewMessage:
                EMMessage message = (EMMessage) event.getData();
                handleSystemMessage(message);
                // lastChatUid is only filled when empty, so a uid set by an earlier send is kept.
                if (AppApplication.lastChatUid == null) {
                    AppApplication.lastChatUid = ChatMessagePresenter.uid;
                }
                addNewMsg(message);
                break;
            // 提示已送达
            case EventDeliveryAck:
                // For delivery and read acks, the conversation is found by the ack's from field
                // and the local message with the same id is flagged. The adapter is refreshed even
                // when nothing was found.
                EMMessage deliveryedMessage = (EMMessage) event.getData();
                String deliveryedMsgId = deliveryedMessage.getMsgId();
                String deliveryedMsgfsn = deliveryedMessage.getFrom();
                EMConversation deliveryConversation = EMChatManager.getInstance().getConversation(
                        deliveryedMsgfsn);
                if (deliveryConversation != null) {
                    // 把message设为已送达
                    EMMessage deliveryMsg = deliveryConversation.getMessage(deliveryedMsgId);
                    if (deliveryMsg != null) {
                        deliveryMsg.isDelivered = true;
                    }
                }

                adapter.refresh();

                break;
            // 透传消息
            case EventNewCMDMessage:
                EMMessage cmdMessage = (EMMessage) event.getData();
                CmdMessageBody cmdMessageBody = (CmdMessageBody) cmdMessage.getBody();
                String action = cmdMessageBody.action;
                //透传挂断消息
                if (action.equals("finish_call")) {
                    String callId = CCPHelper.getInstance().getCallEntity().getCallId();
                    ECDevice.getECVoIPCallManager().releaseCall(callId);
                }
                if (action.equals("payOrderTips")) {
                    String content = cmdMessage.getStringAttribute("prompt_531", "");
                    if (TextUtils.isEmpty(content)) {
                        content = "系统已提醒用户下单";
                    }
                    addMsgLocal(content, "isLocalMsg");
                }
                break;
            // 收到已读回执
            case EventReadAck:
                // 获取已读回执的message
                EMMessage readedMessage = (EMMessage) event.getData();
                String msgId = readedMessage.getMsgId();
                String msgfsn = readedMessage.getFrom();
                EMConversation readedConversation = EMChatManager.getInstance().getConversation(msgfsn);
                if (readedConversation != null) {
                    // 把message设为已读
                    EMMessage msg = readedConversation.getMessage(msgId);
                    if (msg != null) {
                        msg.isAcked = true;
                    }
                }

                adapter.refresh();

                break;
            case EventOfflineMessage:
                List<EMMessage> newList = (List<EMMessage>) event.getData();
                for (int i = 0; i < newList.size(); i++) {
                    addNewMsg(newList.get(i));
                }
                break;
        }
    }

    // 收到属于当前会话的消息时刷新列表
    public void addNewMsg(EMMessage message) {
        String username = message.getFrom();
        // Group messages are matched on their to field, all others on their sender.
        String msgUid = message.getChatType() == EMMessage.ChatType.GroupChat ? message
                .getTo() : username;
        // With mainUid set no message is filtered out, so every message reaching here refreshes
        // this chat.
        if (!msgUid.equals(uid) && mainUid == null) {
            return;
        }
        switch (message.getType()) {
            case TXT:
                TextMessageBody textBody = (TextMessageBody) message.getBody();
                break;
        }

        // The list refresh is posted to the main thread as a ChatRefreshTask.
        ThreadUtils.runOnMain(new ChatRefreshTask(this));
    }

    private void addSystemMsg(String content) {
        addMsgLocal(content, null);
    }

    /**
     * Builds a message that looks received from the peer (direction RECEIVE, from uid, receipt
     * this account, peer's name) and only adds it to the local conversation. A non-null key is set
     * to "1", such as "isLocalMsg"; addSystemMsg passes null, so it adds no flag.
     */
    public void addMsgLocal(String content, String key) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        if (key != null)
            message.setAttribute(key, "1");
        if(!ChatActivity.talkWithZhuliByMainUid.equals("")){
            message.setAttribute("mainUid", ChatActivity.talkWithZhuliByMainUid);
        }
        TextMessageBody txtBody = new TextMessageBody(content);
        message.setAttribute("name", chatModel.getUser().getUsername());

        // 设置消息body
        message.addBody(txtBody);
        message.setReceipt(Account.getInstance().getUid());
        message.setFrom(uid);
        message.direct = EMMessage.Direct.RECEIVE;
        chatModel.getConversation().addMessage(message);
        adapter.refreshSelectLast();

    }

    /**
     * Same counting, guide check, routing and monitor order as sendText, but without mentions, the
     * isReward branch or the offline and assistant follow-ups.
     */
    public void sendPicture(final String filePath) {
        promptCount++;

        if (!checkGuideBuyLimit())
            return;

        AppApplication.lastChatUid = uid;


        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        if (chatModel.getChatType() == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            message.setAttribute("groupName", chatView.getTitle());
        }
        message.setAttribute("name", Account.getInstance().getUsername());

        attachMainUid(message);
        if (chatModel.getChatType() == 2 || mainUid == null || hasOrder()) {
            message.setReceipt(AppApplication.lastChatUid);
        } else {
            // 设置要发给谁
            message.setAttribute("mainUid", mainUid);
            message.setReceipt(mainUid);
        }

        if (!ChatActivity.talkWithZhuliByMainUid.equals("")) {
            message.setAttribute("mainUid", ChatActivity.talkWithZhuliByMainUid);
        }
        try {
            JSONObject extObj = new JSONObject();
            extObj.put("em_push_title", Account.getInstance().getUsername() + ":[图片]");
            message.setAttribute("em_apns_ext", extObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ImageMessageBody body = new ImageMessageBody(new File(filePath));
        message.addBody(body);
        checkMonitor();
        chatModel.getConversation().addMessage(message);
        adapter.refreshSelectLast();
        chatModel.refreshLocalMsgList();
    }

    /**
     * 判断531引导。
     *
     * @return 判断不成功会显示引导dialog，所以返回false。
     */
    private boolean checkGuideBuyLimit() {
        // Type "11" on either the account or the activity skips the guide at once, and the raised
        // promptCount is not stored.
        if ("11".equals(Account.getInstance().getUser().type) || "11".equals(ChatActivity.type))//助理不显示及其关联数字
            return true;

        SharePref.getInstance().setInt(Account.getInstance().getUid() + "_531_prompt_count_" + chatModel.getUser().getUid(), promptCount);
        // The first counted send stamps the time. Once more than 21,600,000 ms (six hours) have
        // passed since that stamp, the count restarts at 1 with a new stamp.
        if (1 == promptCount)
            SharePref.getInstance().setLong(Account.getInstance().getUid() + "_531_prompt_" + chatModel.getUser().getUid(), System.currentTimeMillis());
        long time = SharePref.getInstance().getLong(Account.getInstance().getUid() + "_531_prompt_" + chatModel.getUser().getUid());
        /**
         * 如果距离首次提示时间超过6小时，则重新按1初始化
         */
        if (0 != time && System.currentTimeMillis() - time > 6 * 60 * 60 * 1000) {
            SharePref.getInstance().setInt(Account.getInstance().getUid() + "_531_prompt_count_" + chatModel.getUser().getUid(), 1);
            SharePref.getInstance().setLong(Account.getInstance().getUid() + "_531_prompt_" + chatModel.getUser().getUid(), System.currentTimeMillis());
            promptCount = 1;
        }
        // Both limits come from AppApplication strings. With num1 3 and num2 4, sum is 7, and the
        // prompt branch matches counts 3, 6 and 7 and every count above 7.
        Integer num1 = Integer.parseInt(AppApplication.isGuideBuyOpenLimitNum1);
        Integer num2 = Integer.parseInt(AppApplication.isGuideBuyOpenLimitNum2);


        Integer sum = num1 + num2 ;

        // In a non-group chat where the peer has is_chat_on other than "1", there is no paid order
        // and no mainUid, the dialog is shown and the send is refused.
        if (chatModel.getChatType() != 2 &&
                !adapter.isCallPaid() && !adapter.isTextPaid() && !adapter.isVideoPaid() && "1".equals(AppApplication.isGuideBuyOpen) && "1".equals(chatModel.getUser().getType()) && uid != "80000" && chatModel.getUser() != null && chatModel.getUser().getExtends() != null && !chatModel.getUser().getExtends().getIs_chat_on().equals("1") && this.mainUid == null) {

            //对方开启勿扰模式时 强弹
            chatView.showBuyTipsDialog("对方已开启勿扰模式，下单可以聊天。", "再看看", "现在下单");
            return false;
        } else if (!adapter.isCallPaid() && !adapter.isTextPaid() && !adapter.isVideoPaid() && "1".equals(AppApplication.isGuideBuyOpen) && "1".equals(chatModel.getUser().getType()) && (promptCount % num1 == 0 || promptCount % sum == 0 || promptCount > sum) && uid != "80000") {
            if (chatModel.getUser() != null && chatModel.getUser().getExtends() != null && chatModel.getUser().getExtends().getIs_chat_on().equals("1"))
                chatView.showBuyTipsDialog("下单倾诉可以获取更好的服务", "再聊聊", "现在下单");

            /**
             * 第5到第9次发送时，通知对方已提醒用户下单。
             */
            if (promptCount >= 5 && promptCount <= 9) {
                if (promptCount == 5) {
                    ChatManager.getInstance().sendCmdMessageWithPrompt(chatModel.getUser().getUid(), "payOrderTips", "系统已提醒用户下单");
                } else if (promptCount == 8) {
                    ChatManager.getInstance().sendCmdMessageWithPrompt(chatModel.getUser().getUid(), "payOrderTips", "系统再次提醒用户下单");
                } else {
                    ChatManager.getInstance().sendCmdMessageWithPrompt(chatModel.getUser().getUid(), "payOrderTips", "系统已持续提醒用户下单");
                }
            }
        }
        return true;
    }

    /**
     * Any chat type other than 1 passes. A type 1 chat opens the gift screen with
     * chatModel.getSid() and refuses when the normal guide is "1", neither side is type "1", there
     * is no order, the peer is not 80000, there is no assistant mainUid and neither type is "11".
     * Any exception also refuses.
     */
    private boolean checkGiftRequired() {
        try {
            if (chatModel.getChatType() != 1)
                return true;
            if ("1".equals(AppApplication.isGuideBuyNormalOpen) && isNonMember() && !hasOrder() && !"80000".equals(chatModel.getUser().getUid()) && ChatActivity.talkWithZhuliByMainUid.equals("") && (TextUtils.isEmpty(ChatActivity.type) || !"11".equals(ChatActivity.type)) && !"11".equals(Account.getInstance().getUser().type)) {
                chatView.gotoGift(chatModel.getUser(), chatModel.getSid(), R.id.rb2);
                return false;
            }
            return true;
        } catch (Exception e) {
        }

        return false;
    }

    private boolean isNonMember() {
        // True only when neither the peer's type nor this account's type is "1".
        return !"1".equals(chatModel.getUser().getType()) && !Account.getInstance().getType().equals("1");
    }

    private boolean hasOrder() {
        // Any of the three order kinds counts as an order.
        if (chatModel.getOrder("1") != null || chatModel.getOrder("2") != null || chatModel.getOrder("3") != null) {
            return true;
        } else {
            return false;
        }
    }

    public void resendMessage() {
        // ChatActivity.resendPos is used as both the conversation index and the adapter seek
        // position. The status goes back to CREATE before the refresh.
        chatModel.getConversation().getMessage(ChatActivity.resendPos).status = EMMessage.Status.CREATE;
        adapter.refreshSeekTo(ChatActivity.resendPos);
    }

    /**
     * Adds the notice as a normal outgoing message with a fixed assistant name and key set to "1".
     * It skips checkGuideBuyLimit and checkMonitor, and receipt is always the conversation uid.
     */
    public void sendSysText(String key, String msg) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        if (chatModel.getChatType() == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        TextMessageBody txtBody = new TextMessageBody(msg);
        // 设置消息body
        message.addBody(txtBody);
        message.setReceipt(uid);

        try {
            JSONObject extObj = new JSONObject();
            extObj.put("em_push_title", "晴川助手:" + msg);
            message.setAttribute("em_apns_ext", extObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        message.setAttribute("name", "晴川助手");
        message.setAttribute(key, "1");

        chatModel.getConversation().addMessage(message);
        adapter.refreshSelectLast();
    }

    public void sendPicByUri(Context context, Uri selectedImage) {
        Cursor cursor = context.getContentResolver().query(selectedImage,
                null, null, null, null);
        String st8 = context.getResources().getString(R.string.cant_find_pictures);
        // A content URI is read through the _data column of its first row. A null path or the
        // literal string "null" shows the not-found toast and sends nothing.
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("_data");
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            cursor = null;

            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(context, st8, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendPicture(picturePath);
        } else {
            // With no cursor, the URI's own path is taken as a file path, and it must exist on
            // disk.
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(context, st8, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }
            sendPicture(file.getAbsolutePath());
        }

    }

    public void sendVoice(String filePath, String fileName, String length, boolean isResend) {
        // A missing file returns before promptCount is raised, unlike the other sends.
        if (!(new File(filePath).exists())) {
            return;
        }
        promptCount++;
        if (!checkGuideBuyLimit())
            return;
        AppApplication.lastChatUid = uid;
        try {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
            if (chatModel.getChatType() == 2) {
                message.setChatType(EMMessage.ChatType.GroupChat);
                message.setAttribute("groupName", chatView.getTitle());
            }
            attachMainUid(message);
            if (chatModel.getChatType() == 2 || mainUid == null || hasOrder()) {
                message.setReceipt(AppApplication.lastChatUid);
            } else {
                // 设置要发给谁
                message.setAttribute("mainUid", mainUid);
                message.setReceipt(mainUid);
            }

            if (!ChatActivity.talkWithZhuliByMainUid.equals("")) {
                message.setAttribute("mainUid", ChatActivity.talkWithZhuliByMainUid);
            }
            try {
                JSONObject extObj = new JSONObject();
                extObj.put("em_push_title", Account.getInstance().getUsername() + ":[语音]");
                message.setAttribute("em_apns_ext", extObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            message.setAttribute("name", Account.getInstance().getUsername());
            // length must be a decimal integer string. Any exception in this block is only
            // printed, and the message is never added.
            int len = Integer.parseInt(length);
            VoiceMessageBody body = new VoiceMessageBody(new File(filePath), len);
            message.addBody(body);

            checkMonitor();
            chatModel.getConversation().addMessage(message);
            adapter.refreshSelectLast();

            chatModel.refreshLocalMsgList();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
