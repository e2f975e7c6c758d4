/*
 * Serves the income data source's page requests. The answer's "data" object must hold a "list"
 * array; each element is parsed into an IncomeStatisticsEntity, and the page goes to the
 * DataCallback. Parse failures become an error report, and every error passes through
 * onErrorResponse, which swaps in a no-network message when AppApplication says the device is
 * offline.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.IncomeStatisticsEntity;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one page of the income list into IncomeStatisticsEntity items; a total in the answer is
 * shown at the top.
 */
class IncomeListHandler extends ResponseHandler {
    final SpokesmanIncomeStatisticsActivity.IncomeDataSource source;
    final DataCallback<List<IncomeStatisticsEntity>> listener;

    IncomeListHandler(SpokesmanIncomeStatisticsActivity.IncomeDataSource source, DataCallback<List<IncomeStatisticsEntity>> listener) {
        this.source = source;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject resp) {
        List<IncomeStatisticsEntity> results = new ArrayList<IncomeStatisticsEntity>();
        try {
            JSONObject json = resp.getJSONObject("data");
            // The total is optional; a page without it keeps whatever total text was shown before.
            if (json.has("total")) {
                source.activity.incomeTotalText.setText(json.getString("total"));
            }
            // A missing list throws and becomes the no-more-data error, even if the total above
            // was already shown.
            JSONArray array = json.getJSONArray("list");
            for (int i = 0; i < array.length(); ++i) {
                IncomeStatisticsEntity entity = new IncomeStatisticsEntity();
                entity.parse(array.getJSONObject(i));
                results.add(entity);
            }
            // An empty list still succeeds, with an empty page.
            listener.onSuccess(results);
        } catch (JSONException e) {
            e.printStackTrace();
            // Reuses the error path with a null throwable and empty code, so a parse failure while
            // offline shows the no-network message instead.
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable e, String code, String msg) {
        if (!AppApplication.isConnected) {
            listener.onError("貌似没网络哦~");
        } else {
            listener.onError(msg);
        }
    }
}
