/*
 * Turns one page of the separate-market list reply into SeparateMarketEntity objects and passes
 * them to a DataCallback, or passes an error message instead.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.SeparateMarketEntity;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SeparateMarketListCallback extends ResponseHandler {
    final SpokesmanSeparateMarketActivity.MarketDataSource adapter;
    final DataCallback listener;

    SeparateMarketListCallback(SpokesmanSeparateMarketActivity.MarketDataSource adapter, DataCallback listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject resp) {
        List<SeparateMarketEntity> results = new ArrayList<SeparateMarketEntity>();

        try {
            JSONObject json = resp.getJSONObject("data");
            // The reply must contain data.list. If either key is missing, getJSONObject or
            // getJSONArray throws, and the page is reported as "no more data".
            JSONArray array = json.getJSONArray("list");

            // Each array item becomes its own entity, in order. One unreadable item aborts the
            // whole page, so listener.onSuccess is never called with a partial list.
            for (int i = 0; i < array.length(); ++i) {
                SeparateMarketEntity session = new SeparateMarketEntity();
                session.fromJson(array.getJSONObject(i));
                results.add(session);
            }

            listener.onSuccess(results);

        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures reuse the error path with a null throwable and an empty code, so the
            // offline check below still takes priority.
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable e, String code, String msg) {
        // When the app-wide isConnected flag is false, a fixed no-network message replaces the
        // server message.
        if (!AppApplication.isConnected) {
            listener.onError("貌似没网络哦~");
        } else {
            listener.onError(msg);
        }
    }
}
