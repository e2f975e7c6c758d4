/*
 * Turns the outcome of a report request into messages on the adapter's handler. Success sends what
 * 43 with no payload; failure sends what 44 with the raw response text in obj. The outcome is
 * therefore handled on that handler's thread.
 */
package com.app.pinealgland.adapter;

import android.os.Message;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ReportResponseHandler extends ResponseHandler {
    final NewMessageAdapter adapter;

    ReportResponseHandler(NewMessageAdapter newMessageAdapter) {
        adapter = newMessageAdapter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        adapter.handler.sendEmptyMessage(43);
    }

    @Override
    protected void onErrorResponse(Throwable error, String msg, String response) {
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message m = Message.obtain();
        m.what = 44;
        m.obj = response;
        adapter.handler.sendMessage(m);
    }
}
