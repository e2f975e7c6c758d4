/*
 * Turns the income list reply into IncomeEntity2 objects for the income screen's paged list. The
 * total goes straight into the static MyIncomeActivity.incomeText view, and each reply ends in
 * exactly one of callback.onSuccess or callback.onError.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.IncomeEntity2;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one page of incomes ({"data": {"total": sum of all incomes, "list": [...]}}), shows the
 * total in the header and hands the page to the data callback.
 */
class MyIncomeListCallback extends ResponseHandler {
    final MyIncomeActivity.IncomeDataSource dataSource;
    final DataCallback<List<IncomeEntity2>> callback;

    MyIncomeListCallback(MyIncomeActivity.IncomeDataSource dataSource, DataCallback<List<IncomeEntity2>> callback) {
        this.dataSource = dataSource;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        List<IncomeEntity2> list = new ArrayList<>();
        try {
            JSONObject data = response.getJSONObject("data");
            // The total is shown as sent, unformatted; without the key the header keeps its
            // previous text.
            if (data.has("total")) {
                MyIncomeActivity.incomeText.setText(data.getString("total"));
            }
            // A missing or non-array "list" gives null, so an empty page still goes to onSuccess.
            JSONArray items = data.optJSONArray("list");
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    IncomeEntity2 income = new IncomeEntity2();
                    // A malformed element throws here, discarding the items already parsed for
                    // this page.
                    income.parse(items.getJSONObject(i));
                    list.add(income);
                }
            }
            callback.onSuccess(list);
        } catch (JSONException e) {
            e.printStackTrace();
            // The fixed text passes through onErrorResponse, so with no network the offline text
            // is shown instead.
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        // The app-wide connectivity flag is read when the reply is handled; when offline, its text
        // replaces any server message.
        if (!AppApplication.isConnected) {
            callback.onError("貌似没网络哦~");
        } else {
            callback.onError(message);
        }
    }
}
