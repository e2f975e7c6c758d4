/*
 * Response handler for a chat report that hands the result to the adapter's messageHandler as a
 * message instead of touching the UI itself.
 */
package com.app.pinealgland.activity.adapter;

import android.os.Message;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Result of a report: message 43 on success, 44 with the server's text on error; the adapter's
 * handler shows the toast.
 */
class ChatHttpCallback extends ResponseHandler {
    final ChatMessageAdapter adapter;

    ChatHttpCallback(ChatMessageAdapter chatMessageAdapter) {
        adapter = chatMessageAdapter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // what 43 carries no data.
        adapter.messageHandler.sendEmptyMessage(43);
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String response) {
        // Message.obtain takes a message from the pool, and obj carries the server's text with
        // what 44.
        Message m = Message.obtain();
        m.what = 44;
        m.obj = response;
        adapter.messageHandler.sendMessage(m);
    }
}
