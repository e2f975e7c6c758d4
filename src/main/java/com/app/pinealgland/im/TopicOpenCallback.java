/*
 * Handles the topic lookup response by starting TopicDetailActivity. Its extras are copied from
 * the response's "data" object, plus the topic id given at construction. Error responses are
 * ignored.
 */
package com.app.pinealgland.im;

import android.content.Intent;

import com.app.pinealgland.activity.TopicDetailActivity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class TopicOpenCallback extends ResponseHandler
{

	final String topicId;
	final MessageAdapter adapter;

	TopicOpenCallback(MessageAdapter adapter, String topicId)
	{
		this.adapter = adapter;
		this.topicId = topicId;
	}

	@Override
	protected void onSuccessResponse(JSONObject rootData)
	{
		Intent intent = new Intent(adapter.context, TopicDetailActivity.class);
		try
		{
			JSONObject data = rootData.getJSONObject("data");
			// The "content" field fills both the title and the content extras.
			intent.putExtra("title", data.getString("content"));
			intent.putExtra("topic_id", topicId);
			intent.putExtra("content", data.getString("content"));
			intent.putExtra("topic_icon", data.getString("icon"));
			intent.putExtra("userType", data.getString("ownUserType"));
			// optInt yields 0 for a missing count. Any missing getString field throws
			// JSONException instead, which is printed, and the activity is not started.
			intent.putExtra("commentNum", data.optInt("commentNum"));
			intent.putExtra("praiseNum", data.optInt("praiseNum"));
			intent.putExtra("ownname", data.getString("owerUsername"));
			intent.putExtra("uid", data.getString("ownUid"));
			intent.putExtra("reload", true);
			adapter.context.startActivity(intent);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onErrorResponse(Throwable statusCode, String responseString, String errorResponse)
	{

	}
}
