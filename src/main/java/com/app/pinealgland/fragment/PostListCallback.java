/*
 * Parses a topic-list response into TopicItem objects for the DataCallback and switches the
 * fragment between its grid and its empty view by the reported count. Parse failures and request
 * errors both end in callback.onError, and a no-network message replaces the server text when the
 * app reports no connection.
 */
package com.app.pinealgland.fragment;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.Logger;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.TopicItem;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PostListCallback extends ResponseHandler {
    final PostFragment.TopicDataSource holder;
    final DataCallback callback;

    PostListCallback(PostFragment.TopicDataSource holder, DataCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject data) {
        List<TopicItem> list = new ArrayList<>();
        try {
            Logger.verbose("" + data);
            data = data.getJSONObject("data");
            int count = data.getInt("count");
            // The switch follows the server's count, not the array size; with count 0 the list
            // array is never read.
            if (count > 0) {
                holder.fragment.topicGrid.setVisibility(View.VISIBLE);
                holder.fragment.emptyView.setVisibility(View.GONE);
                JSONArray listData = data.getJSONArray("list");
                for (int i = 0; i < listData.length(); i++) {
                    TopicItem topicItem = new TopicItem();
                    topicItem.fromJson(listData.getJSONObject(i));
                    // Items with an empty title are dropped: count 3 with one untitled entry
                    // yields a list of 2, and the grid stays visible.
                    if (!TextUtils.isEmpty(topicItem.getTitle())) {
                        list.add(topicItem);
                    }
                }
            } else {
                holder.fragment.emptyView.setVisibility(View.VISIBLE);
                holder.fragment.topicGrid.setVisibility(View.GONE);
            }
            // onSuccess also runs for count 0, receiving an empty list.
            callback.onSuccess(list);
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing data, count or list key, or a malformed element, ends here; items already
            // parsed are discarded and the callback gets this fixed message instead.
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable ex, String feedback, String info) {
        if (!AppApplication.isConnected) {
            callback.onError("貌似没网络哦~");
        } else {
            callback.onError(info);
        }
    }
}
