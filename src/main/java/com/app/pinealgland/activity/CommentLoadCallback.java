/*
 * Parses one page of comments from a JSON response and passes it to the caller's DataCallback. It
 * also updates the playing activity's shared state: firstLoad is set, each parsed comment is
 * appended to localComments, and the player adapter gets one blank CommentEntity. That blank entry
 * is added either once on the first non-empty page or, after a clear, when the count is zero.
 * Parse failures go down the same error path as network failures.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentLoadCallback extends ResponseHandler {
    CommentLoadCallback(PlayRecordListActivity.PlayerDataSource dataSource, DataCallback callback) {
        this.outerHolder = dataSource;
        this.callback = callback;
    }

    final DataCallback callback;
    final PlayRecordListActivity.PlayerDataSource outerHolder;

    @Override
    protected void onSuccessResponse(JSONObject response) {
        AppLogger.verbose(response + "");
        // This is set before parsing, so it stays true even when parsing later throws.
        this.outerHolder.activity.firstLoad = true;
        List list = new ArrayList<>();
        try {
            JSONObject data = response.getJSONObject("data");
            if (data.getInt("count") > 0) {
                JSONArray jsonArray = data.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    CommentEntity commentEntity = new CommentEntity();
                    commentEntity.parse(jsonArray.getJSONObject(i));
                    list.add(commentEntity);
                    this.outerHolder.activity.localComments.add(commentEntity);
                }
                // firstRequest lives on the shared data source and is cleared here, so the blank
                // entry is added only for the first non-empty page.
                if (this.outerHolder.firstRequest) {
                    this.outerHolder.activity.playerAdapter.addItem(new CommentEntity());
                    this.outerHolder.firstRequest = false;
                }
            } else {
                // A count of zero or less clears the adapter and leaves one blank entry, and the
                // caller then receives an empty list.
                this.outerHolder.activity.playerAdapter.clear();
                this.outerHolder.activity.playerAdapter.addItem(new CommentEntity());
            }
            this.callback.onSuccess(list);
        } catch (JSONException e) {
            e.printStackTrace();
            // Throwable and response are null on this path, so onErrorResponse must not rely on
            // them.
            onErrorResponse(null, null, "暂无更多评论");
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String response, String message) {
        AppLogger.verbose(message + "");
        this.callback.onError(message);
    }
}
