/*
 * Starts the chat screen for a user, marked with a fixed type value, and starts the new-topic
 * screen for a result.
 */
package com.app.pinealgland.utils;

import android.content.Intent;

import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.activity.NewAddTopicActivity;
import com.app.pinealgland.activity.NewChatActivity;


public class WebActivityUtils {
	/**
	 * Sent as the "type" extra to NewChatActivity.
	 */
	public static final String isFromH5 = "100";

	public static void gotoChatActivity(BaseActivity activity, String uid) {
		Intent intent = new Intent(activity, NewChatActivity.class);
		intent.putExtra("uid", uid);
		intent.putExtra("type", isFromH5);
		activity.startActivity(intent);
	}

	public static void gotoNewAddTopicActivity(BaseActivity activity) {
		Intent intent = new Intent(activity, NewAddTopicActivity.class);
		// The result comes back to the calling activity's onActivityResult with request code 101.
		activity.startActivityForResult(intent, 101);
	}

}
