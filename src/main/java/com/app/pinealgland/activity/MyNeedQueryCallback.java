/*
 * Parses a page of the user's needs into Question objects for a DataCallback and switches
 * MyNeedActivity between its list and its empty state. The response must hold a "data" object with
 * a "count" and, when count is above zero, a "list" array. Every path, whether success, empty,
 * parse failure or error, stops the pull-to-refresh and hides the loading bar.
 */
package com.app.pinealgland.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.Question;
import com.app.pinealgland.http.ResponseHandler;

class MyNeedQueryCallback extends ResponseHandler {
    final MyNeedActivity.NeedPageLoader owner;
    final DataCallback callback;
    final int type;

    MyNeedQueryCallback(MyNeedActivity.NeedPageLoader owner, DataCallback callback, int type) {
        this.owner = owner;
        this.callback = callback;
        this.type = type;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        // Raw list handed to DataCallback.onSuccess; each element is a Question.
        List items = new ArrayList<>();
        AppLogger.error("" + jsonObject);
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            int count = data.getInt("count");
            // A count of zero or less skips the "list" array, so the callback gets neither
            // onSuccess nor onError for an empty page.
            if (count > 0) {
                JSONArray array = data.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    Question item = new Question();
                    item.fromJson(array.getJSONObject(i));
                    items.add(item);
                }
                // A non-empty page hides the empty text, help icon and release button before the
                // callback gets the items.
                owner.activity.emptyText.setVisibility(View.GONE);
                owner.activity.helpIcon.setVisibility(View.GONE);
                owner.activity.releaseButton.setVisibility(View.GONE);
                callback.onSuccess(items);
            } else {
                // The empty state appears only for type 1. For example, a count of 0 with type 2
                // leaves those three views as they were, so a later empty page does not hide rows
                // already shown.
                if (type == 1) {
                    owner.activity.emptyText.setVisibility(View.VISIBLE);
                    owner.activity.helpIcon.setVisibility(View.VISIBLE);
                    owner.activity.releaseButton.setVisibility(View.VISIBLE);
                }
            }
            owner.activity.listView.onRefreshComplete();
            owner.activity.loadingBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            owner.activity.loadingBar.setVisibility(View.GONE);
            owner.activity.showToast("数据类型错误", false);
            owner.activity.listView.onRefreshComplete();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String error_msg, String msg) {
        owner.activity.loadingBar.setVisibility(View.GONE);
        owner.activity.showToast(msg, false);
        owner.activity.listView.onRefreshComplete();
    }
}
