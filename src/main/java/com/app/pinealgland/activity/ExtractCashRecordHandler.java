/*
 * Handles one page request of the finance data source. The answer's "data" object fills four
 * summary texts on the source's activity, and its "list" array becomes IncomeEntity items passed
 * to the DataCallback. Parse failures and request errors both end in listener.onError, so the
 * callback hears onSuccess or onError for each answer.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.IncomeEntity;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the finance summary (total income, withdrawn, withdrawable, unsettled) and parses one page
 * of the records into IncomeEntity items.
 */
class ExtractCashRecordHandler extends ResponseHandler {
    final SpokesmanExtractCashRecordActivity.FinanceDataSource source;
    final DataCallback<List<IncomeEntity>> listener;

    ExtractCashRecordHandler(SpokesmanExtractCashRecordActivity.FinanceDataSource source, DataCallback<List<IncomeEntity>> listener) {
        this.source = source;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject resp) {
        List<IncomeEntity> results = new ArrayList<IncomeEntity>();
        try {
            JSONObject json = resp.getJSONObject("data");
            SpokesmanExtractCashRecordActivity activity = source.activity;
            // optString gives "" for a missing key, so a missing figure blanks its text instead of
            // failing. The summary is rewritten on every page, not only the first.
            activity.incomeTotalText.setText(json.optString("totalIncome"));
            activity.alreadyExtractText.setText(json.optString("extracted"));
            activity.canExtractText.setText(json.optString("withdrawable"));
            activity.unsettleText.setText(json.optString("unsettled"));
            // getJSONArray throws when "list" is missing, so such a page reports an error even
            // though the summary texts were already updated.
            JSONArray array = json.getJSONArray("list");
            for (int i = 0; i < array.length(); ++i) {
                IncomeEntity entity = new IncomeEntity();
                entity.parse(array.getJSONObject(i));
                results.add(entity);
            }
            // An empty array still succeeds, with an empty page.
            listener.onSuccess(results);
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures reuse the error path with a null throwable, an empty code and the
            // no-more-data message.
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable e, String code, String msg) {
        // When AppApplication.isConnected is false, a fixed no-network message replaces whatever
        // message came in.
        if (!AppApplication.isConnected) {
            listener.onError("貌似没网络哦~");
        } else {
            listener.onError(msg);
        }
    }
}
