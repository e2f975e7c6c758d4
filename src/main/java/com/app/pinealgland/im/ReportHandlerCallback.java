/*
 * Turns a report request's result into MessageHandler messages. Success posts code 44 for the
 * fixed success toast, and failure posts code 45 with the error body in obj. Both toasts are then
 * shown on the handler's thread.
 */
package com.app.pinealgland.im;

import android.os.Message;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ReportHandlerCallback extends ResponseHandler
{
	final MessageAdapter adapter;
	
	ReportHandlerCallback(MessageAdapter adapter){this.adapter = adapter;}
	
	@Override
	protected void onSuccessResponse(JSONObject json)
	{
		adapter.handler.sendEmptyMessage(44);
	}
	
	@Override
	protected void onErrorResponse(Throwable statusCode, String responseString, String errorResponse)
	{
		int what = 45;
		Message message = Message.obtain();
		message.what = what;
		message.obj = errorResponse;
		adapter.handler.sendMessage(message);
	}
}
