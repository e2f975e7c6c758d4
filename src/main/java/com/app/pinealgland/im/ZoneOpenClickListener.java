/*
 * Opens the sender's NewZoneActivity when a chat item is tapped, but only for received messages.
 * The activity's tryGotoZone gets the first chance to handle the tap. The static
 * talkWithZhuliByMainUid must be empty, and the chat user's uid must not be one of two fixed
 * values.
 */
package com.app.pinealgland.im;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.ChatActivity;
import com.app.pinealgland.mine.activity.NewZoneActivity;
import com.easemob.chat.EMMessage;

class ZoneOpenClickListener implements View.OnClickListener
{

	
	final MessageAdapter adapter;
	final int position;
	ZoneOpenClickListener(MessageAdapter adapter , int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	
	@Override
	public void onClick(View view)
	{
		// 未由tryGotoZone处理且talkWithZhuliByMainUid为空时，进入个人空间
		if(adapter.activity.tryGotoZone()||!ChatActivity.talkWithZhuliByMainUid.equals("")){
			return;
		}
		EMMessage msg = adapter.getItem(position);
		  // Despite its name, isSendMsg is true only for received messages, and the zone opened
		  // belongs to msg.getFrom().
		  boolean isSendMsg = msg.direct == EMMessage.Direct.RECEIVE
		   && !"10000".equals(adapter.activity.user.getUid())
		   && !"80000".equals(adapter.activity.user.getUid());
		  
		  if (isSendMsg)
		  {
		   String toUid = msg.getFrom();
		   Intent intent = new Intent(adapter.context, NewZoneActivity.class);
		   intent.putExtra("uid", toUid);
		   adapter.context.startActivity(intent);
		  }
		
		
		
	}
}
