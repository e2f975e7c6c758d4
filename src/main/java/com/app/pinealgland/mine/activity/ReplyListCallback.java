/*
 * Parses one page of consultant replies for UserReplyActivity. The server's data.count is written
 * to the static count label. A positive count turns the data.list array into CommentEntity2
 * objects and shows the list; zero or less shows the empty area instead. The page's entities,
 * possibly none, go to the DataCallback. A JSONException, such as a missing data, count or list
 * key, is sent to onErrorResponse with a fixed message instead.
 */
package com.app.pinealgland.mine.activity;

import android.util.Log;
import android.view.View;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.CommentEntity2;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReplyListCallback extends ResponseHandler {
    final UserReplyActivity.ReplyDataSource dataSource;
    final DataCallback callback;
    final int page;

    ReplyListCallback(UserReplyActivity.ReplyDataSource dataSource, DataCallback callback, int page) {
        this.dataSource = dataSource;
        this.callback = callback;
        this.page = page;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        AppLogger.verbose(response.toString());
        List<CommentEntity2> tempList = new ArrayList<>();
        try {
            //TODO 在回调方法中要改变控件的值,而不是获取到数据源init的返回值
            UserReplyActivity.userNumText.setText(response.getJSONObject("data").getInt("count") + "");
            // Example: count 0 skips parsing, shows the empty area and passes an empty list. Count
            // 3 with a three-element list yields three entities and shows the list.
            if(response.getJSONObject("data").getInt("count")>0) {
                JSONArray array = response.getJSONObject("data").getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    CommentEntity2 tempEntity = new CommentEntity2();
                    tempEntity.parse(object);
                    tempList.add(tempEntity);
                }
                UserReplyActivity.emptyArea.setVisibility(View.GONE);
                UserReplyActivity.listView.setVisibility(View.VISIBLE);
            }else {
                UserReplyActivity.emptyArea.setVisibility(View.VISIBLE);
                UserReplyActivity.listView.setVisibility(View.GONE);
            }
            // Only this response's entities are passed on, not an accumulated list; page is used
            // only in the error log.
            callback.onSuccess(tempList);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("info", "page----->" + page);
            // JSON failures go through onErrorResponse with a null error and an empty subCode, so
            // the caller sees a single error path.
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String subCode, String msg) {
        callback.onError(msg);
    }
}
