package com.app.pinealgland.ui.communicate.presenter;

import android.content.Intent;

import com.app.pinealgland.activity.TopicDetailActivity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On a successful topic lookup, opens the topic detail screen with the fields read from the
 * response.
 */
class TopicDetailOpener extends ResponseHandler
{

	final SystemMessageActivityAdapter adapter;
	final String topicId;

	TopicDetailOpener(SystemMessageActivityAdapter messageactivityadapter, String s)
	{
		super();
		adapter = messageactivityadapter;
		topicId = s;
	}

	@Override
	protected void onErrorResponse(Throwable throwable, String s, String s1)
	{
	}

	@Override
	protected void onSuccessResponse(JSONObject jsonobject)
	{
		Intent intent = new Intent(adapter.activity, TopicDetailActivity.class);
		try
		{
			JSONObject jsonobject1 = jsonobject.getJSONObject("data");
			String s = jsonobject1.getString("content");
			// The title extra is filled from the same content field as the content extra.
			intent.putExtra("title", s);
			String s1 = topicId;
			intent.putExtra("topic_id", s1);
			String s2 = jsonobject1.getString("content");
			intent.putExtra("content", s2);
			String s3 = jsonobject1.getString("icon");
			intent.putExtra("topic_icon", s3);
			String s4 = jsonobject1.getString("ownUserType");
			intent.putExtra("userType", s4);
			// Counts come back as strings and are parsed; an empty or non-numeric value is 0.
			int i = jsonobject1.optInt("commentNum");
			intent.putExtra("commentNum", i);
			int j = jsonobject1.optInt("praiseNum");
			intent.putExtra("praiseNum", j);
			String s5 = jsonobject1.getString("owerUsername");
			intent.putExtra("ownname", s5);
			String s6 = jsonobject1.getString("ownUid");
			intent.putExtra("uid", s6);
			intent.putExtra("reload", true);
			adapter.activity.startActivity(intent);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
