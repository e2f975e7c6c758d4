/*
 * Handles taps on system notices by parsing the message's "info" attribute as JSON and opening the
 * screen chosen by its systemType. toUid defaults to "1" when absent and feeds the chat and coupon
 * screens. The reply and role screens take the logged-in account's uid instead. Type 9 hands the
 * toId to the adapter's topic lookup. Parse errors are printed and the tap does nothing.
 */
package com.app.pinealgland.im;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.ChatActivity;
import com.app.pinealgland.activity.DeleteMsgActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.Coupon1Activity;
import com.app.pinealgland.mine.activity.MessageWebActivity;
import com.app.pinealgland.mine.activity.RechargeActivity;
import com.app.pinealgland.mine.activity.RoleActivity;
import com.app.pinealgland.mine.activity.UserReplyActivity;
import com.app.pinealgland.ui.mine.view.SetConsultantActivity;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONException;
import org.json.JSONObject;

class SystemMessageClickListener implements View.OnClickListener
{
	final MessageAdapter adapter;
	final EMMessage message;

	SystemMessageClickListener(MessageAdapter adapter, EMMessage message)
	{
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View view)
	{
		String info = null;
		try
		{
			info = message.getStringAttribute("info");
		} catch (EaseMobException e)
		{
			e.printStackTrace();
		}
		// If reading the attribute throws, info stays null and the click ends before any parsing.
		if (info == null)
		{
			return;
		}

		try
		{
			String toUid = "1";
			JSONObject json = new JSONObject(message.getStringAttribute("info"));
			if (json.has("toUid"))
			{
				toUid = json.getString("toUid");
			}
			// systemType is a string in the JSON that is parsed to an int; for example, "7"
			// selects the web page case, and values outside 1 to 9 match no case, so nothing
			// opens.
			int systemType = Integer.valueOf(json.getString("systemType"));
			switch (systemType)
			{
				// 系统消息-支付成功： 重新进入聊天界面
				case 2:
					// The current chat screen is finished before a new ChatActivity for toUid
					// starts, so the user does not return to the old chat with the back key.
					adapter.activity.finish();
					Intent chatIntent = new Intent(adapter.context, ChatActivity.class);
					chatIntent.putExtra("uid", toUid);
					adapter.context.startActivity(chatIntent);
					break;

				// 系统消息-回复(追问)： 点评界面
				case 1:
					Intent replyIntent = new Intent(adapter.context, UserReplyActivity.class);
					replyIntent.putExtra("uid", Account.getInstance().getUser().uid);
					adapter.context.startActivity(replyIntent);
					break;

				// 系统消息-角色转换： 跳到角色页面
				case 3:
					Intent roleIntent = new Intent();
					roleIntent.setClass(adapter.context, RoleActivity.class);
					roleIntent.putExtra("uid", Account.getInstance().getUid());
					adapter.context.startActivity(roleIntent);
					break;
				// 系统消息_专用优惠券
				case 4:
					Intent couponIntent = new Intent(adapter.context, Coupon1Activity.class);
					couponIntent.putExtra("uid", toUid);
					adapter.context.startActivity(couponIntent);
					break;
				// 系统消息_跳到充值界面
				case 5:
					Intent balanceIntent = new Intent(adapter.context, RechargeActivity.class);
					adapter.context.startActivity(balanceIntent);
					break;
				case 6:
					// 咨询师自行设置服务
					Intent setIntent = new Intent(adapter.context, SetConsultantActivity.class);
					adapter.context.startActivity(setIntent);
					break;
				case 7:
					String website = json.getString("website");
					String title = json.getString("title");
					Intent intent = new Intent(adapter.context, MessageWebActivity.class);
					// The account uid joins an existing query with "&" and starts a new one with
					// "?"; for example, "page?a=1" becomes "page?a=1&uid=…" and "page" becomes
					// "page?uid=…".
					if (website.contains("?"))
						intent.putExtra("website", website + "&uid=" + Account.getInstance().getUid());
					else
						intent.putExtra("website", website + "?uid=" + Account.getInstance().getUid());

					intent.putExtra("title", title);
					adapter.context.startActivity(intent);
					break;

				case 8:
					Intent deleteIntent = new Intent();
					deleteIntent.setClass(adapter.context, DeleteMsgActivity.class);
					adapter.context.startActivity(deleteIntent);
					break;

				case 9:// 话题详情

					adapter.gotoTopicById(json.getString("toId"));
					break;

			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		} catch (EaseMobException e)
		{
			e.printStackTrace();
		}
	}
}
