/*
 * Turns a long story page reply into ContentSummary objects for the DataCallback handed in. Each
 * item of data.list is filled by fromJson, and the whole list is passed on once; otherwise an
 * error message is passed instead.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.ContentSummary;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one page of long stories (data.count, data.list).
 */
class LongStoryListCallback extends ResponseHandler {
    final LongStoryListActivity.LongStoryDataSource dataSource;
    final DataCallback<List<ContentSummary>> callback;

    LongStoryListCallback(LongStoryListActivity.LongStoryDataSource dataSource, DataCallback<List<ContentSummary>> callback) {
        this.dataSource = dataSource;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // Built fresh for each reply, so a page's items are delivered together.
        List<ContentSummary> list = new ArrayList<>();
        try {
            JSONObject data = response.getJSONObject("data");
            // count gates the reading of list. With count 0 the list key is never read and an
            // empty list is delivered. With count above 0 and no list key, the throw goes to
            // onError.
            if (data.getInt("count") > 0) {
                JSONArray array = data.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    ContentSummary story = new ContentSummary();
                    story.fromJson(array.getJSONObject(i));
                    list.add(story);
                }
            }
            // Reached only when every item parsed. A failure on any item discards the whole page
            // and reports the fixed type-error message instead.
            callback.onSuccess(list);
        } catch (JSONException e) {
            callback.onError("数据类型错误");
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String message) {
        // Network or server failures pass the server's message straight through.
        callback.onError(message);
    }
}
