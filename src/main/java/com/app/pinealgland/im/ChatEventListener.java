package com.app.pinealgland.im;

import android.content.Intent;
import android.content.IntentFilter;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * Hands the action of each incoming command message to the IM helper's command receiver.
 */
class ChatEventListener implements EMEventListener {
    private static final String ACTION_CMD = "com.app.pinealgland.im.cmd";
    final ImManager helper;

    ChatEventListener(ImManager helper) {
        this.helper = helper;
        helper.appContext.registerReceiver(new CmdMessageReceiver(this), new IntentFilter(ACTION_CMD));
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewCMDMessage});
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        EMMessage message = (EMMessage) event.getData();
        Intent intent = new Intent(ACTION_CMD).setPackage(helper.appContext.getPackageName());
        intent.putExtra("cmd_value", ((CmdMessageBody) message.getBody()).action);
        helper.appContext.sendBroadcast(intent);
    }
}
