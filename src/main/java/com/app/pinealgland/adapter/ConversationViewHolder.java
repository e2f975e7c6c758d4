/*
 * Looks up the views of one conversation row once, so the adapter can bind data without repeating
 * findViewById.
 */
package com.app.pinealgland.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pinealgland.R;

public class ConversationViewHolder extends BaseViewHolder2 {
	TextView nameLabel, messageLabel, timeLabel, unreadLabel;
	ImageView vipIcon;
	ImageView avatar;
	LinearLayout messageLayout;

	/**
	 * Several field names differ from their ids: avatar is R.id.thumb, timeLabel is msgTime,
	 * unreadLabel is msgNumLabel and vipIcon is vLabel.
	 */
	public ConversationViewHolder(View itemView) {
		super(itemView);
		nameLabel = (TextView) itemView.findViewById(R.id.nameLabel);
		avatar = (ImageView) itemView.findViewById(R.id.thumb);
		timeLabel = (TextView) itemView.findViewById(R.id.msgTime);
		unreadLabel = (TextView) itemView.findViewById(R.id.msgNumLabel);
		messageLabel = (TextView) itemView.findViewById(R.id.msgLabel);
		messageLayout = (LinearLayout) itemView.findViewById(R.id.msg_layout);
		vipIcon = (ImageView) itemView.findViewById(R.id.vLabel);
	}
}
