/*
 * Turns the server's reply for a page of liked topics into TopicItem objects and hands either the
 * list or an error text to the DataCallback given at construction. Parsing problems take the same
 * error path as failed requests, so the callback only ever sees onSuccess or onError.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.TopicItem;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one page of liked topics ({"data": {"count": n, "list": [...]}}) and hands it to the data
 * callback; a count of 0 hands over an empty page.
 */
class LikeListCallback extends ResponseHandler {
    final LikeActivity.LikeLoader loader;
    final DataCallback<List<TopicItem>> callback;

    LikeListCallback(LikeActivity.LikeLoader loader, DataCallback<List<TopicItem>> callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        List<TopicItem> list = new ArrayList<>();
        try {
            JSONObject data = response.getJSONObject("data");
            // Entries are read only when count is positive; count 2 with two entries yields two
            // TopicItems in reply order, and count 0 skips list entirely.
            if (data.getInt("count") > 0) {
                JSONArray items = data.getJSONArray("list");
                for (int i = 0; i < items.length(); i++) {
                    TopicItem item = new TopicItem();
                    item.parseJson(items.getJSONObject(i));
                    list.add(item);
                }
            }
            callback.onSuccess(list);
        } catch (JSONException e) {
            e.printStackTrace();
            // Any missing key or wrong type in the reply becomes an ordinary error through
            // onErrorResponse.
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        // While offline, the network text is shown instead of whatever message arrived.
        if (!AppApplication.isConnected) {
            callback.onError("貌似没网络哦~");
        } else {
            callback.onError(message);
        }
    }
}
