/*
 * On a long press of a chat item, opens the ContextMenu activity with this item's position and
 * request code 3. This is skipped when the chat user's uid is one of two fixed values, but the
 * press is consumed either way.
 */
package com.app.pinealgland.im;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;

class ContextMenuLongClickListener implements View.OnLongClickListener
{


	
	final MessageAdapter adapter;
	final int position;
	
	ContextMenuLongClickListener(MessageAdapter adapter , int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	
	@Override
	public boolean onLongClick(View arg0)
	{
		// The type extra is always the TXT ordinal, whatever the message at this position really
		// is.
		if (!"80000".equals(adapter.activity.user.getUid()) && !"10000".equals(adapter.activity.user.getUid()))
			adapter.activity.startActivityForResult(
	                    (new Intent(adapter.activity, ContextMenu.class)).putExtra("position", position).putExtra("type",
	                    EMMessage.Type.TXT.ordinal()), 3);
	      return true;


		
	}
}
