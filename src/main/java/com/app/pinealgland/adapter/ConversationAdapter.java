/*
 * Binds each conversation row of a paged list. The first page comes from ConversationDataSource,
 * and bindConversation fills a ConversationViewHolder from the Conversation entity and from the IM
 * conversation looked up by the same uid. The row's click and long-click listeners call back into
 * openSysChat, openChatActivity and isSystemType, and the two open methods hide the unread badge
 * of the holder they are given. Every bind also appends its holder to the shared holders list.
 */
package com.app.pinealgland.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.SysChatActivity;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Conversation;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.logic.user.UserViewHelper;
import com.app.pinealgland.model.Msg;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.DataUtil;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ConversationAdapter extends PagedListAdapter {
	private Context context;

	public ConversationAdapter(Context context, int layoutResourceId) {
		super(context, layoutResourceId);
		this.context = context;
	}

	@Override
	protected PagedDataSource<Conversation> createDataSource() {
		return new ConversationDataSource();
	}

	@Override
	protected int getLayoutId(int proposal) {
		// Every row uses the same layout, whatever proposal is passed.
		return R.layout.item_msg;
	}

	@Override
	protected BaseViewHolder2 createViewHolder(View view, int proposal) {
		// Delegates to newHolder, which is protected, so a subclass can supply its own holder
		// type.
		return newHolder(view, proposal);
	}

	protected ConversationViewHolder newHolder(View view, int proposal) {
		return new ConversationViewHolder(view);
	}

	@Override
	protected void bindViewHolder(BaseViewHolder2 vh, Object data, int proposal) {
		bindConversation((ConversationViewHolder)vh, (Conversation)data, proposal);
	}

	protected void bindConversation(final ConversationViewHolder holder, final Conversation conversation,
			int position) {

		// 获取与此用户/群的会话
		EMConversation conv = EMChatManager.getInstance()
				.getConversation(conversation.getUserInfo().getUid());
		// conversation 中记录着 聊天信息
		EMMessage lastMessage = conv.getLastMessage();

		// 将ConversationViewHolder放入list中
		holders.add(holder);
		holder.nameLabel.setText(conversation.getUserInfo().getName());
		// Name colour depends on uid: "10000" gets listener_tag_red, "80000" gets
		// bg_default_color, and any other uid gets gray_normal.
		if (conversation.getUserInfo().getUid().equals("10000")) {
			holder.nameLabel.setTextColor(context.getResources().getColor(
					R.color.listener_tag_red));
		} else if (conversation.getUserInfo().getUid().equals("80000")) {
			holder.nameLabel.setTextColor(context.getResources().getColor(
					R.color.bg_default_color));
		} else {
			holder.nameLabel.setTextColor(context.getResources().getColor(
					R.color.gray_normal));
		}

		// With no last message, the time and message labels keep whatever the recycled view
		// already showed.
		if (lastMessage != null) {
			// getMsgTime is in milliseconds, and dividing by 1000 gives seconds, so 12,345,678 ms
			// is shown and stored as 12,345.
			holder.timeLabel.setText(DataUtil.getStandardDate(lastMessage
					.getMsgTime() / 1000));
			conversation.setLastTime(lastMessage.getMsgTime() / 1000);
			switch (lastMessage.getType()) {
			case TXT:
				TextMessageBody body = (TextMessageBody) lastMessage.getBody();
				holder.messageLabel.setText(body.getMessage());
				// A text equal to SPECIAL_WORD_INVITE_CALL is still shown in this bind. It is then
				// deleted from the IM conversation unless it is the only message, so later binds
				// show the message before it.
				if (body.getMessage().equals(Msg.SPECIAL_WORD_INVITE_CALL)
						&& conv.getMsgCount() > 1) {
					conv.removeMessage(lastMessage.getMsgId());
				}
				break;
			case VOICE:
				holder.messageLabel.setText("[语音]");
				break;
			case IMAGE:
				holder.messageLabel.setText("[图片]");
				break;
			// Message types other than text, voice and image fall back to a generic label.
			default:
				holder.messageLabel.setText("新的消息");
				break;
			}
		}

		// A zero or negative unread count hides the badge; otherwise the count is shown as text.
		if (conv.getUnreadMsgCount() <= 0) {
			holder.unreadLabel.setVisibility(View.GONE);
		} else {
			holder.unreadLabel.setText("" + conv.getUnreadMsgCount());
			holder.unreadLabel.setVisibility(View.VISIBLE);
		}

		ImageLoader.getInstance().displayImage(
				User.getUserPic(conversation.getUserInfo().getUid(),
						"normal.png"), holder.avatar);

		Conversation.UserBrief br = conversation.getUserInfo();
		UserViewHelper.showUserLevel(holder.vipIcon, br.getUid(), br.getType(),br.getIsV());

		// Runs after showUserLevel, so for these two uids it overrides whatever visibility that
		// call set.
		if (conversation.getUserInfo().getUid().equals("10000")
				|| conversation.getUserInfo().getUid().equals("80000")) {
			holder.vipIcon.setVisibility(View.GONE);
		}
		// New listeners are built on each bind, so they always refer to the conversation and
		// holder now in this row.
		holder.messageLayout.setOnClickListener(new ConversationClickListener(this,conversation,holder));
		holder.messageLayout.setOnLongClickListener(new ConversationLongClickListener(this,conversation));
	}

	/**
	 * Never cleared here. It gains one entry per bind, so a recycled holder appears once for each
	 * time it was bound.
	 */
	ArrayList<ConversationViewHolder> holders = new ArrayList<ConversationViewHolder>();

	/**
	 * Sends uid, type and sid as extras, and hides the row's unread badge before the activity
	 * starts.
	 */
	void openSysChat(Conversation c, ConversationViewHolder h) {
		Intent intent = new Intent(context, SysChatActivity.class);
		intent.putExtra("uid", c.getUserInfo().getUid());
		intent.putExtra("type", c.getUserInfo().getType());
		intent.putExtra("sid", c.getSid());
		h.unreadLabel.setVisibility(View.GONE);
		context.startActivity(intent);
	}
	
	void openChatActivity(Conversation c, ConversationViewHolder h) {
		ActivityIntentHelper.toChatActivity(context, c.getUserInfo().getUid(),
				"chat");
		h.unreadLabel.setVisibility(View.GONE);
	}
	
	boolean isSystemType(Conversation c) {
		// True only for user type "100"; ConversationClickListener then ignores the click.
		return "100".equals(c.getUserInfo().getType());
	}

}
