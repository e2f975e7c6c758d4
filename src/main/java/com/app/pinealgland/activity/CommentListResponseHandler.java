/*
 * Parses the comment-list reply for the need detail screen into CommentBundle objects and hands
 * them to the data callback. It also records the follow state on the activity and ends the
 * pull-to-refresh animation. On a JSON error or an error reply it shows a toast and still
 * completes the refresh.
 */
package com.app.pinealgland.activity;

import java.util.ArrayList;
import java.util.List;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.CommentBundle;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表响应
 */
class CommentListResponseHandler extends ResponseHandler {
    final NeedDetailActivity.CommentDataSource holder;
    final DataCallback callback;

    CommentListResponseHandler(NeedDetailActivity.CommentDataSource holder, DataCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        List<CommentBundle> dataList = new ArrayList<>();
        AppLogger.error("" + response);
        try {
            JSONObject data = response.getJSONObject("data");
            // isFocus is read before the list, so a missing key throws here and skips the
            // callback, even when comments were present.
            holder.activity.followState = data.getString("isFocus");
            // When count is zero or below, the list key is never read and the callback receives an
            // empty list.
            if (data.getInt("count") > 0) {
                JSONArray jsonArray = data.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    CommentBundle commentBundle = new CommentBundle();
                    commentBundle.fromJson(jsonArray.getJSONObject(i));
                    dataList.add(commentBundle);
                }
            }
            holder.activity.loadingHidden = true;

            callback.onSuccess(dataList);
            // followState was assigned above, so updateFollowText sees this reply's value.
            holder.activity.updateFollowText();
            holder.activity.commentListView.onRefreshComplete();
        } catch (JSONException e) {
            holder.activity.showToast("数据类型错误", false);
            holder.activity.commentListView.onRefreshComplete();
        }
    }

    @Override
    protected void onErrorResponse(Throwable err, String msgId, String msg) {
        holder.activity.showToast(msg, false);
        holder.activity.commentListView.onRefreshComplete();
    }
}
