/*
 * Turns a comment-list response into CommentItemEntity objects and hands them to the data
 * callback. On parse errors and on request errors it shows a toast instead. Every path ends the
 * pull-to-refresh indicator on the fragment, which it reaches through the data source.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.CommentItemEntity;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentListCallback extends ResponseHandler {
    final DataCallback callback;
    final SpecialCommentFragment.CommentDataSource dataSource;

    CommentListCallback(SpecialCommentFragment.CommentDataSource commentDataSource, DataCallback dataCallback) {
        super();
        this.dataSource = commentDataSource;
        this.callback = dataCallback;
    }

    @Override
    protected void onSuccessResponse(JSONObject jSONObject) {
        try {
            // The response must carry a "data" object. A missing key throws JSONException and
            // lands in the catch below.
            JSONObject jSONObject2 = jSONObject.getJSONObject("data");
            AppLogger.error(jSONObject2.toString());
            List arrayList = new ArrayList();
            // A count of zero or less skips reading "list", so the callback still receives an
            // empty list. For example, count 0 yields [].
            if (jSONObject2.getInt("count") > 0) {
                JSONArray jSONArray = jSONObject2.getJSONArray("list");
                for (int i = 0; i < jSONArray.length(); i++) {
                    CommentItemEntity commentItemEntity = new CommentItemEntity();
                    // Each element is parsed by the entity itself. A malformed element throws, and
                    // the whole page is dropped, including items parsed before it.
                    commentItemEntity.parseFromJson(jSONArray.getJSONObject(i));
                    arrayList.add(commentItemEntity);
                }
            }
            // The callback gets the items before the refresh indicator stops.
            this.callback.onSuccess(arrayList);
            this.dataSource.fragment.refreshListView.onRefreshComplete();
        } catch (JSONException e) {
            // On a parse failure the data callback is never invoked; only a toast is shown.
            this.dataSource.fragment.showToast5("数据类型错误", false);
            this.dataSource.fragment.refreshListView.onRefreshComplete();
        }
    }

    @Override
    protected void onErrorResponse(Throwable th, String str, String str2) {
        // The server-supplied message in str2 is shown as the toast text.
        this.dataSource.fragment.showToast5(str2, false);
        this.dataSource.fragment.refreshListView.onRefreshComplete();
    }
}
