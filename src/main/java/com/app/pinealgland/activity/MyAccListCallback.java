/*
 * Turns the account list response into AccountEntry objects for a DataCallback and then tells
 * MyAccActivity how many rows arrived, so it can end its refresh. Success and failure both end by
 * calling setRefreshComplete, with zero on failure.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.AccountEntry;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyAccListCallback extends ResponseHandler {
    final MyAccActivity.AccountDataSource owner;
    final DataCallback callback;

    MyAccListCallback(MyAccActivity.AccountDataSource owner, DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        // Raw list, because DataCallback.onSuccess takes it untyped; each element is an
        // AccountEntry.
        List items = new ArrayList<>();
        AppLogger.error(jsonObject.toString());
        try {
            JSONArray array = jsonObject.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                AccountEntry item = new AccountEntry();
                item.fromJson(array.getJSONObject(i));
                items.add(item);
            }
            // The callback gets the list before the count is reported. For example, three entries
            // under "data" give onSuccess with three items, then setRefreshComplete(3).
            callback.onSuccess(items);
            owner.activity.setRefreshComplete(items.size());
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing or malformed "data" array goes down the error path with a fixed
            // no-more-data message.
            onErrorResponse(null, "", "没有更多的数据可更新！");
            owner.activity.setRefreshComplete(0);
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String error_msg, String msg) {
        // When the app reports no connection, a fixed no-network message replaces the server
        // message.
        if (!AppApplication.isConnected) {
            callback.onError("貌似没网络哦~");
        } else {
            callback.onError(msg);
        }
        owner.activity.setRefreshComplete(0);
    }

}
