/*
 * Parses one page of praised stories into TopicItem objects and passes them to the DataCallback;
 * server errors pass their message through.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.TopicItem;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the stories the user praised.
 */
class LongStoryCommentCallback extends ResponseHandler {
    final LongStoryFragment.PraiseListSource source;
    final DataCallback<List<TopicItem>> callback;

    LongStoryCommentCallback(LongStoryFragment.PraiseListSource source, DataCallback<List<TopicItem>> callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        List<TopicItem> list = new ArrayList<>();
        try {
            JSONObject data = response.getJSONObject("data");
            // With count 0 the list key is not read, so an empty page reaches onSuccess as an
            // empty list.
            if (data.getInt("count") > 0) {
                JSONArray array = data.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    TopicItem item = new TopicItem();
                    item.fromJson(array.getJSONObject(i));
                    list.add(item);
                }
            }
            // onSuccess is inside the try, so a bad entry anywhere drops the whole page, and the
            // callback gets the no-more-data message through onErrorResponse instead of a partial
            // list.
            callback.onSuccess(list);
        } catch (JSONException e) {
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {
        callback.onError(msg);
    }
}
