/*
 * Parses one page of replies into TopicItem objects and passes them to the DataCallback. It also
 * toggles InteractionFragment's static emptyPostArea, checked through the static adapter.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.TopicItem;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the replies to the user's topics; an empty answer shows the empty view.
 */
class InteractionCommentCallback extends ResponseHandler {
    final InteractionFragment.ReplyListSource source;
    final DataCallback<List<TopicItem>> callback;

    InteractionCommentCallback(InteractionFragment.ReplyListSource source, DataCallback<List<TopicItem>> callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        List<TopicItem> list = new ArrayList<>();
        try {
            JSONObject data = response.getJSONObject("data");
            if (data.getInt("count") > 0) {
                JSONArray array = data.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    TopicItem item = new TopicItem();
                    item.fromJson(array.getJSONObject(i));
                    list.add(item);
                }
            }
            // The empty view is only touched while the adapter holds nothing, so an empty later
            // page never shows it over replies already listed. With an empty adapter, an empty
            // page shows it and a non-empty one hides it.
            if (InteractionFragment.adapter.getCount() == 0) {
                InteractionFragment.emptyPostArea.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
            callback.onSuccess(list);
        } catch (JSONException e) {
            // A parse failure is reported as a no-more-data message through onErrorResponse, so
            // the callback cannot tell it apart from a server error.
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {
        callback.onError(msg);
    }
}
