/*
 * Turns one page of the bill reply into PayRecordEntity objects and hands them to the
 * DataCallback; a server error passes its message through unchanged.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.PayRecordEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the bill list.
 */
class BillResponseCallback extends ResponseHandler {
    final ZhangdanFragment.BillDataSource source;
    final DataCallback<List<PayRecordEntity>> callback;

    BillResponseCallback(ZhangdanFragment.BillDataSource source, DataCallback<List<PayRecordEntity>> callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        List<PayRecordEntity> list = new ArrayList<>();
        try {
            JSONObject data = response.getJSONObject("data");
            // The list key is only required when count is positive; with a count of 0 the callback
            // still gets onSuccess, with an empty list.
            if (data.getInt("count") > 0) {
                JSONArray array = data.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    PayRecordEntity entity = new PayRecordEntity();
                    entity.parse(array.getJSONObject(i));
                    list.add(entity);
                }
            }
            // onSuccess sits inside the try, so a JSONException on any entry discards the entries
            // already parsed and reports the fixed type-error message instead.
            callback.onSuccess(list);
        } catch (JSONException e) {
            callback.onError("数据类型错误");
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {
        callback.onError(msg);
    }
}
