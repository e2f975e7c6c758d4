/*
 * Chat screen that inherits everything from ChatActivity, declaring EMEventListener.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;

import com.easemob.EMEventListener;

public class SysChatActivity extends ChatActivity implements EMEventListener {

    @Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}
}
