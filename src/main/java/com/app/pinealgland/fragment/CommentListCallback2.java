/*
 * Parses one page of a topic's comments into CommentItem objects, updates state flags on the topic
 * detail fragment, then hands the items to the DataCallback. Failures, both network and parse,
 * show a toast on the fragment and are reported to the callback.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.CommentItem;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a topic's comments: an answer means the topic exists; the first page tells whether
 * there are comments at all (the header's "no comments" text).
 */
class CommentListCallback2 extends ResponseHandler {
    final TopicDetailFragement.CommentDataSource dataSource;
    final int page;
    final DataCallback<List<CommentItem>> callback;

    CommentListCallback2(TopicDetailFragement.CommentDataSource dataSource, int page, DataCallback<List<CommentItem>> callback) {
        this.dataSource = dataSource;
        this.page = page;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        TopicDetailFragement fragment = dataSource.fragment;
        List<CommentItem> items = new ArrayList<>();
        try {
            JSONObject data = response.getJSONObject("data");
            if (data.getInt("count") > 0) {
                JSONArray list = data.getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    CommentItem item = new CommentItem();
                    item.fromJson(list.getJSONObject(i));
                    items.add(item);
                }
            }
            // Set only after the whole page parsed, so a malformed reply leaves topicExists as it
            // was.
            fragment.topicExists = true;
            // Only the first page decides the flags. For example, an empty page 1 gives
            // hasCommentSection false and showSecret true, while an empty page 3 means no more
            // comments and leaves both alone.
            if (page <= 1) {
                fragment.hasCommentSection = !items.isEmpty();
                fragment.showSecret = items.isEmpty();
            }
            // The flags are set before onSuccess, so whatever the callback redraws already sees
            // the new values.
            callback.onSuccess(items);
        } catch (JSONException e) {
            fragment.showToast5("数据类型错误", false);
            callback.onError(e.toString());
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {
        dataSource.fragment.showToast5(msg, false);
        callback.onError(msg);
    }
}
