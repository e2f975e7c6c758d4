/*
 * Paged adapter that shows ChatSessionEntity rows in item_msg views, combining each group's server
 * data with the local chat SDK's conversation for the same group id. The PagedListAdapter base
 * gets rows through createDataSource, whose loadPage hands the base's callback to a GroupModel
 * that it creates lazily. bindViewHolder then reads the conversation's last message, unread count
 * and a stored mention flag, and attaches click and long-click listeners for the row.
 */
package com.app.pinealgland.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.model.GroupModel;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.ChatSessionEntity;
import com.app.pinealgland.utils.DataUtil;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The group conversations of the messages tab: the joined groups that have chat history, newest
 * message first. A tap opens the group chat, a long press offers to delete the conversation.
 */
public class ConversationListAdapter extends PagedListAdapter<ChatSessionEntity, BaseViewHolder2> {

    /** Groups the user has joined (chatGroup/my type "1"). */
    private static final String TYPE_JOINED = "1";

    /**
     * Kept so getContext can return the Activity that created the adapter.
     */
    private final Activity activity;
    /**
     * Created on the first page load and reused for every later load.
     */
    private GroupModel groupModel;

    public ConversationListAdapter(Activity activity, int pageSize) {
        super(activity, pageSize);
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    @Override
    protected PagedDataSource<ChatSessionEntity> createDataSource() {
        return new ConversationDataSource();
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_msg;
    }

    @Override
    protected BaseViewHolder2 createViewHolder(View itemView, int position) {
        return new GroupViewHolder(itemView);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder2 viewHolder, ChatSessionEntity group, int position) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        // The conversation is looked up by group id on every bind, so the row shows the latest
        // local state. getLastMessage is null when there is no local message.
        EMConversation conversation = EMChatManager.getInstance().getConversation(group.getGroupId());
        EMMessage lastMessage = conversation.getLastMessage();

        holder.nameLabel.setText(group.getGroupName());
        ImageLoader.getInstance().displayImage(group.getAvatar(), holder.thumb);
        holder.tvGroupStatus.setVisibility(View.GONE);
        // The mention marker shows when the SharePref boolean under "@" plus the group id is true,
        // e.g. the key "@123" for group 123.
        holder.tvAit.setVisibility(SharePref.getInstance().getBoolean("@" + group.getGroupId()) ? View.VISIBLE : View.GONE);

        if (lastMessage != null) {
            holder.msgTime.setVisibility(View.VISIBLE);
            // getMsgTime is in milliseconds and is divided by 1000 before getStandardDate, e.g.
            // 1500000000000 becomes 1500000000.
            holder.msgTime.setText(DataUtil.getStandardDate(lastMessage.getMsgTime() / 1000));
            switch (lastMessage.getType()) {
                case TXT:
                    // Only text messages show their content, through the cast to TextMessageBody;
                    // image and voice messages show fixed labels, and any other type shows a
                    // generic one.
                    holder.msgLabel.setText(((TextMessageBody) lastMessage.getBody()).getMessage());
                    break;
                case IMAGE:
                    holder.msgLabel.setText("[图片]");
                    break;
                case VOICE:
                    holder.msgLabel.setText("[语音]");
                    break;
                default:
                    holder.msgLabel.setText("新的消息");
            }
        } else {
            // With no local message the time is hidden and the group's own content text is shown
            // instead.
            holder.msgTime.setVisibility(View.GONE);
            holder.msgLabel.setText(group.getContent());
        }

        // A count of zero or less hides the badge; a positive count shows it.
        if (conversation.getUnreadMsgCount() <= 0) {
            holder.msgNumLabel.setVisibility(View.GONE);
        } else {
            holder.msgNumLabel.setText(String.valueOf(conversation.getUnreadMsgCount()));
            holder.msgNumLabel.setVisibility(View.VISIBLE);
        }

        // New listeners are made on every bind with this row's position and entity, so a recycled
        // view never keeps the listeners of its previous row.
        holder.msgBtn.setOnClickListener(new GroupItemClickListener(this, position));
        holder.msgBtn.setOnLongClickListener(new GroupItemLongClickListener(this, group));
    }

    /**
     * Every page load fetches the whole list of joined groups again, keeping only those with a
     * local conversation.
     */
    class ConversationDataSource implements PagedDataSource<ChatSessionEntity> {

        @Override
        public List<ChatSessionEntity> getPage(int page, int pageSize) {
            // Returns null; rows are loaded only through loadPage.
            return null;
        }

        @Override
        public void loadPage(int page, int pageSize, DataCallback<List<ChatSessionEntity>> callback) {
            if (groupModel == null) {
                groupModel = new GroupModel();
            }
            // page and pageSize are not passed to the model; each call asks GroupModel for groups
            // of type "1" and leaves the callback to it.
            groupModel.loadGroups(callback, TYPE_JOINED, true);
        }
    }
}
