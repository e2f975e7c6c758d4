/*
 * Lets the user tick chat conversations and remove them on the server. The conversation list is
 * created empty and filled on a background thread by DeleteMsgLoadRunnable. MsgAdapter draws each
 * row from the chat SDK's last message and keeps each checkbox in step with the shared selected
 * list, which the select-all box replaces wholesale. Deleting needs a non-empty selection, then a
 * confirmation dialog whose DeleteMsgConfirmListener leads on to deleteServices. Leaving by key
 * press or by cancel returns selectedUids as a String array extra "uids" with RESULT_OK.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.common.dialog.CommonDialog;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.Conversation;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.DataUtil;
import com.app.pinealgland.utils.ThreadUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeleteMsgActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView listView;
	CheckBox selectAllBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delete_msg);

		initLifecycleHelper();

	}

	void initLifecycleHelper() {
		selectAllBox = (CheckBox) findViewById(R.id.chebox_chose_all);
		selectAllBox.setOnClickListener(this);
		findViewById(R.id.msg_quxiao).setOnClickListener(this);
		findViewById(R.id.text_delete_btn).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.msg_ListView);
		adapter = new MsgAdapter(this);

		// Runs before the adapter is attached, so conversations is already a list when the adapter
		// and click handlers use it.
		syncChatState();
		listView.setAdapter(adapter);
	}

	
	private void syncChatState() {
		// A fresh empty list is assigned before the background task starts, so the task and the
		// select-all handler never see null.
		conversations = new ArrayList<Conversation>();
		ThreadUtils.runOnBackground(new DeleteMsgLoadRunnable(this));
	}
	
	List<Conversation> conversations;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Runs for every key code, not only back, and always finishes with RESULT_OK after packing
	    // selectedUids as a String array under "uids".
	    Intent data = new Intent();
	    data.putExtra("uids", selectedUids.toArray(new String[selectedUids.size()]));
	    setResult(RESULT_OK,data);
	    finish();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg_quxiao:
		    Intent data = new Intent();
		    data.putExtra("uids", selectedUids.toArray(new String[selectedUids.size()]));
		    setResult(RESULT_OK,data);
		    finish();
			break;
		case R.id.chebox_chose_all:
			// Select-all copies every loaded conversation into a new list, and unchecking replaces
			// it with an empty one. Setting the same adapter again makes every row rebind, and
			// bindMsg then sets each box from selected.contains.
			if (selectAllBox.isChecked()) {
				selected = new ArrayList<Conversation>();
				for (int i = 0; i < conversations.size(); i++) {
					selected.add(conversations.get(i));
				}
				listView.setAdapter(adapter);
			} else {
				selected = new ArrayList<Conversation>();
				listView.setAdapter(adapter);
			}
			break;

		case R.id.text_delete_btn:

			AppLogger.error("-------------" + selected.size());
			// This guard keeps deleteServices from calling selected.get(0) on an empty list.
			if (selected.size() <= 0) {
				showToast("请选择要删除的会话", false);
			} else {
				showDeleteDialog(this);
			}
			break;
		}
	}

	public void showDeleteDialog(Context context) {
		CommonDialog.createMessageDialog(
				context,
				"",
				new DeleteMsgConfirmListener(this)).show();
	}

	MsgAdapter adapter;

	List<Conversation> selected = new ArrayList<Conversation>();


	void deleteServices(List<Conversation> selected) {
		Map<String, String> params = new HashMap<String, String>();
		// Joins the sids with single spaces, the first without a prefix: sids "11", "12", "13"
		// become "11 12 13". Requires at least one selected conversation.
		String sids = selected.get(0).getSid();
		for (int i = 1; i < selected.size(); i++) {
			sids += " " + selected.get(i).getSid();
		}
		params.put("sids", sids);
		// The uid sent is the logged-in account's. The reply is handled by DeleteMsgCallback.
		params.put("uid", Account.getInstance().getUid());
		HttpClient.postAsync("http://www.app.example/app/service/removeServices",
				HttpClient.getRequestParams(params), new DeleteMsgCallback(this));
	}
	
	class MsgAdapter extends ViewHolderAdapter {

		public MsgAdapter(Context context) {
			super(context);
		}

		@Override
        protected int getLayoutId(int position) {
            return R.layout.item_msg;
        }

	    

        protected MsgViewHolder createHolder(View convertView, int position) {
			return new MsgViewHolder(convertView);
		}

		protected void bindMsg(MsgViewHolder holder,
				Conversation conversation, int position) {
			// Looks up the SDK conversation by the user's uid to read its last message, which
			// supplies the time and the preview text.
			EMConversation emConversation = EMChatManager.getInstance()
					.getConversation(conversation.getUserInfo().getUid());
			EMMessage lastMessage = emConversation.getLastMessage();
			
			holder.nameLabel.setText(conversation.getUserInfo().getName());
			// getMsgTime is in milliseconds, and integer division by 1000 gives whole seconds,
			// dropping the remainder: 90500 becomes 90.
			holder.timeLabel.setText(DataUtil.getStandardDate(lastMessage
					.getMsgTime() / 1000));
			holder.checkBox.setVisibility(View.VISIBLE);
			ImageLoader.getInstance()
					.displayImage(
							User.getUserPic(conversation.getUserInfo().getUid(),
									"normal.png"), holder.avatar);

			if (lastMessage != null) {
				// The computed seconds are stored back on the shared Conversation object, not only
				// displayed.
				conversation.setLastTime(lastMessage.getMsgTime() / 1000);
				// 设置content
				EMMessage.Type type = lastMessage.getType();
				// Only text messages show their body. Image, voice and all other types clear the
				// label, so a recycled row does not keep old text.
				switch (type) {
				case TXT:
					TextMessageBody body = (TextMessageBody) lastMessage
							.getBody();
					holder.msgLabel.setText(body.getMessage());
					break;
				case IMAGE:
					holder.msgLabel.setText("");
					break;
				case VOICE:
					holder.msgLabel.setText("");
					break;
				default:
					holder.msgLabel.setText("");
					break;
				}
			}

			if ("1".equals(conversation.getUserInfo().getIsV())) {
				holder.vIcon.setVisibility(View.VISIBLE);
			} else {
				holder.vIcon.setVisibility(View.GONE);
			}

			// Checked state is recomputed from selected on every bind, which is what lets
			// select-all and recycled rows show the right state.
			if (selected.contains(conversation)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}

			// Both the checkbox and the whole row get new listeners carrying this holder and
			// position on each bind, so a recycled row acts on its current position.
			holder.checkBox.setOnClickListener(new DeleteMsgItemClickListener(this,holder, position));

			holder.msgLayout.setOnClickListener(new DeleteMsgCheckClickListener(this,holder, position));
		}
	

		/**
		 * Acts on the checkbox's current state. If checked, it adds the conversation at position
		 * and tags the box with position; if unchecked, it removes that conversation and clears
		 * the tag. position is used as an index into conversations, so the adapter rows must
		 * follow that list's order.
		 */
		void updateSelection(MsgViewHolder holder, int position) {
		    if (holder.checkBox.isChecked()){
		        holder.checkBox.setTag(position);
		        selected.add(conversations.get(position));
		    }else{
		        holder.checkBox.setTag(null);
		        selected.remove(conversations.get(position));
		    }
		}

        @Override
        protected void bindViewHolder(BaseViewHolder2 holder,
                Object item, int position) {
            bindMsg((MsgViewHolder)holder, (Conversation)item, position);
        }


        @Override
        protected BaseViewHolder2 createViewHolder(View convertView, int position) {
            return createHolder(convertView, position);
        }

	}
    class MsgViewHolder extends BaseViewHolder2{
        ImageView vIcon;
        ImageView avatar;
        TextView nameLabel;
        TextView timeLabel;
        TextView msgLabel;
        LinearLayout msgLayout;
        CheckBox checkBox;

        public MsgViewHolder(View convertView) {
            super(convertView);
            msgLayout = (LinearLayout) convertView
                    .findViewById(R.id.msg_layout);
            nameLabel = (TextView) convertView
                    .findViewById(R.id.nameLabel);
            avatar = (ImageView) convertView.findViewById(R.id.thumb);
            timeLabel = (TextView) convertView.findViewById(R.id.msgTime);
            msgLabel = (TextView) convertView.findViewById(R.id.msgLabel);
            vIcon = (ImageView) convertView.findViewById(R.id.vLabel);
            checkBox = (CheckBox) convertView.findViewById(R.id.chebox_item_songyu);
        }
    }
	/**
	 * Returned to the caller as the "uids" extra when this screen closes.
	 */
	List<String> selectedUids = new ArrayList<String>();


}
