/*
 * On a long press of a message, opens the blacklist confirmation dialog activity for that row. It
 * starts with startActivityForResult and request code 25, so the chat activity's onActivityResult
 * receives the answer.
 */
package com.app.pinealgland.adapter;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.im.AlertDialog;

class MessageLongClickListener implements View.OnLongClickListener {
    final NewMessageAdapter adapter;
    final boolean enableBlacklist;
    final int position;

    MessageLongClickListener(NewMessageAdapter newMessageAdapter, boolean openBlackList, int i) {
        adapter = newMessageAdapter;
        enableBlacklist = openBlackList;
        position = i;
    }

    @Override
    public boolean onLongClick(View v) {
        // Rows built with enableBlacklist false, and conversations named "10000" or "80000", get
        // no dialog.
        if (enableBlacklist && !"10000".equals(adapter.conversationName) && !"80000".equals(adapter.conversationName)) {
            Intent i = new Intent(adapter.chatActivity, AlertDialog.class);
            i.putExtra("msg", adapter.chatActivity.getResources().getString(R.string.Into_the_blacklist));
            i.putExtra("cancel", true);
            i.putExtra("position", position);
            adapter.chatActivity.startActivityForResult(i, 25);
        }
        // Returns true even when no dialog opens, so the long press is always consumed and no
        // click follows it.
        return true;
    }
}
