/*
 * Response handler that, on success, copies topic fields from the response's data object into
 * Intent extras and opens TopicDetailActivity from the adapter's activity; error responses do
 * nothing.
 */
package com.app.pinealgland.ui.communicate.presenter;

import android.content.Intent;

import com.app.pinealgland.activity.TopicDetailActivity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class TopicDetailOpener extends ResponseHandler
{

	final SystemMessageActivityAdapter adapter;
	final String topicId;

	TopicDetailOpener(SystemMessageActivityAdapter adapter, String topicId)
	{
		super();
		this.adapter = adapter;
		this.topicId = topicId;
	}

	@Override
	protected void onErrorResponse(Throwable throwable, String code, String message)
	{
	}

	@Override
	protected void onSuccessResponse(JSONObject response)
	{
		Intent intent = new Intent(adapter.activity, TopicDetailActivity.class);
		try
		{
			// getJSONObject and getString throw JSONException when a key is missing, and that
			// skips startActivity; the optInt reads below never throw.
			JSONObject data = response.getJSONObject("data");
			// The title extra is filled from the same content field as the content extra.
			intent.putExtra("title", data.getString("content"));
			// The topic id comes from the constructor argument, not from the response.
			intent.putExtra("topic_id", topicId);
			intent.putExtra("content", data.getString("content"));
			intent.putExtra("topic_icon", data.getString("icon"));
			intent.putExtra("userType", data.getString("ownUserType"));
			// Counts come back as strings and are parsed; an empty or non-numeric value is 0.
			intent.putExtra("commentNum", data.optInt("commentNum"));
			intent.putExtra("praiseNum", data.optInt("praiseNum"));
			intent.putExtra("ownname", data.getString("owerUsername"));
			intent.putExtra("uid", data.getString("ownUid"));
			intent.putExtra("reload", true);
			adapter.activity.startActivity(intent);
		}
		catch (JSONException e)
		{
			// On a parse failure only the stack trace is printed; no screen opens and nothing is
			// shown to the user.
			e.printStackTrace();
		}
	}
}
