/*
 * Presenter for one chat screen, whether a one-to-one chat or a group. It builds outgoing IM
 * messages (text, voice, image, business card, large emoji), decides whether each may be sent, and
 * drives the visibility of the input panels and the voice-recording prompt. Every send method ends
 * in dispatchMessage. That method first runs checkSendLimit, a per-contact free-message counter
 * kept in SharePref, and then adds routing attributes, appends the message to the conversation,
 * and updates order and monitor counters. The constructor registers with the event bus and starts
 * the group member and announcement requests, so destroy must be called to stop bus deliveries.
 */
package com.app.pinealgland.fragment.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.CardSelectActivity;
import com.app.pinealgland.activity.NewChatActivity;
import com.app.pinealgland.activity.ShowOrderActivity;
import com.app.pinealgland.activity.adapter.ChatMessageAdapter;
import com.app.pinealgland.activity.model.ChatManager;
import com.app.pinealgland.data.MessageHolders;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.GroupMember;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.entity.Summary;
import com.app.pinealgland.fragment.view.INewMessageView;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.im.SdCardUtil;
import com.app.pinealgland.im.SmileUtils;
import com.app.pinealgland.im.VoicePlayClickListener;
import com.app.pinealgland.ui.base.widgets.DialogHelper;
import com.app.pinealgland.utils.DataUtil;
import com.app.pinealgland.utils.ImageLoadUtils;
import com.app.pinealgland.utils.StatusCodeChecker;
import com.app.pinealgland.utils.ToastUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.PathUtil;
import com.easemob.util.VoiceRecorder;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly every SharePref key here combines the signed-in account uid with targetUid, so counters
 * and timestamps are kept separately for each account and peer pair.
 */
public class NewMessagePresenter {

    /**
     * Taken from the activity in the constructor; the conversation, chat type, order, peer user
     * and expand data are all read through it.
     */
    ChatManager chatModel;
    NewChatActivity chatActivity;
    INewMessageView view;

    /**
     * Peer uid, or group number for group chats; it is the default receipt of every outgoing
     * message and a part of most SharePref keys.
     */
    private String targetUid;

    /**
     * Letters in the pattern are date fields, while the full-width colon between hour and minute
     * is copied into the output as a literal character.
     */
    private SimpleDateFormat promptTimeFormat;

    /**
     * Count of limited sends to this peer, loaded in the constructor and written back by
     * checkSendLimit after each increment; it is reset to 1 once the 12-hour window expires.
     */
    private int promptCount;
    int[] volumeIcons = new int[]{
            R.drawable.volume_1,
            R.drawable.volume_2,
            R.drawable.volume_3,
            R.drawable.volume_4,
            R.drawable.volume_5,
            R.drawable.volume_6,
            R.drawable.volume_7,
            R.drawable.volume_8,
            R.drawable.volume_9};
    /**
     * Task that runs while a voice recording is in progress; it is created on ACTION_DOWN and
     * cancelled on ACTION_UP or any other action, and stays null until the first recording.
     */
    TimerTask volumeTask;
    /**
     * Set only by clickCamera, to the file the camera app is asked to write; it is public so code
     * outside the presenter can read the path after the capture returns.
     */
    public File cameraFile;
    /**
     * Screen-dim wake lock held only while recording; every exit path of onTouchDownToSpeak checks
     * isHeld before releasing it.
     */
    PowerManager.WakeLock wakeLock;
    VoiceRecorder voiceRecorder;
    /**
     * Reset to 0 each time a recording starts.
     */
    int recordTick;
    /** 是否取消录制 */
    boolean recordCanceled;
    /**
     * Field initializers run before the constructor body, so this handler already exists when it
     * is passed to the VoiceRecorder.
     */
    private Handler handler = new VolumeHandler(this);

    /**
     * A single Timer created in the constructor; each recording schedules a new volumeTask on it.
     */
    private Timer timer;
    private Bus bus;
    /**
     * Assigned only for group chats; sendText looks up @-mentions in it.
     */
    private List<GroupMember> groupMembers;
    public NewMessagePresenter(INewMessageView view, NewChatActivity chatActivity, String uid, Bus bus) {
        this.chatActivity = chatActivity;
        this.chatModel = chatActivity.getChatModel();
        this.targetUid = uid;
        this.view = view;
        this.voiceRecorder = new VoiceRecorder(handler);
        this.wakeLock = ((PowerManager) chatActivity.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
        this.bus = bus;
        this.bus.register(this);

        this.timer = new Timer();
        promptTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH：mm");

        // Key example: account uid "u1" and peer "p2" give "u1_531_prompt_count_p2", the same key
        // that checkSendLimit writes.
        promptCount = SharePref.getInstance().getInt(Account.getInstance().getUid() + "_531_prompt_count_" + uid);
        if ("group".equals(chatModel.getChatType())) {
            groupMembers = getGroupMembers(uid);
        }
        // Both calls are safe for one-to-one chats: loadGroupAnnounce does nothing unless the chat
        // is a group, and refreshBottomBar only hides widgets.
        loadGroupAnnounce();
        refreshBottomBar();
    }

    /**
     * Returns the list at once, before the request has finished, and hands the same list to
     * ContactListCallback. Any members reach it only through that callback.
     */
    public List<GroupMember> getGroupMembers(String uid) {
        final List<GroupMember> groupMembers = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("groupNo", uid);
        HttpClient.postAsync("http://www.app-server.example/app/chatGroup/memberList", HttpClient.getRequestParams(map), new ContactListCallback(this, groupMembers));
        return groupMembers;
    }

    /**
     * Runs only for group chats; the response and this presenter go to AnnouncementCallback.
     */
    private void loadGroupAnnounce() {
        if ("group".equals(chatModel.getChatType())) {
            Map<String, String> params = new HashMap<>();
            params.put("groupNo", targetUid);
            HttpClient.postAsync("http://www.app-server.example/app/chatGroup/announce", HttpClient.getRequestParams(params), new AnnouncementCallback(this));
        }
    }


    /**
     * Hides the gift button when any exemption applies (a special code on either side, or a main
     * uid set). For a muted group ("1"), the whole bottom bar is hidden as well. Nothing here ever
     * makes these widgets visible again.
     */
    private void refreshBottomBar() {
        boolean sendTextables = StatusCodeChecker.isCode80000(targetUid) || !TextUtils.isEmpty(chatActivity.mainUid) || StatusCodeChecker.isCodeInRange(targetUid) || StatusCodeChecker.isCodeInRange(Account.getInstance().getUid());
        if (sendTextables) {
            view.setGiftBtnVisibility(View.GONE);
        }
        if ("1".equals(chatActivity.isBlackGroup)) {
            view.setGiftBtnVisibility(View.GONE);      //禁言群隐藏礼物送礼
            view.setBottomBarVisibility(View.GONE);
        }
    }

    /**
     * Shows an announcement when one is given and its time is later than the last time saved for
     * this group. Otherwise it shows a pending @-mention prompt once. In either case the current
     * time is then saved, so the same announcement is not shown again. Example: saved 1000 and
     * announceTime "2000" show the announcement; a later call with "2000" finds a saved time
     * greater than 2000 and skips it.
     */
    final void showGroupPrompt(String isAnnounce, String announceTime) {
        if ("group".equals(chatModel.getChatType())) {
            long saveTime = SharePref.getInstance().getLong(targetUid + "announceTime");
            // The && stops after the isEmpty test, so calls with empty strings (as from
            // setGroupPromptVisibility) never reach parseLong on an empty announceTime.
            if (!TextUtils.isEmpty(isAnnounce) && saveTime < Long.parseLong(announceTime)) {
                view.setGroupPromptVisibility(View.VISIBLE);
                view.setPromptTime(promptTimeFormat.format(new Date(Long.parseLong(announceTime))));
                view.setPromptContent(isAnnounce);
            } else if (SharePref.getInstance().getBoolean("@" + targetUid)) {
                view.setGroupPromptVisibility(View.VISIBLE);
                view.setPromptTitle("提示");
                view.setPromptTime(SharePref.getInstance().getString("@" + targetUid + "msgTime"));
                view.setPromptContent(SharePref.getInstance().getString("@" + targetUid + "name") + "在群消息中@了你，请注意查看消息。");
                // Clears the mention flag so the same mention is shown only once.
                SharePref.getInstance().setBoolean("@" + targetUid, false);
            }
            // Saves the current time rather than announceTime, so any announcement sent before now
            // counts as seen.
            SharePref.getInstance().setLong(targetUid + "announceTime", System.currentTimeMillis());
        }
    }

    /**
     * True for group chats, for accounts or peers with special codes, when a main or aid uid is
     * set, or when an order exists. It gates voice recording on both press and release.
     */
    private boolean canChat() {
        return "group".equals(chatModel.getChatType()) || StatusCodeChecker.isCodeInRange(targetUid) ||
                StatusCodeChecker.isCodeInRange(Account.getInstance().getUid()) ||
                StatusCodeChecker.isCode80000(targetUid) ||
                !TextUtils.isEmpty(chatActivity.mainUid) || !TextUtils.isEmpty(chatActivity.aidUid) ||
                chatModel.getChatOrder() != null;
    }


    /**
     * Without this the bus keeps a reference to this presenter and keeps delivering events to it.
     */
    public void destroy() {
        bus.unregister(this);
    }

    /**
     * Adds a message delivered over the bus to the conversation and scrolls the list to the last
     * item.
     */
    @Subscribe
    public void addNewMessageByBusEvent(MessageHolders.EMMessageHolder event) {
        chatModel.getConversation2().addMessage(event.getMessage());
        view.refreshSelectLast();
    }

    /**
     * Dispatches on the event's first string; the meaning of the second string depends on which
     * key was matched.
     */
    @Subscribe
    public void addNewMessageByBusEvent(MessageHolders.StringPair event) {
        if ("order_payed_text_buyer".equals(event.getFirst())) {
            sendSysMsgToConversation("isTextOrderPayMsg",
                    "服务已于" + DataUtil.getStandardDate(System.currentTimeMillis(), false) + "开始，请做好准备"
            );
        } else if ("payOrderTips".equals(event.getFirst())) {
            sendSysMsgToConversation("isLocalMsg", event.getSecond());
        } else if ("order_payed_call_seller".equals(event.getFirst())) {
            // The order is refreshed only when the paid call belongs to this chat's peer.
            if (targetUid.equals(event.getSecond())) {
                chatActivity.presenter.refreshOrderEntity();
            }
        } else if ("show_my_order".equals(event.getFirst())) {
            // If parsing fails, the bundle has no buy_uid, Bundle.getString returns null,
            // targetUid.equals(null) is false, and no screen opens.
            Bundle bundle = parseOrderBundle(event.getSecond());
            if (targetUid.equals(bundle.getString("buy_uid"))) {
                Intent intent = new Intent(chatActivity, ShowOrderActivity.class);
                intent.putExtras(bundle);

                view.gotoShowOrder(intent);
                // The order is cleared right after the order screen opens.
                chatActivity.presenter.setOrder(null);
            }
        }
    }

    /**
     * 将订单消息解析为Bundle
     */
    private Bundle parseOrderBundle(String orderMsg) {
        // All seven getString calls come before any putString, so a missing field throws before
        // anything is stored and the bundle stays empty instead of half filled. Empty input also
        // gives an empty bundle. The JSON field serviceDuration is stored under the key
        // serviceTime.
        JSONObject object;
        Bundle bundle = new Bundle();
        try {
            if (!TextUtils.isEmpty(orderMsg)) {
                object = new JSONObject(orderMsg);
                String orderid = object.getString("orderId");
                String gain = object.getString("gain");
                String time = object.getString("time");
                String serviceTime = object.getString("serviceDuration");
                String buyer = object.getString("buyer");
                String buyUid = object.getString("buy_uid");
                String intro = object.getString("intro");
                bundle.putString("orderId", orderid);
                bundle.putString("gain", gain);
                bundle.putString("time", time);
                bundle.putString("serviceTime", serviceTime);
                bundle.putString("buyer", buyer);
                bundle.putString("buy_uid", buyUid);
                bundle.putString("intro", intro);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }


    /**
     * A pending @-mention takes priority: the mention prompt is shown and the requested visibility
     * is ignored.
     */
    public void setGroupPromptVisibility(int visibility) {
        if (SharePref.getInstance().getBoolean("@" + targetUid)) {
            showGroupPrompt("", "");
        } else {
            view.setGroupPromptVisibility(visibility);
        }
    }

    /**
     * 设置聊天转接次数
     */
    private boolean checkSendLimit() {
        // The limit applies only to one-to-one chats with no exemption (no special code on either
        // side, no main uid, no order, no aid uid). Any other chat skips straight to returning
        // true.
        if (!chatModel.getChatType().equals("group") && !StatusCodeChecker.isCodeInRange(targetUid) &&
                !StatusCodeChecker.isCodeInRange(Account.getInstance().getUid()) && !StatusCodeChecker.isCode80000(targetUid) &&
                !StatusCodeChecker.isCode80000(Account.getInstance().getUid()) && TextUtils.isEmpty(chatActivity.mainUid) &&
                chatModel.getChatOrder() == null && TextUtils.isEmpty(chatModel.getExpand().getAidUid())) {

            // When the peer and the account both have a zero-code type and there is no order,
            // sending is refused outright in the else branch, without a dialog.
            if (!(chatModel.getChatUser() != null && StatusCodeChecker.isZeroCode(chatModel.getChatUser().getType()) &&
                    StatusCodeChecker.isZeroCode(Account.getInstance().getType()) && chatModel.getChatOrder() == null)) {

                //记录531提示次数
                promptCount += 1;
                // The incremented count is saved before the expiry check, which may overwrite it
                // with 1.
                SharePref.getInstance().setInt(Account.getInstance().getUid() + "_531_prompt_count_" + targetUid, promptCount);

                //如果是第一次推送，开始记录推送时间
                if (1 == promptCount) {
                    // The first limited send starts the 12-hour window.
                    SharePref.getInstance().setLong(Account.getInstance().getUid() + "_531_prompt_" + targetUid, System.currentTimeMillis());
                }
                //如果超过12小时，推送次数和推送时间重置
                long guideBuyTime = SharePref.getInstance().getLong(Account.getInstance().getUid() + "_531_prompt_" + targetUid);
                // 720 minutes × 60 × 1000 = 43,200,000 ms, which is 12 hours.
                long delayTime = 720 * 60 * 1000;
                // A zero start time is skipped. Example: window started at T and now is T+13h, so
                // the count becomes 1, the window restarts now, and the remaining-message string
                // is cleared, so the next hint starts again from 8.
                if (0L != guideBuyTime && (System.currentTimeMillis() - guideBuyTime > delayTime)) {
                    SharePref.getInstance().setInt(Account.getInstance().getUid() + "_531_prompt_count_" + targetUid, 1);
                    SharePref.getInstance().setLong(Account.getInstance().getUid() + "_531_prompt_" + targetUid, System.currentTimeMillis());
                    SharePref.getInstance().saveString(Account.getInstance().getUid() + "_531_num" + targetUid, "");
                    promptCount = 1;
                }

                // Both limits come from app-wide strings that parseInt must be able to read;
                // limitNum2 is cumulative. Example: "3" and "2" give limitNum1 = 3 and limitNum2 =
                // 5.
                Integer limitNum1 = Integer.parseInt(AppApplication.isGuideBuyOpenLimitNum1);
                Integer limitNum2 = Integer.parseInt(AppApplication.isGuideBuyOpenLimitNum2) + limitNum1;
                // When the guide switch is not "1" or the peer type is not "1", the counting above
                // has still run, but the send is allowed.
                if ("1".equals(AppApplication.isGuideBuyOpen) && "1".equals(chatModel.getChatUser().getType())) {
                    // When chat is switched off for this peer, every send opens the guide dialog
                    // and is refused.
                    if (chatModel.getExpand().getIs_chat_on().equals("1")) {
                        // Sends 1 to 9 in a window are allowed. From the tenth send on, each one
                        // opens the dialog and is refused.
                        if (promptCount < 10) {
                            /** 告诉用户还能免费聊几句 */
                            String num = SharePref.getInstance().getString(Account.getInstance().getUid() + "_531_num" + targetUid);
                            // The first send stores "8" and each later one subtracts 1, so sends 1
                            // to 9 show 8, 7, 6, 5, 4, 3, 2, 1 and then the "place an order" hint
                            // at 0.
                            if (TextUtils.isEmpty(num)) {
                                view.setEtContentHint("今天您还能免费聊8句");
                                SharePref.getInstance().saveString(Account.getInstance().getUid() + "_531_num" + targetUid, "8");
                            } else {
                                int n = Integer.parseInt(num) - 1;
                                if (n == 0)
                                    view.setEtContentHint("这么聊得来，快下单");
                                else
                                    view.setEtContentHint("今天您还能免费聊" + n + "句");
                                SharePref.getInstance().saveString(Account.getInstance().getUid() + "_531_num" + targetUid, String.valueOf(n));
                            }
                            //弹出引导下单窗口
                            if ((promptCount % limitNum1) == 0 ||
                                    (promptCount % limitNum2) == 0 ||
                                    promptCount > limitNum2) {
                                showGuideDialog();

                                // Only when the dialog was shown, a command message is also sent
                                // to the peer: one text at send 5, another at send 8, and a third
                                // for 6, 7 and 9.
                                if (promptCount >= 5 && promptCount <= 9) {
                                    if (promptCount == 5) {
                                        com.app.pinealgland.im.ChatManager.getInstance().sendCmdMessageWithPrompt(targetUid, "payOrderTips", "系统已提醒用户下单");
                                    } else if (promptCount == 8) {
                                        com.app.pinealgland.im.ChatManager.getInstance().sendCmdMessageWithPrompt(targetUid, "payOrderTips", "系统再次提醒用户下单");
                                    } else {
                                        com.app.pinealgland.im.ChatManager.getInstance().sendCmdMessageWithPrompt(targetUid, "payOrderTips", "系统已持续提醒用户下单");
                                    }
                                }
                            }
                        } else {
                            showGuideDialog();
                            return false;
                        }
                    } else {
                        showGuideDialog();
                        return false;
                    }
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new dialog on every call, loads the peer's avatar, and passes the presenter and the
     * dialog to the order button's listener.
     */
    private void showGuideDialog() {
        Dialog guideDialog = DialogHelper.createLayoutDialog(chatActivity, R.layout.widget_dialog_531);

        ImageView avatar_iv = (ImageView) guideDialog.findViewById(R.id.avatar_iv);
        ImageLoadUtils.loadAvatar(chatActivity, avatar_iv, targetUid);
        TextView order_btn = (TextView) guideDialog.findViewById(R.id.order_btn);
        order_btn.setOnClickListener(new PlaceOrderClickListener(this, guideDialog));
        guideDialog.show();
    }

    /**
     * Text is trimmed first. Blacklisted chats and text that is empty after trimming return
     * without clearing the input. Otherwise the input is cleared after dispatchMessage returns,
     * whether or not the limit let the message through.
     */
    public void sendText(String text) {
        EMMessage message;
        text = text.trim();
        if (chatActivity.isBlack())
            return;

        if (!TextUtils.isEmpty(text)) {
            message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            message.setReceipt(targetUid);
            TextMessageBody txtBody = new TextMessageBody(text);
            // 设置消息body
            message.addBody(txtBody);
            if ("group".equals(chatModel.getChatType())) {
                StringBuffer sb = new StringBuffer();
                // A mention counts only when "@name" is followed by a space and the name belongs
                // to a member already in the list. Example: members a (uid 1) and b (uid 2) with
                // text "@a hi @b ok" give "1_2_".
                for (GroupMember g : groupMembers) {
                    if (text.contains("@" + g.getUsername() + " ")) {
                        sb.append(g.getUid() + "_");
                    }
                }
                String uids = sb.toString();
                if (!TextUtils.isEmpty(uids)) {
                    // Every append ends with "_", so a non-empty string always has one trailing
                    // underscore to remove; "1_2_" becomes "1_2".
                    uids = "_".equals(String.valueOf(uids.charAt(uids.length() - 1))) ? uids.substring(0, uids.length() - 1) : uids;
                    message.setAttribute("antanUids", uids);
                }
            }
            // 把messgage加到conversation中
            dispatchMessage(message);
            // 清空输入框
            view.setInputContent("");
        }
    }

    /**
     * All send paths pass through here. The limit check comes first, so a refused message gets no
     * attributes, does not reach the conversation, and has no counter side effects.
     */
    private void dispatchMessage(EMMessage message) {
        if (!checkSendLimit())
            return;
        // When an assistant handles the chat, the message is sent to the assistant and carries the
        // original peer as mainUid. The assistant notice is added and sent only while the static
        // isSendAid flag is false. That flag is shared by every chat in the process, so the notice
        // appears once until something resets it.
        if (!TextUtils.isEmpty(chatActivity.aidUid)) {
            message.setReceipt(chatActivity.aidUid);
            message.setAttribute("mainUid", targetUid);
            if (!ChatMessageAdapter.isSendAid) {
                sendSysMsgToConversation("isLocalMsg", "助理正在接待");
                //助理正在接待
                EMMessage tempMsg = EMMessage.createSendMessage(EMMessage.Type.TXT);
                TextMessageBody txtBody = new TextMessageBody("助理正在接待");
                tempMsg.addBody(txtBody);
                tempMsg.setReceipt(targetUid);
                tempMsg.setAttribute("isLocalMsg", "1");
                EMChatManager.getInstance().sendMessage(tempMsg, new AidSendCallback(this));
                ChatMessageAdapter.isSendAid = true;
            }
        }
        // Keeps the main account's uid on messages sent from an assistant session.
        if (!TextUtils.isEmpty(chatActivity.mainUid)) {
            message.setAttribute("mainUid", chatActivity.mainUid);
        }

        if ("group".equals(chatModel.getChatType())) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            message.setAttribute("groupName", chatActivity.getTitleText());
        }
        message.setAttribute("to_name", chatActivity.getTitleText());
        message.setAttribute("name", Account.getInstance().getUsername());

        // When the order's text messages are used up ("0"), only a toast appears and the message
        // is not added. The counter, monitor and offline-notice steps below still run.
        String textNumber = SharePref.getInstance().getString(Account.getInstance().getUid() + "textNumber" + targetUid);
        if ("0".equals(textNumber) && chatModel.getChatOrder() != null && !TextUtils.isEmpty(chatModel.getChatOrder().getTextNumber())) {
            ToastUtils.showToast(chatModel.getChatOrder().getTextNumber() + "条文字消息订单已使用完！");
        } else {
            chatModel.getConversation2().addMessage(message);
            view.refreshSelectLast();
        }

        // Counts down the order's remaining text messages for one-to-one chats. Example: "3"
        // becomes "2" and the prompt shows 2; "1" becomes 0, which ends the order and shows 0. A
        // value of "0" or an empty value is left alone.
        if (!"group".equals(chatModel.getChatType())) {   //过滤群消息
            String number = SharePref.getInstance().getString(Account.getInstance().getUid() + "textNumber" + targetUid);
            if (!TextUtils.isEmpty(number) && !"0".equals(number)) {
                int finalNum = Integer.parseInt(number) - 1;
                SharePref.getInstance().saveString(Account.getInstance().getUid() + "textNumber" + targetUid, String.valueOf(finalNum));
                if (finalNum == 0) {  //消息次数使用完结束服务
                    chatActivity.presenter.clickEndOrder();
                }
                chatActivity.setOrderPrompt("服务进行中，超过" + finalNum + "条消息自动结束");
            }
        }

        if (chatModel.getExpand() != null) {
            checkMonitor();
        }
        // An offline peer is notified at most once every 10 minutes (600,000 ms). The timestamp is
        // saved before the request is posted, so quick repeated sends do not post again.
        if (chatModel.getChatUser() != null && "1".equals(chatModel.getChatUser().getOffline())) {
            if ((System.currentTimeMillis() - SharePref.getInstance().getLong(Account.getInstance().getUid() + "chat_notice" + targetUid)) > 1000 * 60 * 10) {
                SharePref.getInstance().setLong(Account.getInstance().getUid() + "chat_notice" + targetUid, System.currentTimeMillis());
                Map<String, String> map = new HashMap<>();
                map.put("from", Account.getInstance().getUid());
                map.put("to", targetUid);
                HttpClient.postAsync("http://www.app-server.example/app/notice/noticeV3", HttpClient.getRequestParams(map), new NoOpCallback(this));
            }
        }
    }

    /**
     * Counts the conversation's messages sent from this account, which includes the message just
     * added. At exactly 2, a recommendation message is shown locally for type "1" peers. While the
     * count is below monitorLimit, chatModel sends an IM request. monitorLimit must be numeric for
     * Integer.valueOf.
     */
    private void checkMonitor() {

        if ("1".equals(chatModel.getExpand().getIsMonitor())) {// 监控指标为1 监控次数为发送次数
            List<EMMessage> list = chatModel.getConversation2().getAllMessages();
            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFrom().equals(Account.getInstance().getUid())) {
                    count++;
                }
            }
            if (chatModel.getChatUser() != null && "1".equals(chatModel.getChatUser().getType())) {
                if (!TextUtils.isEmpty(chatModel.getExpand().getCommendMsg())) {
                    if (count == 2) {
                        sendSysMsgToConversation("isLocalMsg", chatModel.getExpand().getCommendMsg());
                    }
                }
            }

            if (count < Integer.valueOf(chatModel.getExpand().getMonitorLimit())) {// 监控次数内
                chatModel.sendIMRequest();
            }
        }
    }

    /**
     * 发送系统消息 通知
     */
    public void sendSysMsgToConversation(String flag, String sysMsg) {
        EMMessage txt_Message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        if ("group".equals(chatModel.getChatType())) {
            txt_Message.setChatType(EMMessage.ChatType.GroupChat);
            txt_Message.setAttribute("name", "示例应用");
        } else {
            txt_Message.setAttribute("name", chatActivity.getTitleText());
        }
        txt_Message.addBody(new TextMessageBody(sysMsg));
        txt_Message.setReceipt(targetUid);
        try {
            // A failure to build the push-title JSON is only logged; the message is still added
            // without this attribute.
            txt_Message.setAttribute("em_apns_ext", new JSONObject().put("em_push_title", "示例应用:" + sysMsg));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        txt_Message.setAttribute(flag, "1");
        chatModel.getConversation2().addMessage(txt_Message);

        view.refreshSelectLast();
    }

    /**
     * 送名片
     */
    public void sendBusinessCard(String cardNo, String cardUid) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setReceipt(targetUid);
        message.setAttribute("cardName", cardNo);
        message.setAttribute("cardUid", cardUid);
        message.setAttribute("msgType", 30000);
        TextMessageBody body = new TextMessageBody(cardNo);
        message.addBody(body);

        dispatchMessage(message);
    }

    /**
     * 发送语音
     */
    public void sendVoice(String filePath, int length) {
        if (!(new File(filePath).exists())) {
            return;
        }
        try {
            final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
            message.setReceipt(targetUid);
            message.setAttribute("em_apns_ext", new JSONObject().put("em_push_title", Account.getInstance().getUsername() + ":[语音]"));
            message.setAttribute("name", Account.getInstance().getUsername());
            VoiceMessageBody body = new VoiceMessageBody(new File(filePath), length);
            message.addBody(body);

            dispatchMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送图片
     */
    public void sendPicture(final String filePath) {
        final EMMessage message;
        try {
            message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
            message.setReceipt(targetUid);
            message.setAttribute("em_apns_ext", new JSONObject().put("em_push_title", Account.getInstance().getUsername() + ":[图片]"));
            ImageMessageBody body = new ImageMessageBody(new File(filePath));
            message.addBody(body);

            dispatchMessage(message);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Queries all columns and then looks up the DATA column. A missing column (-1), an empty
     * cursor, or the literal string "null" all count as "image not found". With no cursor at all,
     * the Uri's path is treated as a file path.
     */
    public void sendPicByUri(Uri selectedImage) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = chatActivity.getContentResolver().query(selectedImage, null, null, null, null);
        String picturePath;
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            picturePath = cursor.moveToFirst() && columnIndex != -1 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (picturePath == null || picturePath.equals("null")) {
                ToastUtils.showToast("找不到图片");
                return;
            }
            sendPicture(picturePath);
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                ToastUtils.showToast("找不到图片");
                return;

            }
            sendPicture(file.getAbsolutePath());
        }
    }

    /**
     * Switches the input to voice mode: the text field and panels are hidden and the keyboard is
     * closed.
     */
    public void clickVoice() {
        view.setVoiceVisibility(View.GONE);
        view.setBtnVoiceVisibility(View.VISIBLE);      //显示语音文字按钮
        view.setKeyboardVisibility(View.VISIBLE);      //显示键盘按钮
        view.setEtContentVisibility(View.GONE);        //隐藏文字输入框
        view.setMoreVisibility(View.GONE);
        view.setEmojiVisibility(View.GONE);
        setKeyboardState(false);
    }

    /**
     * Switches back to text mode and opens the keyboard.
     */
    public void clickKeyboard() {
        view.setVoiceVisibility(View.VISIBLE);         //显示语音按钮
        view.setBtnVoiceVisibility(View.GONE);         //隐藏语音文字按钮
        view.setKeyboardVisibility(View.GONE);         //隐藏键盘按钮
        view.setEtContentVisibility(View.VISIBLE);     //显示文字输入框
        view.setMoreVisibility(View.GONE);
        view.setEmojiVisibility(View.GONE);
        setKeyboardState(true);
    }

    /**
     * Input longer than 200 characters is cut back to its first 200. The send button shows while
     * there is text and the more button shows while the input is empty.
     */
    public void afterTextChanged(String s) {
        int count = s.length();
        if (count > 200) {
            ToastUtils.showToast("最多输入200个字");
            view.setEtContent(s.substring(0, 200));
        }
        view.setTvSendVisibility(count > 0 ? View.VISIBLE : View.GONE);  //显示或隐藏发送按钮/更多按钮
        view.setIvMoreVisibility(count > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Takes the emoji panel's current visibility and toggles it, closes the more panel, returns
     * the input to text mode, and hides the keyboard.
     */
    public void clickEmoji(int isEmojiVis) {
        view.setEmojiVisibility(isEmojiVis == View.GONE ? View.VISIBLE : View.GONE);  //显示或隐藏表情页
        view.setMoreVisibility(View.GONE);                                  //隐藏更多页

        view.setVoiceVisibility(View.VISIBLE);          //显示语音按钮
        view.setBtnVoiceVisibility(View.GONE);          //隐藏语音文字按钮
        view.setKeyboardVisibility(View.GONE);          //隐藏键盘按钮
        view.setEtContentVisibility(View.VISIBLE);      //显示文字输入框

        setKeyboardState(false);
    }

    /**
     * Toggles the more panel from its current visibility, closes the emoji panel and hides the
     * keyboard.
     */
    public void clickMore(int view2) {
        view.setMoreVisibility(view2 == View.GONE ? View.VISIBLE : View.GONE);  //显示或隐藏更多页
        view.setEmojiVisibility(View.GONE);

        //隐藏键盘
        setKeyboardState(false);
    }

    /**
     * Only ACTION_DOWN is handled. Users with no order, exemption or special type are sent to
     * gotoPlayTour, and the panels are left as they are. The method returns false in every case,
     * so the event is never consumed here.
     */
    public boolean touchEtContent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!chatActivity.isBlack()
                        && !StatusCodeChecker.isOneCode(Account.getInstance().getType())
                        && TextUtils.isEmpty(chatActivity.mainUid)
                        && chatModel.getChatOrder() == null
                        && !StatusCodeChecker.isCodeInRange(Account.getInstance().getUid())
                        && chatModel.getChatUser() != null
                        && !StatusCodeChecker.isOneCode(chatModel.getChatUser().getType())) {
                    view.gotoPlayTour(chatModel.getChatUser().getType());
                    break;
                }

                view.setMoreVisibility(View.GONE);
                view.setEmojiVisibility(View.GONE);
                hideUserInfo();
        }
        return false;
    }

    public boolean isGroupChat() {
        return "group".equals(chatModel.getChatType());
    }

    /**
     * Hold-to-talk handling: press starts recording, moving shows the cancel state, release sends
     * or discards the recording, and any other action discards it. It returns true in every case,
     * so the button consumes the whole gesture.
     */
    public boolean onTouchDownToSpeak(MotionEvent event, Button downTextbtn) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTextbtn.setPressed(true);
                // When chat is not allowed, the button stays pressed and nothing is recorded;
                // ACTION_UP makes the same check and skips stopping the recorder.
                if ((!canChat())) {
                    ToastUtils.showToast("未下单无法发送语音");
                    break;
                }
                view.setRecordPromptVisibility(View.VISIBLE);

                try {
                    // Any playing voice is stopped before recording starts, and the counters are
                    // reset before the timer task runs.
                    wakeLock.acquire();
                    if (VoicePlayClickListener.isPlaying) {
                        VoicePlayClickListener.currentPlayListener.stopPlayVoice();
                    }
                    recordCanceled = false;
                    recordTick = 0;
                    voiceRecorder.startRecording(null, targetUid, chatActivity);

                    startVoiceTimer(downTextbtn);
                } catch (Exception e) {
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                    if (voiceRecorder != null) {
                        voiceRecorder.discardRecording();
                    }
                    view.setRecordPromptVisibility(View.INVISIBLE);
                    ToastUtils.showToast("录音失败，请重试！");
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A negative y means the finger has moved above the button's top edge. That shows
                // the cancel state, and the same test on release discards the recording.
                if (event.getY() < 0) {
                    view.setRecordingOrCancle(false);
                } else {
                    view.setRecordingOrCancle(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The timer task is stopped first so it does not keep running after release.
                if (volumeTask != null) {
                    volumeTask.cancel();
                }
                if (recordCanceled) {
                    return true;
                }
                downTextbtn.setPressed(false);
                if ((!canChat())) {
                    break;
                }
                view.setRecordPromptVisibility(View.INVISIBLE);

                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                if (event.getY() < 0) {
                    // discard the recorded audio.
                    voiceRecorder.discardRecording();
                } else {
                    // stop recording and send voice file
                    try {
                        // A positive length is sent. -1011 shows the no-permission toast, and any
                        // other value shows the "too short" toast.
                        int length = voiceRecorder.stopRecoding();
                        if (length > 0) {
                            sendVoice(voiceRecorder.getVoiceFilePath(), length);
                        } else if (length == -1011) {
                            ToastUtils.showToast("无录音权限");
                        } else {
                            ToastUtils.showToast("录音时间太短");
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast("发送失败，请检测服务器是否连接");
                    }
                }
                break;
            // Covers every other action, such as ACTION_CANCEL: it undoes everything ACTION_DOWN
            // started and sends nothing.
            default:
                if (volumeTask != null) {
                    volumeTask.cancel();
                }
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                view.setRecordPromptVisibility(View.INVISIBLE);
                if (voiceRecorder != null) {
                    voiceRecorder.discardRecording();
                }
        }
        return true;
    }

    /**
     * 启动录音计时任务
     */
    private void startVoiceTimer(final Button voiceBtn) {
        // Starts at once and repeats every 999 ms on the shared timer until cancelled.
        volumeTask = new VoiceRecordTimerTask(this, voiceBtn);
        timer.schedule(volumeTask, 0, 999);
    }

    /**
     * Any keyboard change also hides the header and service info.
     */
    private void setKeyboardState(boolean isKeyboardVis) {
        // 隐藏用户信息
        hideUserInfo();

        // 显示或隐藏键盘
        view.keyboardIsShow(isKeyboardVis);

    }

    public void hideUserInfo() {
        chatActivity.setHeadVisibility(View.GONE);
        chatActivity.setServiceInfoVisibility(View.GONE);
    }

    /**
     * Touching the message list closes both panels and the keyboard.
     */
    public void touchLvContent() {
        view.setMoreVisibility(View.GONE);
        view.setEmojiVisibility(View.GONE);
        setKeyboardState(false);
    }


    /**
     * Below API 19 a generic image picker is used, otherwise a pick from external images; request
     * code 11 separates this result from the camera's 12.
     */
    public void clickPhoto() {
        Intent intent = null;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }

        view.startForResult(intent, 11);
    }

    /**
     * Names the file with the current time in milliseconds and creates its folders first, so the
     * camera app has somewhere to write through EXTRA_OUTPUT.
     */
    public void clickCamera() {
        if (SdCardUtil.isSdCardMounted()) {
            // 点击照相图标
            cameraFile = new File(PathUtil.getInstance().getImagePath(), System.currentTimeMillis() + ".jpg");
            cameraFile.getParentFile().mkdirs();
            view.startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(cameraFile)), 12);
        } else {
            ToastUtils.showToast("SD卡不存在，不能拍照");
        }
    }

    /**
     * Started with startActivity, not for a result, so the card choice does not come back through
     * this presenter.
     */
    public void clickBusinessCard() {
        Intent intent = new Intent(chatActivity, CardSelectActivity.class);
        intent.putExtra("title", "选择名片");
        intent.putExtra("type", 0);
        intent.putExtra("uid", targetUid);
        chatActivity.startActivity(intent);
    }

    /**
     * Does nothing while the input is hidden. A delete removes a whole smiley token when the text
     * from the last "[" to the cursor is a known key, and otherwise removes one character.
     * Example: "ab[xy]" with the cursor at 6 gives i = 2; if "[xy]" is a key the text becomes
     * "ab", otherwise "ab[xy".
     */
    public void clickDefaultEmoji(Summary emoji, EditText eTContent) {
        if (eTContent.getVisibility() != View.VISIBLE)
            return;
        if ("delete_expression".equals(emoji.getTitle())) {
            if (eTContent.length() > 0) {
                int selectionStart = eTContent.getSelectionStart();  // 获取光标的位置
                if (selectionStart > 0) {
                    String body = eTContent.getText().toString();
                    String tempStr = body.substring(0, selectionStart);
                    int i = tempStr.lastIndexOf("[");             //获取最后一个表情的位置
                    if (i != -1) {
                        CharSequence cs = tempStr.substring(i, selectionStart);
                        if (SmileUtils.containsKey(cs.toString()))
                            eTContent.getEditableText().delete(i, selectionStart);
                        else
                            eTContent.getEditableText().delete(selectionStart - 1, selectionStart);
                    } else {
                        eTContent.getEditableText().delete(selectionStart - 1, selectionStart);
                    }
                }
            }
        } else {
            // The smiley is appended at the end of the text, not inserted at the cursor.
            eTContent.append(SmileUtils.getSmiledText(chatActivity, emoji.getSubtitle()));
        }
    }

    /**
     * 发送DIY表情
     */
    public void clickDIYEmoji(Summary emoji) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setReceipt(targetUid);
        TextMessageBody body = new TextMessageBody(emoji.getSubtitle());
        message.addBody(body);
        message.setAttribute("isBigEmoji", String.valueOf(emoji.getStatus()));

        dispatchMessage(message);
    }


    /**
     * The model loads earlier messages, then the view finishes its pull-down refresh.
     */
    public void loadMoreMessage() {
        chatModel.loadMoreMessages();
        view.downRefresh();
    }

    /**
     * 点击礼物
     */
    public void clickGift() {
        if ("group".equals(chatModel.getChatType())) {
            view.gotoGroupMemberList(
                    targetUid, "0", "gift");

        } else {
            view.gotoPlayTour(chatModel.getChatUser().getType());
        }
    }


    /**
     * Changes the entity in place, turning non-empty duration fields into display sentences before
     * it is handed to the activity presenter. Example: a call duration "30分钟" becomes
     * "您已购买通话服务，有效时间为30分钟". Empty fields are left unchanged.
     */
    public void UpdateOrder(OrderEntity orderEntity) {

        String temp = orderEntity.getOrderCallLongTime();
        if (!TextUtils.isEmpty(temp)) {
            orderEntity.setOrderCallLongTime("您已购买通话服务，有效时间为" + temp);
        }
        temp = orderEntity.getOrderTextLongTime();
        if (!TextUtils.isEmpty(temp)) {
            orderEntity.setOrderTextLongTime("服务进行中，超过" + temp + "自动结束");
        }


        chatActivity.presenter.setOrder(orderEntity);

    }

}
