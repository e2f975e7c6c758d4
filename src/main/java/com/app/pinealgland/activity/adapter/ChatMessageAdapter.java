/*
 * Binds the messages of one chat conversation to the rows of a ListView, one reused row layout per
 * message. getView sorts each message into either a centred prompt line (flagged order or local
 * notices) or a sent or received bubble, then fills text, contact card, image, sticker or voice
 * content and the sender's avatar. Each bubble is shown by hiding all other views listed in the
 * ViewHolder. For messages this side sends, the send state shown is derived from the message
 * status, and a message that has not been sent yet is sent the moment its row is bound. Refresh
 * requests go through messageHandler as queued 'what' codes, so callers on any thread only post
 * messages.
 */
package com.app.pinealgland.activity.adapter;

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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.NewChatActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.Summary;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.im.ThumbnailCache;
import com.easemob.util.ImageUtils;
import com.app.pinealgland.im.ImageLoadTask;
import com.app.pinealgland.im.SmileUtils;
import com.app.pinealgland.im.VoicePlayClickListener;
import com.app.pinealgland.logic.user.UserViewHelper;
import com.app.pinealgland.model.Msg;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.EmojiDataUtil;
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

public class ChatMessageAdapter extends BaseAdapter {
    public static final String IMAGE_DIR = "chat/image/";
    /**
     * Codes posted to messageHandler; the public refresh methods below post 40, 41, 42 and 45.
     */
    private static final int MSG_REFRESH = 40;
    private static final int MSG_SCROLL_TO_LAST = 41;
    private static final int MSG_DOWN_REFRESH = 42;
    private static final int MSG_EXTRA_43 = 43;
    private static final int MSG_EXTRA_44 = 44;
    private static final int MSG_SEEK_TO = 45;
    /**
     * 付费会话身份，为 2 时显示下单提示
     */
    public static int isBuyer = 0;
    /**
     * Static, so the value is shared by every adapter instance.
     */
    public static boolean isSendAid = false;
    /**
     * Static and replaced by each new adapter's constructor, so it always holds the conversation
     * of the most recently built adapter.
     */
    public static EMConversation conversation;
    public String playVoiceId;
    /**
     * 是否是第一个付费会话消息
     */
    private boolean isFirstTip = true;
    /**
     * Position of the row that shows the order tip; set once, when isFirstTip first turns false,
     * so later local notices never show the tip.
     */
    private int pendingTipPosition;
    /**
     * 图片发送进度的定时器
     */
    private Map<String, Timer> progressTimers = new Hashtable<String, Timer>();
    /**
     * Backing array for the list; getCount reports 0 and getItem returns null while it is null.
     */
    EMMessage[] messages = null;
    Handler messageHandler = new ChatMessageHandler(this);
    ListView listView;
    String conversationId;
    private LayoutInflater inflater;
    NewChatActivity chatActivity;
    /**
     * Comma-separated words read from the cache file "forbids"; setWarnText scans received text
     * for them.
     */
    private String[] forbiddenWords;

    /**
     * The context must be a NewChatActivity, or the cast below throws ClassCastException.
     */
    public ChatMessageAdapter(Context context, ListView listView, String conversationId) {
        this.listView = listView;
        this.conversationId = conversationId;
        inflater = LayoutInflater.from(context);
        this.chatActivity = (NewChatActivity) context;
        conversation = EMChatManager.getInstance().getConversation(conversationId);
        // An empty file yields a single empty entry, and setWarnText checks for that case.
        forbiddenWords = FileUtils.readFileText(context.getCacheDir().toString(), "forbids").split(",");
    }

    /**
     * 根据user ID获取remark
     *
     * @param from IM user name
     * @return 备注名
     */
    private String getUserRemark(String from) {
        // Returns null when no remark is stored; setTextOrCardMessage then falls back to the
        // message's "name" attribute.
        return AppApplication.getApp().userRemarkMap.get(from);
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.length;
    }

    @Override
    public EMMessage getItem(int position) {
        // Positions at or past the end give null, which setTimeLabel checks for the previous
        // message.
        if (messages != null && position < messages.length) {
            return messages[position];
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the recycled row and its ViewHolder, so every visibility, text, colour and listener a
     * branch sets must be reset by whichever branch binds the row next. setVisibleContent does
     * most of this at the start of each branch.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EMMessage message = getItem(position);
        setTimeLabel(holder.timeText, message, position);
        //判断是否是提醒消息
        String isTextOrderPayMsg = message.getStringAttribute("isTextOrderPayMsg", "");
        String isLocalMsg = message.getStringAttribute("isLocalMsg", "");
        if ("1".equals(isTextOrderPayMsg) || "1".equals(isLocalMsg)) {
            String content = ((TextMessageBody) message.getBody()).getMessage();
            //有主账号时不显示助理接待提示
            if (!(!TextUtils.isEmpty(chatActivity.getMainUid()) && "助理正在接待".equals(content))) {
                setVisibleContent(holder.promptText.getId(), holder, false);
                holder.promptText.setText(content);
                //是否是本地提示，如果不是发送状态，是本地显示提示信息。
                if (!"1".equals(isLocalMsg)) {
                    // Order pay notices that are real sent messages still show their send state;
                    // passing them through setMsgStatus can also start their send.
                    setMsgStatus(message, holder);
                } else {
                    // For a buyer value of 2, the first local notice bound after the adapter is
                    // built claims the tip row. Every other row keeps sysMsgText hidden, because
                    // setVisibleContent hid it above.
                    if (isBuyer == 2) {
                        if (isFirstTip) {
                            isFirstTip = false;
                            pendingTipPosition = position;
                        }

                        if (pendingTipPosition == position) {
                            holder.sysMsgText.setText("对方下单文字/消息服务");
                            holder.sysMsgText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // setVisibleContent shows promptText, and the next line hides it again, so the row
                // is left blank.
                setVisibleContent(holder.promptText.getId(), holder, false);
                holder.promptText.setVisibility(View.GONE);
            }
        } else {
            // Anything not marked RECEIVE, that is the user's own messages, is drawn on the self
            // side.
            boolean isReceive = message.direct == EMMessage.Direct.RECEIVE;
            // Cleared for every bubble, because only received group text sets a name and the row
            // may be recycled.
            holder.otherNameText.setText("");
            //加载头像
            loadAvatar(message, isReceive ? holder.otherHeadImage : holder.selfHeadImage, position, isReceive);
            //填充重新发送点击事件的相关参数
            setResendClickListener(holder, position, message, isReceive);
            switch (message.getType()) {
                case IMAGE:
                    //图片、自定义表情
                    setImageMessage(message, holder, isReceive, "");
                    break;
                case TXT:
                    String bigEmojiId = message.getStringAttribute("isBigEmoji", "");
                    // A text message is drawn as a sticker only when its "isBigEmoji" id maps to a
                    // resource. Missing, non-numeric or out-of-range ids fall back to plain text.
                    if (TextUtils.isEmpty(bigEmojiId) || getDiyEmojiResId(bigEmojiId) == 0) {
                        setTextOrCardMessage(message, holder, isReceive, position);
                    } else {
                        setImageMessage(message, holder, isReceive, bigEmojiId);
                    }
                    break;
                case VOICE:
                    setVoiceMessage(message, holder, isReceive, position);
                    break;
            }
        }
        return convertView;
    }

    /**
     * 填充重新发送点击事件的相关参数
     *
     * @param holder 供获取view
     */
    private void setResendClickListener(final ViewHolder holder, final int position, final EMMessage message, final boolean isReceive) {
        // The listener sits on the status icon, which only showFailStatus makes visible, so a tap
        // on it can only happen after a send failed.
        holder.selfStatusIcon.setOnClickListener(new ResendClickListener(this, isReceive, position));
    }

    public void refresh() {
        // Skips posting when a refresh is already queued, so a burst of calls causes one refresh.
        if (!messageHandler.hasMessages(MSG_REFRESH)) {
            Message msg = messageHandler.obtainMessage(MSG_REFRESH);
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Posts both codes every time, in order, so the scroll code is handled after the refresh
     * queued just before it.
     */
    public void refreshSelectLast() {
        messageHandler.sendMessage(messageHandler.obtainMessage(MSG_REFRESH));
        messageHandler.sendMessage(messageHandler.obtainMessage(MSG_SCROLL_TO_LAST));
    }

    public void downRefresh() {
        Message msg = messageHandler.obtainMessage(MSG_DOWN_REFRESH);
        messageHandler.sendMessage(msg);
    }

    /**
     * The target position goes in arg1 of the seek message, which is queued after a refresh.
     */
    public void refreshSeekTo(int position) {
        messageHandler.sendMessage(messageHandler.obtainMessage(MSG_REFRESH));
        Message msg = messageHandler.obtainMessage(MSG_SEEK_TO);
        msg.arg1 = position;
        messageHandler.sendMessage(msg);
    }

    /**
     * @param timestampTextView 时间标签控件容器
     * @param message           一条消息
     * @param position          消息的位置
     */
    private void setTimeLabel(TextView timestampTextView, EMMessage message, int position) {
        // The first row always shows a time. Later rows hide it when DateUtils judges their time
        // close enough to the previous row's message.
        if (position == 0) {
            timestampTextView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            timestampTextView.setVisibility(View.VISIBLE);
        } else {
            // hide time stamp if close enough to the previous message
            EMMessage prevMessage = getItem(position - 1);
            if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
                timestampTextView.setVisibility(View.GONE);
            } else {
                timestampTextView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                timestampTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 加载头像
     */
    private void loadAvatar(final EMMessage message, ImageView avatarView, int position, boolean isReceive) {
        // Received bubbles show the sender's picture and own bubbles the account's picture. The
        // default avatar is the placeholder while Picasso loads.
        try {
            if (isReceive) {
                Picasso.with(chatActivity).load(User.getUserPic(message.getFrom(), "normal.png")).placeholder(R.drawable.default_avatar).into(avatarView);
            } else {
                Picasso.with(chatActivity).load(Account.getInstance().getPic().getNormal()).placeholder(R.drawable.default_avatar).into(avatarView);
            }
        } catch (Exception e) {
            // Any exception while building the request, such as a missing account picture, falls
            // back to the default avatar.
            Picasso.with(chatActivity).load(R.drawable.default_avatar).into(avatarView);
        }
        // The same listener type is used for both sides; it is given isReceive and the position.
        avatarView.setOnClickListener(new SenderZoneClickListener(this, isReceive, position));
    }

    /**
     * 图片消息、自定义表情消息
     */
    private void setImageMessage(EMMessage message, ViewHolder holder, boolean isReceive, String bigEmojiId) {
        // resId stays 0 for real image messages; a non-zero value means a sticker drawable.
        int resId = 0;
        if (!TextUtils.isEmpty(bigEmojiId)) {
            resId = getDiyEmojiResId(bigEmojiId);
        }
        if (isReceive) {
            setVisibleContent(holder.otherPictureLayout.getId(), holder, isReceive);
            if (resId != 0) {
                holder.otherPicLoadingLayout.setVisibility(View.GONE);
                holder.otherPictureImage.setImageResource(resId);
                holder.otherPictureImage.setOnClickListener(new BigImageClickListener(this, resId));
            } else {
                // A received image still downloading shows the placeholder and a loading layout,
                // and its download callback is bound to this holder.
                if (message.status == EMMessage.Status.INPROGRESS) {
                    holder.otherPictureImage.setImageResource(R.drawable.default_image);
                    bindFileMessage(message, holder);
                } else {
                    holder.otherPicLoadingLayout.setVisibility(View.GONE);
                    holder.otherPictureImage.setImageResource(R.drawable.default_image);
                    ImageMessageBody imgBody = (ImageMessageBody) message.getBody();
                    // Loads only when the SDK has a local path. The thumbnail path comes from the
                    // thumbnail URL and the full-size path from the remote URL.
                    if (imgBody.getLocalUrl() != null) {
                        String remotePath = ImageUtils.getImagePath(imgBody.getRemoteUrl());
                        String filePath = ImageUtils.getThumbnailImagePath(imgBody.getThumbnailUrl());
                        loadImage(filePath, holder.otherPictureImage, remotePath, imgBody.getRemoteUrl(), message);
                    }
                }
            }
        } else {
            setVisibleContent(holder.selfPictureImage.getId(), holder, isReceive);
            if (resId != 0) {
                holder.selfPictureImage.setImageResource(resId);
                holder.selfPictureImage.setOnClickListener(new BigImageClickListener(this, resId));
            } else {
                // If the local file still exists, no remote dir is passed; otherwise IMAGE_DIR is
                // passed with the same thumbnail path.
                String filePath = ((ImageMessageBody) message.getBody()).getLocalUrl();
                if (filePath != null && new File(filePath).exists()) {
                    String thumbPath = ImageUtils.getThumbnailImagePath(filePath);
                    loadImage(thumbPath, holder.selfPictureImage, filePath, null, message);
                } else {
                    String thumbPath = ImageUtils.getThumbnailImagePath(filePath);
                    loadImage(thumbPath, holder.selfPictureImage, filePath, IMAGE_DIR, message);
                }
            }
            // Status is set only for own images; received images have no send state.
            setMsgStatus(message, holder);
        }
    }

    private int getDiyEmojiResId(String bigEmojiId) {
        int index;
        try {
            // Ids are 1-based: "1" gives index 0, the first entry.
            index = Integer.parseInt(bigEmojiId) - 1;
        } catch (NumberFormatException e) {
            return 0;
        }
        // "0" gives index -1 and is rejected, as is any id past the list; both return 0, which
        // callers treat as no sticker.
        if (index < 0 || index >= EmojiDataUtil.getDiyEmojis().size()) {
            return 0;
        }
        // The caller uses this count value as a drawable resource id.
        return ((Summary) EmojiDataUtil.getDiyEmojis().get(index)).getCount();
    }

    /**
     * Sends the reporter's uid, the sender as ruid and the text content. The body must be a text
     * body, or the cast throws.
     */
    void reportGroupMessage(EMMessage message) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Account.getInstance().getUid());
        params.put("ruid", message.getFrom());
        params.put("content", ((TextMessageBody) message.getBody()).getMessage());
        HttpClient.postAsync("http://www.chatapp.example/app/report/groupReport", HttpClient.getRequestParams(params), new ChatHttpCallback(this));
    }

    /**
     * The loading layout stays visible until the callback registered here changes it.
     */
    private void bindFileMessage(EMMessage message, ViewHolder holder) {
        FileMessageBody imgBody = (FileMessageBody) message.getBody();
        holder.otherPicLoadingLayout.setVisibility(View.VISIBLE);
        imgBody.setDownloadCallback(new MessageSendCallback(this, holder, message));
    }

    /**
     * Uses a cached thumbnail directly and wires the click at once. On a miss, ImageLoadTask is
     * run instead. Always returns true.
     */
    private boolean loadImage(String thumbernailPath, ImageView iv, String localFullSizePath, String remoteDir, EMMessage message) {
        // A cache hit makes the image clickable right away; on a miss, ImageLoadTask receives the
        // same paths, the chat type, the view and the activity.
        Bitmap bitmap = ThumbnailCache.getInstance().getBitmap(thumbernailPath);
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
            iv.setClickable(true);
            iv.setOnClickListener(new LocalImageClickListener(this, localFullSizePath, message, remoteDir));
            return true;
        } else {
            new ImageLoadTask().execute(thumbernailPath, localFullSizePath, remoteDir, message.getChatType(), iv, chatActivity, message);
        }
        return true;
    }

    /**
     * 语音消息
     */
    private void setVoiceMessage(EMMessage message, ViewHolder holder, boolean isReceive, int position) {
        if (isReceive) {
            setVisibleContent(holder.otherVoiceLayout.getId(), holder, isReceive);
            setupVoiceLayout(holder.otherVoiceLayout, holder.otherVoiceLengthText, holder.otherVoiceIcon, holder.otherUnreadVoiceIcon, message, position, R.drawable.voice_from_icon, R.drawable.chatfrom_voice_playing);
            // The unread dot is INVISIBLE, not GONE, once listened, so the bubble keeps its width.
            holder.otherUnreadVoiceIcon.setVisibility(message.isListened() ? View.INVISIBLE : View.VISIBLE);
        } else {
            setVisibleContent(holder.selfVoiceLayout.getId(), holder, isReceive);
            setupVoiceLayout(holder.selfVoiceLayout, holder.selfVoiceLengthText, holder.selfVoiceIcon, null, message, position, R.drawable.voice_to_icon, R.drawable.chatto_voice_playing);
            setMsgStatus(message, holder);
        }
    }

    /**
     * 文字消息、卡片
     */
    private void setTextOrCardMessage(EMMessage message, ViewHolder holder, boolean isReceive, int position) {
        // A missing msgType attribute throws, the exception is ignored, and msgType stays 0, so
        // the message is drawn as plain text.
        int msgType = 0;
        try {
            msgType = message.getIntAttribute("msgType");
        } catch (EaseMobException e) {
            //do nothing
        }
        if (isReceive) {
            // Messages of this type are drawn as a contact card on either side.
            if (msgType == 30000) {
                setVisibleContent(holder.otherCardLayout.getId(), holder, isReceive);
                setupCardLayout(holder.otherCardLayout, holder.otherCardNameText, holder.otherCardUidText, holder.otherCardThumb, message);
            } else {
                setVisibleContent(holder.otherText.getId(), holder, isReceive);
                setupTextLayout(holder.otherText, holder.otherText, message, position);
                if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    // In group chat, a local remark wins over the sender-supplied "name"
                    // attribute; one particular name is shown blank.
                    String userRemark = getUserRemark(message.getFrom());
                    if (!TextUtils.isEmpty(userRemark)) {
                        holder.otherNameText.setText(userRemark);
                    } else {
                        String portraitName = message.getStringAttribute("name", "");
                        holder.otherNameText.setText("松果通知".equals(portraitName) ? "" : portraitName);
                    }
                } else {
                    holder.otherNameText.setText("");
                }
                // Only received plain text is checked for warning words; cards and own messages
                // never show the warning.
                setWarnText(holder, message);
            }
        } else {
            if (msgType == 30000) {
                setVisibleContent(holder.selfCardLayout.getId(), holder, isReceive);
                setupCardLayout(holder.selfCardLayout, holder.selfCardNameText, holder.selfCardUidText, holder.selfCardThumb, message);
            } else {
                setVisibleContent(holder.selfText.getId(), holder, isReceive);
                setupTextLayout(holder.selfText, holder.selfText, message, position);
            }
            setMsgStatus(message, holder);
        }
    }

    /**
     * 设置文字消息的“警惕他人冒用身份诈骗”文字的显示和监听
     */
    private void setWarnText(ViewHolder holder, EMMessage message) {
        // For conversation "80000" the visibility is left as setVisibleContent set it, which is
        // GONE because warnText is in toggleViews.
        if (!"80000".equals(conversationId)) {
            String otherContent = holder.otherText.getText().toString();
            boolean isShow = false;
            //查找只是否包含屏蔽词
            if (!TextUtils.isEmpty(forbiddenWords[0])) {
                for (String forbiddenWord : forbiddenWords) {
                    // Stops at the first word found, so isShow stays true; if no word matches, the
                    // last check leaves it false.
                    isShow = otherContent.contains(forbiddenWord);
                    if (isShow) {
                        break;
                    }
                }
            }
            holder.warnText.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        // Span from length-5 to length-1 covers the four characters before the final full stop,
        // the "report immediately" phrase. That phrase gets the click handler and the blue colour.
        if (holder.warnText.getVisibility() == View.VISIBLE) {
            String msg = "警惕他人冒用身份诈骗，若聊到非青石平台的钱财交易，请立即举报。";
            SpannableString spannableString = new SpannableString(msg);
            // ReportUserSpan is given this message, so a tap acts on the sender of the text shown.
            spannableString.setSpan(new ReportUserSpan(this, message), msg.length() - 5, msg.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#218cde")), msg.length() - 5, msg.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.warnText.setText(spannableString);
            holder.warnText.setMovementMethod(LinkMovementMethod.getInstance());//不设置没有点击事件
        }
    }

    private void setupVoiceLayout(LinearLayout voiceLayout, TextView voiceLengthText, ImageView voiceIcon, ImageView unreadVoiceIcon, EMMessage message, int position, int from, int to) {
        // Length is shown with a trailing double quote, e.g. length 5 shows 5".
        voiceLengthText.setText(((VoiceMessageBody) message.getBody()).getLength() + "\"");
        voiceLayout.setOnClickListener(new VoicePlayClickListener(message, voiceIcon, unreadVoiceIcon, this));
        voiceLayout.setOnLongClickListener(new VoiceLongClickListener(this, position));
        // Only the message whose id matches playVoiceId, and only while VoicePlayClickListener
        // reports playing, gets the animated drawable.
        if (playVoiceId != null && playVoiceId.equals(message.getMsgId()) && VoicePlayClickListener.isPlaying) {
            voiceIcon.setImageResource(from);
            ((AnimationDrawable) voiceIcon.getDrawable()).start();
        } else {
            // Every other voice row gets the static drawable, which also resets a recycled row
            // that was animating.
            voiceIcon.setImageResource(to);
        }
    }

    private void setupCardLayout(LinearLayout cardLayout, TextView cardNameText, TextView cardUidText, XCRoundRectImageView cardThumb, EMMessage message) {
        try {
            // Missing attributes become empty strings; an empty or non-numeric uid then throws in
            // parseLong.
            String cardUid = message.getStringAttribute("cardUid", "");
            String cardName = message.getStringAttribute("cardName", "");
            cardNameText.setText(cardName);
            cardUidText.setText(cardUid);
            // The avatar path puts the uid in a bucket of uid % 255, e.g. uid 1000 lands in bucket
            // 235. If parsing fails, the catch below also skips the click listener, so the card is
            // not clickable.
            UserViewHelper.loadImageForUser(cardUid, "http://avatar.chatapp.example/user/" + Long.parseLong(cardUid) % 255L + "/" + cardUid + "/normal.png", cardThumb);
            //名片消息点击事件
            cardLayout.setOnClickListener(new ChatItemClickListener(this, cardUid, cardName));
        } catch (Exception e) {
            //do nothing
        }
    }

    private void setupTextLayout(View parent, TextView textContentText, EMMessage message, int position) {
        TextMessageBody txtBody = (TextMessageBody) message.getBody();
        // SmileUtils turns emoji codes into image spans, which is why the buffer type is
        // SPANNABLE.
        textContentText.setText(SmileUtils.getSmiledText(chatActivity, txtBody.getMessage()), TextView.BufferType.SPANNABLE);
        parent.setOnLongClickListener(new TextLongClickListener(this, position));
        //邀请通话的特殊消息显示为红色
        if (txtBody.getMessage().equals(Msg.SPECIAL_WORD_INVITE_CALL) || txtBody.getMessage().equals(Msg.SPECIAL_VIDEO_INVITE_CALL)) {
            textContentText.setTextColor(chatActivity.getResources().getColor(android.R.color.holo_red_light));
        } else {
            textContentText.setTextColor(chatActivity.getResources().getColor(R.color.black_deep));
        }
    }

    /**
     * 根据消息状态显示发送状态
     */
    public void setMsgStatus(EMMessage message, ViewHolder holder) {
        // Only image sends get the percentage text and progress timer.
        boolean isSendPicture = (message.getType() == EMMessage.Type.IMAGE);
        // Statuses other than SUCCESS, FAIL and INPROGRESS fall to default and start a send, so
        // binding an unsent own message sends it.
        switch (message.status) {
            case SUCCESS:
                showSuccessStatus(holder);
                break;
            case FAIL:
                showFailStatus(holder);
                // After a failure the IM login is checked and redone if needed, so a later resend
                // can succeed.
                ensureImLogin();
                break;
            case INPROGRESS:
                showProgressStatus(holder);
                // A row bound again while the same image is still sending does not start a second
                // timer, because its id is already in the map.
                if (isSendPicture && !progressTimers.containsKey(message.getMsgId())) {
                    holder.selfPicProgressText.setVisibility(View.VISIBLE);
                    Timer timer = new Timer();
                    progressTimers.put(message.getMsgId(), timer);
                    // Runs at once, then every 500 ms; the task receives its own timer.
                    timer.schedule(new ProgressTimerTask(this, holder, message, timer), 0, 500);
                }
                break;
            default:
                // sendMsg is public, so other callers can trigger a send directly as well.
                sendMsg(message, holder);
                break;
        }
    }

    /**
     * Shows the sending state before the SDK call, and for images resets the percentage to 0%.
     * SendCallback receives the holder and the image flag.
     */
    public void sendMsg(EMMessage message, ViewHolder holder) {
        boolean isSendingPicture = (message.getType() == EMMessage.Type.IMAGE);
        showProgressStatus(holder);
        if (isSendingPicture) {
            holder.selfPicProgressText.setVisibility(View.VISIBLE);
            holder.selfPicProgressText.setText("0%");
        }
        EMChatManager.getInstance().sendMessage(message, new SendCallback(this, holder, isSendingPicture));
    }

    final void ensureImLogin() {
        // Logs in with the current account uid only when the helper reports it is not logged in.
        if (!AppApplication.imHemper.isLoggedIn()) {
            AppApplication.imHemper.login(Account.getInstance().getUid());
        }
    }

    /**
     * 显示view的规则:
     * 除去*提示语外,他人消息只显示聊天文字
     * 除去*提示语外,自己的消息只显示自己的消息而已
     */
    private void setVisibleContent(int visibleId, ViewHolder holder, boolean isReceive) {
        // toggleViews holds every content view, including promptText, warnText and sysMsgText, so
        // whatever one call shows, the next call on a recycled row hides.
        List<View> toggleViews = holder.toggleViews;
        // The prompt case hides both sides entirely, so no status, avatar or name shows beside a
        // prompt.
        if (holder.promptText.getId() == visibleId) {
            holder.promptText.setVisibility(View.VISIBLE);
            holder.selfLayout.setVisibility(View.GONE);
            holder.otherLayout.setVisibility(View.GONE);
            //其他情况下都隐藏
            holder.warnText.setVisibility(View.GONE);
            holder.sysMsgText.setVisibility(View.GONE);
        } else {
            // Exactly one toggle view, the one whose id matches, stays visible; warnText and
            // sysMsgText are hidden here and must be re-shown by the caller.
            for (int index = 0; index < toggleViews.size(); index++) {
                View view = toggleViews.get(index);
                if (view.getId() == visibleId) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
            // The status area follows the self side, so received bubbles never show send state.
            holder.selfLayout.setVisibility(isReceive ? View.GONE : View.VISIBLE);
            holder.selfStatusLayout.setVisibility(isReceive ? View.GONE : View.VISIBLE);
            holder.otherLayout.setVisibility(isReceive ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Success shows only the status text; the icon, spinner and percentage are hidden.
     */
    void showSuccessStatus(ViewHolder holder) {
        holder.selfStatusIcon.setVisibility(View.GONE);
        holder.selfStatusText.setVisibility(View.VISIBLE);
        holder.selfSendingProgress.setVisibility(View.GONE);
        holder.selfPicProgressText.setVisibility(View.GONE);
    }

    /**
     * Failure shows only the status icon, which carries the resend listener.
     */
    final void showFailStatus(ViewHolder holder) {
        holder.selfStatusIcon.setVisibility(View.VISIBLE);
        holder.selfStatusText.setVisibility(View.GONE);
        holder.selfSendingProgress.setVisibility(View.GONE);
        holder.selfPicProgressText.setVisibility(View.GONE);
    }

    /**
     * Sending shows only the spinner. Callers that want the image percentage make it visible after
     * this call, because this method hides it.
     */
    private void showProgressStatus(ViewHolder holder) {
        holder.selfStatusIcon.setVisibility(View.GONE);
        holder.selfStatusText.setVisibility(View.GONE);
        holder.selfSendingProgress.setVisibility(View.VISIBLE);
        holder.selfPicProgressText.setVisibility(View.GONE);
    }

    /**
     * Holds the row's views, looked up once per inflated row and kept as the row's tag, so
     * recycled rows skip findViewById.
     */
    class ViewHolder {
        private RelativeLayout selfLayout;
        private RelativeLayout otherLayout;
        private RelativeLayout selfStatusLayout;
        private LinearLayout selfVoiceLayout;
        private LinearLayout otherVoiceLayout;
        private LinearLayout selfCardLayout;
        private LinearLayout otherCardLayout;
        LinearLayout otherPicLoadingLayout;
        private RelativeLayout otherPictureLayout;
        TextView selfPicProgressText;
        TextView otherPicLoadingText;
        private TextView timeText;
        private TextView warnText;
        private TextView promptText;
        private TextView selfStatusText;
        private TextView selfText;
        private TextView selfVoiceLengthText;
        private TextView selfCardNameText;
        private TextView selfCardUidText;
        private TextView otherNameText;
        private TextView otherText;
        private TextView otherVoiceLengthText;
        private TextView otherCardNameText;
        private TextView otherCardUidText;
        private TextView sysMsgText;
        private ImageView selfStatusIcon;
        private ImageView selfVoiceIcon;
        private ImageView selfPictureImage;
        private ImageView otherVoiceIcon;
        private ImageView otherUnreadVoiceIcon;
        private ImageView otherPictureImage;
        private XCRoundRectImageView selfCardThumb;
        private XCRoundRectImageView otherCardThumb;
        private CircleImageView selfHeadImage;
        private CircleImageView otherHeadImage;
        private ProgressBar selfSendingProgress;
        /**
         * Order of the views does not matter; setVisibleContent matches by id.
         */
        private List<View> toggleViews = new ArrayList<View>();

        /**
         * Every id must exist in item_chat_message, or the later setVisibility calls on a null
         * view throw.
         */
        public ViewHolder(View convertView) {
            timeText = (TextView) convertView.findViewById(R.id.tv_time);
            warnText = (TextView) convertView.findViewById(R.id.tv_warn);
            promptText = (TextView) convertView.findViewById(R.id.tv_prompt);
            selfStatusText = (TextView) convertView.findViewById(R.id.tv_self_msg_status);
            selfPicProgressText = (TextView) convertView.findViewById(R.id.tv_self_pic_progress);
            selfText = (TextView) convertView.findViewById(R.id.tv_self_text);
            selfVoiceLengthText = (TextView) convertView.findViewById(R.id.tv_self_voice_length);
            selfCardNameText = (TextView) convertView.findViewById(R.id.tv_self_card_name);
            selfCardUidText = (TextView) convertView.findViewById(R.id.tv_self_card_uid);
            otherNameText = (TextView) convertView.findViewById(R.id.tv_other_name);
            otherText = (TextView) convertView.findViewById(R.id.tv_other_text);
            otherVoiceLengthText = (TextView) convertView.findViewById(R.id.tv_other_voice_length);
            otherCardNameText = (TextView) convertView.findViewById(R.id.tv_other_card_name);
            otherCardUidText = (TextView) convertView.findViewById(R.id.tv_other_card_uid);
            otherPicLoadingText = (TextView) convertView.findViewById(R.id.tv_other_pic_loading);
            sysMsgText = (TextView) convertView.findViewById(R.id.tv_sys_msg);
            selfLayout = (RelativeLayout) convertView.findViewById(R.id.rl_self);
            otherLayout = (RelativeLayout) convertView.findViewById(R.id.rl_other);
            selfStatusLayout = (RelativeLayout) convertView.findViewById(R.id.rl_self_msg_status);
            otherPictureLayout = (RelativeLayout) convertView.findViewById(R.id.rl_other_picture);
            selfVoiceLayout = (LinearLayout) convertView.findViewById(R.id.ll_self_voice);
            selfCardLayout = (LinearLayout) convertView.findViewById(R.id.ll_self_card);
            otherVoiceLayout = (LinearLayout) convertView.findViewById(R.id.ll_other_voice);
            otherCardLayout = (LinearLayout) convertView.findViewById(R.id.ll_other_card);
            otherPicLoadingLayout = (LinearLayout) convertView.findViewById(R.id.ll_other_pic_loading);
            selfHeadImage = (CircleImageView) convertView.findViewById(R.id.iv_self_head);
            otherHeadImage = (CircleImageView) convertView.findViewById(R.id.iv_other_head);
            selfCardThumb = (XCRoundRectImageView) convertView.findViewById(R.id.iv_self_card_thumb);
            otherCardThumb = (XCRoundRectImageView) convertView.findViewById(R.id.iv_other_card_thumb);
            selfStatusIcon = (ImageView) convertView.findViewById(R.id.iv_self_msg_status);
            selfVoiceIcon = (ImageView) convertView.findViewById(R.id.iv_self_voice);
            selfPictureImage = (ImageView) convertView.findViewById(R.id.iv_self_picture);
            otherVoiceIcon = (ImageView) convertView.findViewById(R.id.iv_other_voice);
            otherUnreadVoiceIcon = (ImageView) convertView.findViewById(R.id.iv_other_unread_voice);
            otherPictureImage = (ImageView) convertView.findViewById(R.id.iv_other_picture);
            selfSendingProgress = (ProgressBar) convertView.findViewById(R.id.pb_self_sending);
            // Eleven views take part in show-one-hide-rest. Own images register the image view
            // itself and received images their enclosing layout, which matches the ids
            // setImageMessage passes.
            toggleViews.add(selfText);
            toggleViews.add(selfVoiceLayout);
            toggleViews.add(selfPictureImage);
            toggleViews.add(selfCardLayout);
            toggleViews.add(otherText);
            toggleViews.add(otherVoiceLayout);
            toggleViews.add(otherPictureLayout);
            toggleViews.add(otherCardLayout);
            toggleViews.add(promptText);
            toggleViews.add(warnText);
            toggleViews.add(sysMsgText);
        }
    }
}
