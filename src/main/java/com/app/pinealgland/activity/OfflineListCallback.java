/*
 * Parses one page of the offline-team list into MoneyRecord objects and passes it to a
 * DataCallback, or passes an error message instead.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.MoneyRecord;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OfflineListCallback extends ResponseHandler {
    final SpokesmanOfflineActivity.OfflineDataSource adapter;
    final DataCallback listener;

    OfflineListCallback(SpokesmanOfflineActivity.OfflineDataSource adapter, DataCallback listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject resp) {
        List<MoneyRecord> results = new ArrayList<MoneyRecord>();

        try {
            JSONObject json = resp.getJSONObject("data");
            // The reply must contain data.list; a missing key throws and is reported as "no more
            // data".
            JSONArray array = json.getJSONArray("list");

            // Each array item is parsed into its own record, in order. One unreadable item aborts
            // the whole page, and listener.onSuccess is then not called.
            for (int i = 0; i < array.length(); ++i) {
                MoneyRecord session = new MoneyRecord();
                session.fromJson(array.getJSONObject(i));
                results.add(session);
            }

            listener.onSuccess(results);

        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures reuse the error path with a null throwable and an empty code, so the
            // no-network check below still takes priority when offline.
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable e, String code, String msg) {
        // When the app-wide isConnected flag is false, a fixed no-network message replaces
        // whatever message was passed in.
        if (!AppApplication.isConnected) {
            listener.onError("貌似没网络哦~");
        } else {
            listener.onError(msg);
        }
    }
}
