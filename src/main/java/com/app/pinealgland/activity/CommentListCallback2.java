/*
 * Turns one page of comments from the server into CommentEntity objects and passes them to the
 * data source's callback, or an error message if parsing fails.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one page of comments of a long story (data.count, data.list).
 */
class CommentListCallback2 extends ResponseHandler {
    final LongStoryCommentActivity.CommentDataSource dataSource;
    final DataCallback<List<CommentEntity>> callback;

    CommentListCallback2(LongStoryCommentActivity.CommentDataSource dataSource, DataCallback<List<CommentEntity>> callback) {
        this.dataSource = dataSource;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        List<CommentEntity> list = new ArrayList<>();
        try {
            JSONObject data = response.getJSONObject("data");
            // A count of 0 or less skips the list entirely, so an empty page gives an empty list
            // and not an error, even when list is absent.
            if (data.getInt("count") > 0) {
                JSONArray array = data.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    CommentEntity comment = new CommentEntity();
                    comment.parse(array.getJSONObject(i));
                    list.add(comment);
                }
            }
            callback.onSuccess(list);
        } catch (JSONException e) {
            // Any missing or wrongly typed field fails the whole page, and the comments parsed so
            // far are dropped.
            callback.onError("数据类型错误");
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String message) {
        callback.onError(message);
    }
}
