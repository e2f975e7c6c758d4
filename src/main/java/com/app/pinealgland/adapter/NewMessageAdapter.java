/*
 * Binds an Easemob chat conversation's messages to a list of chat rows, where one inflated layout
 * holds every kind of bubble and each bind shows only the one it needs. getView sorts each message
 * into a centered prompt row (order-payment or local notices) or a sent/received bubble for image,
 * voice or text, the text case also covering contact cards. updateLayoutVisibility must run first
 * in every branch, because recycled rows keep the visibility of their last use. Sent rows then go
 * through setMsgStatus, which shows success, failure or progress, or sends the message when it has
 * none of those statuses. Refreshes are posted to a Handler so they run in queue order on its
 * looper.
 */
package com.app.pinealgland.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.ChatActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.im.ThumbnailCache;
import com.app.pinealgland.im.ImagePathUtils;
import com.app.pinealgland.im.ImageLoadTask;
import com.app.pinealgland.im.MessageAdapter;
import com.app.pinealgland.im.SmileUtils;
import com.app.pinealgland.im.VoicePlayClickListener;
import com.app.pinealgland.logic.user.UserViewHelper;
import com.app.pinealgland.model.Msg;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.ConversationUtils;
import com.app.pinealgland.utils.FileUtils;
import com.app.pinealgland.widget.CircleImageView;
import com.app.pinealgland.widget.XCRoundRectImageView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.DateUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class NewMessageAdapter extends BaseAdapter {

    /**
     * Passed to loadImage as the remote directory for a sent image whose local file is missing; it
     * is null when the file exists.
     */
    public static final String IMAGE_DIR = "chat/image/";

    /**
     * Order flags set by the host screen; with buyerType 2 they choose which order label appears
     * over the first prompt row.
     */
    private boolean callPaid;
    private boolean videoPaid;

    /**
     * Handler message codes: refresh coalesces through hasMessages, while select-last and seek-to
     * are always queued after a refresh.
     */
    private static final int MSG_REFRESH = 40;//刷新
    private static final int MSG_SELECT_LAST = 41;//选择最后一条
    private static final int MSG_SEEK_TO = 42;//指定滚动到对应位置

    /**
     * Only the value 2 is checked, in getView, to enable the order labels.
     */
    private int buyerType;

    Handler handler;

    private LayoutInflater inflater;
    String conversationName;

    ChatActivity chatActivity;

    /**
     * One Timer per in-progress image message, keyed by message id, so a row bound again does not
     * start a second progress timer. Hashtable is a synchronized map.
     */
    private Map<String, Timer> msgTimers = new Hashtable<>();

    /**
     * Stays null in the code shown here, so getCount reports 0 until it is assigned.
     */
    EMMessage messages[] = null;
    /**
     * Static, so each new adapter replaces the conversation seen by every holder of this field.
     */
    public static EMConversation conversation;

    public void setIsCallPaid(boolean isCallPaid ) {
        this.callPaid = isCallPaid;
    }

    public void setIsVideoPaid(boolean isVideoPaid){
        this.videoPaid = isVideoPaid;
    }

    public void setIsBuyer(int isBuyer) {
        buyerType = isBuyer;
    }

    public boolean isVideoPaid(){
        return videoPaid;
    }

    public boolean isCallPaid() {
        return callPaid;
    }

    private boolean textPaid;
    /**
     * Latches paidPosition to the first row position rendered as a prompt while an order flag is
     * set; later binds compare against it so only that row gets the label.
     */
    private boolean firstPaidPending = true;
    private int paidPosition;

    public void setIsTextPaid(boolean isTextPaid) {
        this.textPaid = isTextPaid;
    }

    public boolean isTextPaid() {
        return textPaid;
    }
    /**
     * Comma-separated words read from the cache file in the constructor; an empty or blank file
     * yields a single empty entry, which setWarnLabel treats as no words.
     */
    private String[] forbiddenWords;

    /**
     * The context must be a ChatActivity because of the cast. The conversation is looked up by the
     * same username that is kept for the warning check.
     */
    public NewMessageAdapter(Context context, String username) {
        super();

        conversationName = username;
        this.inflater = LayoutInflater.from(context);
        this.chatActivity = (ChatActivity) context;
        this.conversation = EMChatManager.getInstance().getConversation(username);

        this.handler = new MessageHandler(this);

        forbiddenWords = FileUtils.readFileText(context.getCacheDir().toString(),
                "forbids").split(",");
    }

    /**
     * Looks up the app-wide remark map and gives null when the uid has no remark.
     */
    private String getUserRemark(String uid) {
        return AppApplication.getApp().userRemarkMap.get(uid);
    }


    @Override
    public int getCount() {
        return messages == null ? 0 : messages.length;
    }

    @Override
    public EMMessage getItem(int position) {
        // Negative positions are not checked here; only a null array or an index at or past the
        // end gives null.
        if (messages == null || position >= messages.length) {
            return null;
        }

        return messages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the holder kept in the tag of a recycled row. A message flagged "1" in any of the
     * three attributes becomes a centered prompt; every other message gets an avatar, a resend
     * listener and a bubble chosen by its type. Types other than IMAGE, VOICE and TXT get only the
     * avatar and listener.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.item_chat_message, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        EMMessage message = getItem(i);
        boolean received = (message.direct == EMMessage.Direct.RECEIVE);

        setTimeLabel(holder.timeText, message, i);

        String isPay = message.getStringAttribute("isTextOrderPayMsg", "");
        String isCallPay = message.getStringAttribute("isCallOrderPayMsg", "");
        String isLocalMsg = message.getStringAttribute("isLocalMsg", "");

        if ("1".equals(isPay) || "1".equals(isCallPay) || "1".equals(isLocalMsg)) {
            // Hides both bubble sides and the warn and system-label rows, so a recycled row never
            // keeps an old label; the code below may show the label again.
            updateLayoutVisibility(holder.promptText.getId(), holder, false);
            holder.promptText.setText(((TextMessageBody) (message.getBody())).getMessage());

            // Text order wins over call, and call over video. Example: textPaid and callPaid both
            // true and first prompt rendered at position 3 give the text-order label on row 3
            // only.
            if (buyerType == 2) {
                if (textPaid) {
                    if (firstPaidPending) {
                        firstPaidPending = false;
                        paidPosition = i;
                    }

                    if (paidPosition == i) {
                        holder.sysMsgText.setText("对方下单文字/消息服务");
                        holder.sysMsgText.setVisibility(View.VISIBLE);
                    }

                } else if (callPaid) {
                    if (firstPaidPending) {
                        firstPaidPending = false;
                        paidPosition = i;
                    }

                    if (paidPosition == i) {
                        holder.sysMsgText.setText("对方下单通话服务");
                        holder.sysMsgText.setVisibility(View.VISIBLE);
                    }

                } else if (videoPaid) {
                    if (firstPaidPending) {
                        firstPaidPending = false;
                        paidPosition = i;
                    }

                    if (paidPosition == i) {
                        holder.sysMsgText.setText("对方下单视频服务");
                        holder.sysMsgText.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The bubble sides are hidden on this path, but an unsent prompt message still reaches
            // the send branch of setMsgStatus.
            setMsgStatus(message, holder);

        } else {
            loadAvatar(message, received ? holder.otherHeadImage : holder.selfHeadImage, i, received);
            setResendListener(holder, i, message, received);

            switch (message.getType()) {
                case IMAGE:
                    setImageView(message, holder, received);
                    break;
                case VOICE:
                    setVoiceMessage(message, holder, received, i);
                    break;
                case TXT:
                    setTextMessage(message, holder, received, i);
                    break;
            }
        }

        return view;
    }

    /**
     * Attached to every bubble row, received ones too. The icon it sits on is shown only by
     * showFailStatus.
     */
    private void setResendListener(ViewHolder holder, int i, EMMessage message, boolean received) {
        holder.selfMsgStatusIcon.setOnClickListener(new ResendClickListener(this, received, i, message));
    }

    /**
     * Skips the post when a refresh is already queued, so several quick calls make one refresh.
     */
    public void refresh() {
        if (!handler.hasMessages(MSG_REFRESH)) {
            Message msg = handler.obtainMessage(MSG_REFRESH);
            handler.sendMessage(msg);
        }
    }

    /**
     * Unlike refresh, both messages are always posted, and in this order, so the select step is
     * handled after the refresh on the same looper.
     */
    public void refreshSelectLast() {
        handler.sendMessage(handler.obtainMessage(MSG_REFRESH));
        handler.sendMessage(handler.obtainMessage(MSG_SELECT_LAST));
    }

    /**
     * The target position goes in arg1 of the seek message, which is queued after its refresh.
     */
    public void refreshSeekTo(int position) {
        handler.sendMessage(handler.obtainMessage(MSG_REFRESH));
        Message msg = handler.obtainMessage(MSG_SEEK_TO);
        msg.arg1 = position;
        handler.sendMessage(msg);
    }

    /**
     * The first row always shows a timestamp. A later row hides it when DateUtils judges it close
     * enough to the message above, and shows it when that message is missing.
     */
    private void setTimeLabel(TextView timeLabel, EMMessage message, int position) {
        if (position == 0) {
            timeLabel.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            timeLabel.setVisibility(View.VISIBLE);

        } else {
            EMMessage prevMessage = getItem(position - 1);

            if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
                timeLabel.setVisibility(View.GONE);

            } else {
                timeLabel.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                timeLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Received rows load the sender's picture and sent rows the account's. Any exception while
     * building the request falls back to the default avatar. Click and long-click listeners are
     * set again on each bind with the current position.
     */
    private void loadAvatar(EMMessage message, ImageView headImage, int i, boolean received) {
        try {
            if (received) {
                Picasso.with(chatActivity).load(User.getUserPic(message.getFrom(), "normal.png")).placeholder(R.drawable.default_avatar).into(headImage);
            } else {
                Picasso.with(chatActivity).load(Account.getInstance().getPic().getNormal()).placeholder(R.drawable.default_avatar).into(headImage);
            }
        } catch (Exception e) {
            Picasso.with(chatActivity).load(R.drawable.default_avatar).into(headImage);
        }

        headImage.setOnClickListener(new MessageAvatarClickListener(this, i, received));
        headImage.setOnLongClickListener(new MessageLongClickListener(this, received, i));
    }

    private void setImageView(EMMessage message, ViewHolder holder, boolean received) {
        if (received) {
            updateLayoutVisibility(holder.otherPictureLayout.getId(), holder, received);
            // Clears the listener a recycled row may still hold; loadImage sets it again only when
            // a cached thumbnail exists.
            holder.otherPictureImage.setOnClickListener(null);

            // While the download is running, the placeholder stays and a download callback is
            // attached with this holder to report progress.
            if (message.status == EMMessage.Status.INPROGRESS) {
                holder.otherPictureImage.setImageResource(R.drawable.default_image);
                setDownloadProgress(message, holder);

            } else {
                holder.otherPicLoadingLayout.setVisibility(View.GONE);
                holder.otherPictureImage.setImageResource(R.drawable.default_image);

                ImageMessageBody imageMessageBody = ((ImageMessageBody) message.getBody());

                // The thumbnail and full-size paths come from the remote URLs, so nothing is
                // loaded while the body has no local URL; the placeholder set above stays.
                if (imageMessageBody.getLocalUrl() != null) {
                    String remoteFilePath = imageMessageBody.getRemoteUrl();
                    String filePath = ImagePathUtils.getImageFilePath(remoteFilePath);
                    String thumbRemoteFilePath = imageMessageBody.getThumbnailUrl();
                    String thumbnailPath = ImagePathUtils.getThumbnailFilePath(thumbRemoteFilePath);
                    loadImage(thumbnailPath, holder.otherPictureImage, filePath, remoteFilePath, message);
                }
            }

        } else {
            updateLayoutVisibility(holder.selfPictureImage.getId(), holder, received);
            holder.selfPictureImage.setOnClickListener(null);

            String localFilePath = ((ImageMessageBody) message.getBody()).getLocalUrl();
            // An existing local file is opened directly with a null remote directory; otherwise
            // IMAGE_DIR is passed so the click listener gets a directory.
            if (localFilePath != null && new File(localFilePath).exists()) {
                loadImage(ImagePathUtils.getThumbnailFilePath(localFilePath), holder.selfPictureImage, localFilePath, null, message);
            } else {
                loadImage(ImagePathUtils.getThumbnailFilePath(localFilePath), holder.selfPictureImage, localFilePath, IMAGE_DIR, message);
            }

            setMsgStatus(message, holder);
        }
    }

    private void setVoiceMessage(EMMessage message, ViewHolder holder, boolean received, int i) {
        if (received) {
            updateLayoutVisibility(holder.otherVoiceLayout.getId(), holder, received);
            setVoiceView(holder.otherVoiceLayout, holder.otherVoiceLengthText, holder.otherVoiceIcon,
                    holder.otherUnreadVoiceIcon, message, i, R.drawable.voice_from_icon,
                    R.drawable.chatfrom_voice_playing);

            // The unread dot shows until the message is marked listened.
            holder.otherUnreadVoiceIcon.setVisibility(message.isListened() ? View.INVISIBLE : View.VISIBLE);

        } else {
            updateLayoutVisibility(holder.selfVoiceLayout.getId(), holder, received);
            // Sent voice rows pass no unread icon.
            setVoiceView(holder.selfVoiceLayout, holder.selfVoiceLengthText, holder.selfVoiceIcon,
                    null, message, i, R.drawable.voice_to_icon,
                    R.drawable.chatto_voice_playing);
            setMsgStatus(message, holder);
        }
    }

    private void setTextMessage(EMMessage message, ViewHolder holder, boolean received, int i) {
        // Stays 0 when the message has no msgType attribute, because the exception is swallowed.
        // Any value but 30000 is drawn as plain text.
        int msgType = 0;

        try {
            msgType = message.getIntAttribute("msgType");
        } catch (EaseMobException e) {
        }

        if (received) {
            // 30000: business card message
            if (msgType == 30000) {
                updateLayoutVisibility(holder.otherCardLayout.getId(), holder, received);
                setCardView(holder.otherCardLayout, holder.otherCardNameText, holder.otherCardUidText, holder.otherCardThumb, message);

            } else {
                updateLayoutVisibility(holder.otherText.getId(), holder, received);
                setTextView(holder.otherText, holder.otherText, message, i);

                // Group chats show the user's remark, else the sender name in the message
                // attributes, with one specific name replaced by an empty string. One-to-one chats
                // clear the name so a recycled row shows none.
                if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    String uid = message.getFrom();
                    String userRemark = getUserRemark(uid);

                    if (!TextUtils.isEmpty(userRemark)) {
                        holder.otherNameText.setText(userRemark);
                    } else {
                        String name = message.getStringAttribute("name", "");
                        holder.otherNameText.setText("松果通知".equals(name) ? "" : name);
                    }

                } else {
                    holder.otherNameText.setText("");
                }
                setWarnLabel(holder, message);
            }

        } else {
            if (msgType == 30000) {
                updateLayoutVisibility(holder.selfCardLayout.getId(), holder, received);
                setCardView(holder.selfCardLayout, holder.selfCardNameText, holder.selfCardUidText, holder.selfCardThumb, message);

            } else {
                updateLayoutVisibility(holder.selfText.getId(), holder, received);
                setTextView(holder.selfText, holder.selfText, message, i);
            }

            setMsgStatus(message, holder);
        }
    }

    /**
     * Reads the text already put into otherText, so it must run after setTextView.
     * updateLayoutVisibility has already hidden warnText, so it stays hidden when the conversation
     * passes isCode80000.
     */
    private void setWarnLabel(ViewHolder holder, EMMessage message) {
        boolean isShow = false;

        if (!ConversationUtils.isCode80000(conversationName)) {
            String content = holder.otherText.getText().toString();
            // Runs only for messages with isWarn set and a non-empty word list; one matching word
            // is enough to show the warning.
            if (!TextUtils.isEmpty(forbiddenWords[0])
                    && message.getBooleanAttribute("isWarn", false)) {
                for (String word : forbiddenWords) {
                    if (content.contains(word)) {
                        isShow = true;
                        break;
                    }
                }
            }
            holder.warnText.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (holder.warnText.getVisibility() == View.VISIBLE) {
            String text = "警惕他人冒用身份诈骗，若聊到非本平台的钱财交易，请立即举报！";
            SpannableString ss = new SpannableString(text);
            // Both spans cover the range from length minus 5 up to length minus 1, the four
            // characters before the final one. With 30 characters that is indices 25 to 28, which
            // become a blue link that reports the message.
            ss.setSpan(new ReportSpan(this, message), text.length() - 5, text.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#218cde")), text.length() - 5, text.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.warnText.setText(ss);
            /**
             * 设置内容可点击跳转
             */
            holder.warnText.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    /**
     * Posts the reporter's uid, the sender's uid and the text body asynchronously, so it works
     * only for text messages because of the cast.
     */
    void reportGroupMessage(EMMessage message) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put("ruid", message.getFrom());
        params.put("content", ((TextMessageBody) (message.getBody())).getMessage());
        HttpClient.postAsync("http://www.chatapp.example/app/report/groupReport", HttpClient.getRequestParams(params),
                new ReportResponseHandler(this));
    }

    /**
     * The callback holds this row's holder, so a row recycled during a download is still the one
     * it refers to.
     */
    private void setDownloadProgress(EMMessage message, ViewHolder holder) {
        FileMessageBody fileMessageBody = (FileMessageBody) message.getBody();

        holder.otherPicLoadingLayout.setVisibility(View.VISIBLE);
        fileMessageBody.setDownloadCallback(new MessageSendCallback(this, holder, message));
    }

    private boolean loadImage(String thumbernailPath, ImageView iv, String localFullSizePath,
                              String remoteDir, final EMMessage message) {
        // A cached thumbnail makes the image clickable at once. Otherwise ImageLoadTask loads it
        // later, and on this path no click listener is set here. The result is always true.
        Bitmap bitmap = ThumbnailCache.getInstance().getBitmap(thumbernailPath);

        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
            iv.setClickable(true);
            iv.setOnClickListener(new ImageClickListener(this, localFullSizePath, message, remoteDir));

        } else {
            new ImageLoadTask().execute(thumbernailPath, localFullSizePath, remoteDir,
                    message.getChatType(), iv, chatActivity, message);
        }

        return true;
    }

    private void setVoiceView(LinearLayout voiceIconView, TextView voiceLengthView,
                              ImageView voiceIconImage, final ImageView voiceUnreadImage,
                              EMMessage message, int position, int iconAnimation, int iconStill) {

        // Shows the voice body's length followed by a double quote, so a length of 5 shows as 5".
        voiceLengthView.setText(((VoiceMessageBody) message.getBody()).getLength() + "\"");
        voiceIconView.setOnClickListener(new VoicePlayClickListener(message, voiceIconImage, voiceUnreadImage, null));
        voiceIconView.setOnLongClickListener(new VoiceLongClickListener(this, position));

        // The animation plays only when this message is the one the activity records as playing
        // and the shared playing flag is set. The drawable passed as iconAnimation must be an
        // AnimationDrawable or the cast fails; any other row gets the still drawable.
        if (chatActivity.playMsgId != null && chatActivity.playMsgId.equals(message.getMsgId()) && VoicePlayClickListener.isPlaying) {
            voiceIconImage.setImageResource(iconAnimation);
            AnimationDrawable voiceAnimation = (AnimationDrawable) voiceIconImage.getDrawable();
            voiceAnimation.start();

        } else {
            voiceIconImage.setImageResource(iconStill);
        }
    }

    private void setCardView(LinearLayout cardView, TextView cardNameView, TextView cardUidView,
                             XCRoundRectImageView cardThumbImage, EMMessage message) {
        try {
            String uid = message.getStringAttribute("cardUid", "");
            cardNameView.setText(message.getStringAttribute("cardName", ""));
            cardUidView.setText(uid);
            // Builds the avatar path from the uid modulo 255 used as a folder; uid 1000 gives
            // folder 235. A uid that is not numeric makes Long.parseLong throw, and then the
            // avatar and click listener are skipped.
            String u = "http://avatar.chatapp.example/user/" + (Long.parseLong(uid) % 255) + "/" + uid + "/" + "normal.png";
            UserViewHelper.loadImageForUser(uid, u, cardThumbImage);
            cardView.setOnClickListener(new ChatClickListener(this, uid));

        } catch (Exception e) {
        }
    }

    /**
     * Turns emoticon codes into image spans before showing the text. The click listener is cleared
     * unless the message has an info attribute, so recycled rows keep no stale handler.
     */
    private void setTextView(View tView, TextView contentView, EMMessage message, int i) {
        TextMessageBody messageBody = (TextMessageBody) (message.getBody());
        // 设置内容
        contentView.setText(SmileUtils.getSmiledText(chatActivity, messageBody.getMessage()), TextView.BufferType.SPANNABLE);
        tView.setOnLongClickListener(new MessageLongClickListener2(this, i));
        // 系统消息：点击按类型跳转
        tView.setOnClickListener(message.getStringAttribute("info", null) == null ? null : MessageAdapter.systemMessageClick(chatActivity, message));
        // 拨号
        if (messageBody.getMessage().equals(Msg.SPECIAL_WORD_INVITE_CALL) || messageBody.getMessage().equals(Msg.SPECIAL_VIDEO_INVITE_CALL)) {
            contentView.setTextColor(chatActivity.getResources().getColor(android.R.color.holo_red_light));
        } else {
            contentView.setTextColor(chatActivity.getResources().getColor(R.color.black_deep));
        }
    }

    /**
     * 设置消息发送状态
     */
    public void setMsgStatus(EMMessage message, ViewHolder holder) {
        // Only images get the percent text and the progress timer.
        boolean isImage = (message.getType() == EMMessage.Type.IMAGE);

        switch (message.status) {
            case SUCCESS:
                showSuccessStatus(holder);
                break;
            case FAIL:
                // Each failure also checks the IM login and logs in again when it has dropped.
                showFailStatus(holder);
                ensureImLogin();
                break;
            case INPROGRESS:
                showProgressStatus(holder);

                // The map key keeps one timer per message; it fires at once and then every 500 ms.
                if (isImage && !msgTimers.containsKey(message.getMsgId())) {
                    holder.selfPicProgressText.setVisibility(View.VISIBLE);
                    Timer timerTask = new Timer();
                    msgTimers.put(message.getMsgId(), timerTask);
                    timerTask.schedule(new SendProgressTask(this, holder, message, timerTask), 0, 500);
                }
                break;

            // Any other status, such as a newly created message, starts the send from here.
            default:
                sendMsg(message, holder);
                break;

        }
    }

    /**
     * Shows the spinner, and for images the percent text starting at 0%, before handing the
     * message to the chat manager with a callback that keeps this holder.
     */
    public void sendMsg(EMMessage message, ViewHolder holder) {
        boolean isImage = message.getType() == EMMessage.Type.IMAGE;
        showProgressStatus(holder);

        if (isImage) {
            holder.selfPicProgressText.setVisibility(View.VISIBLE);
            holder.selfPicProgressText.setText("0%");
        }

        EMChatManager.getInstance().sendMessage(message, new SendCallback(this, holder, isImage));
    }

    /**
     * Logs in with the current account uid only when the IM session is not logged in.
     */
    final void ensureImLogin() {
        if (!AppApplication.imHemper.isImLoggedIn()) {
            String uid = Account.getInstance().getUid();
            AppApplication.imHemper.login(uid);
        }
    }

    /**
     * The prompt id hides both sides and the extra rows. Any other id makes it the only visible
     * entry in viewList, which hides prompt, warn and system rows too, and then shows the side
     * that matches the direction. The status area is shown only for sent messages.
     */
    private void updateLayoutVisibility(int resId, ViewHolder holder, boolean isReceived) {
        List<View> layoutList = holder.viewList;

        if (holder.promptText.getId() == resId) {
            holder.promptText.setVisibility(View.VISIBLE);
            holder.selfLayout.setVisibility(View.GONE);
            holder.otherLayout.setVisibility(View.GONE);
            holder.warnText.setVisibility(View.GONE);
            holder.sysMsgText.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < layoutList.size(); i++) {
                View v = layoutList.get(i);
                v.setVisibility(v.getId() == resId ? View.VISIBLE : View.GONE);
            }

            holder.selfLayout.setVisibility(isReceived ? View.GONE : View.VISIBLE);
            holder.selfMsgStatusLayout.setVisibility(isReceived ? View.GONE : View.VISIBLE);
            holder.otherLayout.setVisibility(!isReceived ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * Each show method makes exactly one of the status icon, status text and spinner visible, and
     * all three hide the percent text.
     */
    void showSuccessStatus(ViewHolder holder) {
        holder.selfMsgStatusIcon.setVisibility(View.GONE);
        holder.selfStatusText.setVisibility(View.VISIBLE);
        holder.selfSendingProgress.setVisibility(View.GONE);
        holder.selfPicProgressText.setVisibility(View.GONE);
    }

    final void showFailStatus(ViewHolder holder) {
        holder.selfMsgStatusIcon.setVisibility(View.VISIBLE);
        holder.selfStatusText.setVisibility(View.GONE);
        holder.selfSendingProgress.setVisibility(View.GONE);
        holder.selfPicProgressText.setVisibility(View.GONE);
    }

    private void showProgressStatus(ViewHolder holder) {
        holder.selfMsgStatusIcon.setVisibility(View.GONE);
        holder.selfStatusText.setVisibility(View.GONE);
        holder.selfSendingProgress.setVisibility(View.VISIBLE);
        holder.selfPicProgressText.setVisibility(View.GONE);
    }

    /**
     * Finds every child view once per inflated row. viewList holds the eleven content views that
     * updateLayoutVisibility switches between: four sent, four received, and the prompt, warn and
     * system rows.
     */
    class ViewHolder {

        private TextView timeText;
        private TextView warnText;
        private RelativeLayout selfLayout;
        private CircleImageView selfHeadImage;
        private RelativeLayout selfMsgStatusLayout;
        private TextView selfStatusText;
        private ProgressBar selfSendingProgress;
        private ImageView selfMsgStatusIcon;
        TextView selfPicProgressText;
        private TextView selfText;
        private ImageView selfPictureImage;
        private LinearLayout selfVoiceLayout;
        private ImageView selfVoiceIcon;
        private TextView selfVoiceLengthText;
        private LinearLayout selfCardLayout;
        private TextView selfCardNameText;
        private TextView selfCardUidText;
        private XCRoundRectImageView selfCardThumb;
        private TextView promptText;
        private TextView sysMsgText;
        private RelativeLayout otherLayout;
        private CircleImageView otherHeadImage;
        private TextView otherNameText;
        private TextView otherText;
        private RelativeLayout otherPictureLayout;
        private ImageView otherPictureImage;
        LinearLayout otherPicLoadingLayout;
        TextView otherPicLoadingText;
        private LinearLayout otherVoiceLayout;
        private ImageView otherVoiceIcon;
        private ImageView otherUnreadVoiceIcon;
        private TextView otherVoiceLengthText;
        private LinearLayout otherCardLayout;
        private TextView otherCardNameText;
        private TextView otherCardUidText;
        private XCRoundRectImageView otherCardThumb;
        private List<View> viewList = new ArrayList<>();

        public ViewHolder(View view) {
            timeText = (TextView) view.findViewById(R.id.tv_time);
            warnText = (TextView) view.findViewById(R.id.tv_warn);

            selfLayout = (RelativeLayout) view.findViewById(R.id.rl_self);
            selfHeadImage = (CircleImageView) view.findViewById(R.id.iv_self_head);
            selfMsgStatusLayout = (RelativeLayout) view.findViewById(R.id.rl_self_msg_status);
            selfStatusText = (TextView) view.findViewById(R.id.tv_self_msg_status);
            selfSendingProgress = (ProgressBar) view.findViewById(R.id.pb_self_sending);
            selfMsgStatusIcon = (ImageView) view.findViewById(R.id.iv_self_msg_status);
            selfPicProgressText = (TextView) view.findViewById(R.id.tv_self_pic_progress);
            selfText = (TextView) view.findViewById(R.id.tv_self_text);
            selfPictureImage = (ImageView) view.findViewById(R.id.iv_self_picture);
            selfVoiceLayout = (LinearLayout) view.findViewById(R.id.ll_self_voice);
            selfVoiceIcon = (ImageView) view.findViewById(R.id.iv_self_voice);
            selfVoiceLengthText = (TextView) view.findViewById(R.id.tv_self_voice_length);
            selfCardLayout = (LinearLayout) view.findViewById(R.id.ll_self_card);
            selfCardNameText = (TextView) view.findViewById(R.id.tv_self_card_name);
            selfCardUidText = (TextView) view.findViewById(R.id.tv_self_card_uid);
            selfCardThumb = (XCRoundRectImageView) view.findViewById(R.id.iv_self_card_thumb);
            promptText = (TextView) view.findViewById(R.id.tv_prompt);
            sysMsgText = (TextView) view.findViewById(R.id.tv_sys_msg);

            otherLayout = (RelativeLayout) view.findViewById(R.id.rl_other);
            otherHeadImage = (CircleImageView) view.findViewById(R.id.iv_other_head);
            otherNameText = (TextView) view.findViewById(R.id.tv_other_name);

            otherText = (TextView) view.findViewById(R.id.tv_other_text);
            otherPictureLayout = (RelativeLayout) view.findViewById(R.id.rl_other_picture);

            otherPictureImage = (ImageView) view.findViewById(R.id.iv_other_picture);
            otherPicLoadingLayout = (LinearLayout) view.findViewById(R.id.ll_other_pic_loading);
            otherPicLoadingText = (TextView) view.findViewById(R.id.tv_other_pic_loading);

            otherVoiceLayout = (LinearLayout) view.findViewById(R.id.ll_other_voice);
            otherVoiceIcon = (ImageView) view.findViewById(R.id.iv_other_voice);
            otherUnreadVoiceIcon = (ImageView) view.findViewById(R.id.iv_other_unread_voice);
            otherVoiceLengthText = (TextView) view.findViewById(R.id.tv_other_voice_length);
            otherCardLayout = (LinearLayout) view.findViewById(R.id.ll_other_card);
            otherCardNameText = (TextView) view.findViewById(R.id.tv_other_card_name);
            otherCardUidText = (TextView) view.findViewById(R.id.tv_other_card_uid);
            otherCardThumb = (XCRoundRectImageView) view.findViewById(R.id.iv_other_card_thumb);

            // The order here does not matter, since updateLayoutVisibility matches views by id.
            viewList.add(selfText);
            viewList.add(selfVoiceLayout);
            viewList.add(selfPictureImage);
            viewList.add(selfCardLayout);

            viewList.add(otherText);
            viewList.add(otherVoiceLayout);
            viewList.add(otherPictureLayout);
            viewList.add(otherCardLayout);

            viewList.add(promptText);
            viewList.add(warnText);
            viewList.add(sysMsgText);
        }
    }
}
