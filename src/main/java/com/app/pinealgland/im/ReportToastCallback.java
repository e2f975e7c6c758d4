/*
 * Shows report request results directly as toasts: the "msg" field of a success body, or the raw
 * error body on failure. A success body without "msg" throws JSONException, which is printed, and
 * no toast appears.
 */
package com.app.pinealgland.im;

import android.widget.Toast;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ReportToastCallback extends ResponseHandler
{
	final MessageAdapter adapter;
	
	ReportToastCallback(MessageAdapter adapter){this.adapter = adapter;}
	
	@Override
	protected void onSuccessResponse(JSONObject json)
	{
		try
		{
			Toast.makeText(adapter.context, json.getString("msg"), Toast.LENGTH_SHORT).show();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	@Override
	protected void onErrorResponse(Throwable statusCode, String responseString, String errorResponse)
	{
		Toast.makeText(adapter.context, errorResponse, Toast.LENGTH_SHORT).show();
	}
}
