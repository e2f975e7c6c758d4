package com.app.pinealgland.im;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.pinealgland.activity.ChatActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.HttpUrl;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

/**
 * ChatActivity 单聊的消息列表：文字消息显示表情、长按出上下文菜单；系统消息点击后按类型跳转；
 * 点收到的消息头部进对方空间；待发的消息在显示时发出，发送中的图片每 500ms 刷新进度。
 * 列表内容由 MessageHandler 从会话重新读取(refresh*)。
 */
public class MessageAdapter extends BaseAdapter {

    /** 当前显示的会话(最后创建的adapter的) */
    static EMConversation conversation;

    ChatActivity activity;
    Context context;
    EMMessage[] messages = new EMMessage[0];
    Handler handler;
    private final Map<String, Timer> timers = new Hashtable<>();

    public MessageAdapter(ChatActivity activity, String username) {
        this.activity = activity;
        this.context = activity;
        conversation = EMChatManager.getInstance().getConversation(username);
        handler = new MessageHandler(this);
    }

    /** 系统消息的点击(别的消息列表用)：点击时才建adapter，按类型跳转，见 SystemMessageClickListener */
    public static View.OnClickListener systemMessageClick(final ChatActivity activity, final EMMessage message) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SystemMessageClickListener(new MessageAdapter(activity, message.getFrom()), message).onClick(v);
            }
        };
    }

    /** 重新读取会话的消息 */
    public void refresh() {
        handler.sendEmptyMessage(0);
    }

    /** 重新读取并滚到最后一条 */
    public void refreshSelectLast() {
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(1);
    }

    /** 重新读取并滚到 position */
    public void refreshSeekTo(int position) {
        handler.sendEmptyMessage(0);
        handler.sendMessage(handler.obtainMessage(2, position, 0));
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.length;
    }

    @Override
    public EMMessage getItem(int position) {
        if (messages != null && position >= 0 && position < messages.length) {
            return messages[position];
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageHolder holder;
        if (convertView == null) {
            holder = new MessageHolder(context);
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }
        EMMessage message = getItem(position);
        bind(holder, message, position);
        return convertView;
    }

    private void bind(MessageHolder holder, EMMessage message, int position) {
        boolean received = message.direct == EMMessage.Direct.RECEIVE;
        holder.root.setGravity(received ? android.view.Gravity.START : android.view.Gravity.END);
        holder.headText.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
        holder.headText.setOnClickListener(received ? new ZoneOpenClickListener(this, position) : null);
        holder.contentText.setOnClickListener(null);
        holder.contentText.setOnLongClickListener(null);

        String info = message.getStringAttribute("info", null);
        if (!TextUtils.isEmpty(info)) {
            holder.contentText.setText(textOf(message));
            holder.contentText.setOnClickListener(new SystemMessageClickListener(this, message));
        } else if (message.getType() == EMMessage.Type.TXT) {
            holder.contentText.setText(SmileUtils.getSmiledText(context, textOf(message)), TextView.BufferType.SPANNABLE);
            holder.contentText.setOnLongClickListener(new ContextMenuLongClickListener(this, position));
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            holder.contentText.setText("[图片]");
        } else if (message.getType() == EMMessage.Type.VOICE) {
            holder.contentText.setText("[语音]");
        } else {
            holder.contentText.setText(textOf(message));
        }

        if (received) {
            showSuccessStatus(holder);
            return;
        }
        switch (message.status) {
            case SUCCESS:
                showSuccessStatus(holder);
                break;
            case FAIL:
                showFailStatus(holder);
                break;
            case INPROGRESS:
                showProgressStatus(holder);
                if (message.getType() == EMMessage.Type.IMAGE && !timers.containsKey(message.getMsgId())) {
                    Timer timer = new Timer();
                    timers.put(message.getMsgId(), timer);
                    timer.schedule(new MessageTimerTask(this, holder, message, timer), 0, 500);
                }
                break;
            default:
                showProgressStatus(holder);
                EMChatManager.getInstance().sendMessage(message, null);
                refresh();
                break;
        }
    }

    private static String textOf(EMMessage message) {
        if (message.getBody() instanceof TextMessageBody) {
            return ((TextMessageBody) message.getBody()).getMessage();
        }
        return "";
    }

    final void showSuccessStatus(MessageHolder holder) {
        holder.progressBar.setVisibility(View.GONE);
        holder.progressText.setVisibility(View.GONE);
        holder.failText.setVisibility(View.GONE);
    }

    final void showFailStatus(MessageHolder holder) {
        holder.progressBar.setVisibility(View.GONE);
        holder.progressText.setVisibility(View.GONE);
        holder.failText.setVisibility(View.VISIBLE);
    }

    final void showProgressStatus(MessageHolder holder) {
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressText.setVisibility(View.VISIBLE);
        holder.failText.setVisibility(View.GONE);
    }

    final void stopTimer(EMMessage message, Timer timer) {
        timer.cancel();
        timers.remove(message.getMsgId());
    }

    /** 打开话题：先向服务器取话题详情，再进话题页 */
    public void gotoTopicById(String topicId) {
        Map<String, String> params = new HashMap<>();
        params.put("topic_id", topicId);
        HttpClient.postAsync(HttpUrl.TOPIC_DETAIL, HttpClient.getRequestParams(params), new TopicOpenCallback(this, topicId));
    }

    /** 举报一条消息，结果由 handler 提示 */
    public void reportMessage(EMMessage message) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put("ruid", message.getFrom());
        params.put("rId", message.getMsgId());
        HttpClient.postAsync(HttpUrl.REPORT_ADD, HttpClient.getRequestParams(params), new ReportHandlerCallback(this));
    }

    /** 举报私聊对方，服务器的回复直接提示 */
    public void reportUser(String targetUid) {
        Map<String, String> params = new HashMap<>();
        params.put("targetUid", targetUid);
        HttpClient.postAsync(HttpUrl.USER_INFORM, HttpClient.getRequestParams(params), new ReportToastCallback(this));
    }

    /** 一行消息：头部(时间)、内容、发送状态 */
    static class MessageHolder {
        final LinearLayout root;
        final TextView headText;
        final TextView contentText;
        final ProgressBar progressBar;
        final TextView progressText;
        final TextView failText;

        MessageHolder(Context context) {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            headText = new TextView(context);
            headText.setTextColor(Color.GRAY);
            headText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            root.addView(headText);
            contentText = new TextView(context);
            contentText.setTextColor(Color.BLACK);
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            root.addView(contentText);
            LinearLayout status = new LinearLayout(context);
            status.setOrientation(LinearLayout.HORIZONTAL);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            status.addView(progressBar);
            progressText = new TextView(context);
            status.addView(progressText);
            failText = new TextView(context);
            failText.setText("发送失败");
            failText.setTextColor(Color.RED);
            status.addView(failText);
            root.addView(status);
        }
    }
}
