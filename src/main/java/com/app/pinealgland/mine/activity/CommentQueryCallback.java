/*
 * Parses the comment query response for CommentActivity's ReplyDataSource and hands the rows to a
 * DataCallback. On success it reads data.count and data.list, builds TopicItem objects, switches
 * between the list and the empty area, and reports the items. Parse failures and request errors
 * both end in listener.onError, with the message chosen by the connectivity flag.
 */
package com.app.pinealgland.mine.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.TopicItem;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentQueryCallback extends ResponseHandler {
    final CommentActivity.ReplyDataSource holder;
    final DataCallback listener;

    CommentQueryCallback(CommentActivity.ReplyDataSource holder, DataCallback listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // The list is created before parsing so onSuccess gets an empty list when count is zero.
        List<Object> topicItemList = new ArrayList<>();
        try {
            AppLogger.verbose(response + "");
            JSONObject DataObject = response.getJSONObject("data");
            // count decides the view: above zero shows the list, zero or less shows the empty area
            // with its text and icon.
            if (DataObject.getInt("count") > 0) {
                holder.activity.listView.setVisibility(View.VISIBLE);
                JSONArray topicArr = DataObject.getJSONArray("list");
                for (int i = 0; i < topicArr.length(); i++) {
                    TopicItem topicItem = new TopicItem();
                    topicItem.parseJson(topicArr.getJSONObject(i));
                    // Items with empty or null content are dropped, so a page of 10 entries with 2
                    // blank ones passes 8 items on.
                    if (!TextUtils.isEmpty(topicItem.getContent())) {
                        topicItemList.add(topicItem);
                    }
                }
                holder.activity.listView.setVisibility(View.VISIBLE);
                holder.activity.emptyArea.setVisibility(View.GONE);

            } else {
                holder.activity.listView.setVisibility(View.GONE);
                holder.activity.emptyArea.setVisibility(View.VISIBLE);

                holder.activity.emptyText.setText("暂时还没有评论~");
                holder.activity.emptyImage.setImageResource(R.drawable.empty_comment_icon);


            }
            // Reached from both branches of the count check, so the adapter gets a result even
            // when nothing was found.
            listener.onSuccess(topicItemList);

        } catch (JSONException e) {
            e.printStackTrace();
            // A missing data, count or list key lands here and is turned into an error with a null
            // throwable and an empty code.
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String errorCode, String errorMessage) {
        // The offline message replaces the server message whenever the app's connection flag is
        // false.
        if (!AppApplication.isConnected) {
            listener.onError("貌似没网络哦~");
        } else {
            listener.onError(errorMessage);
        }
    }
}
