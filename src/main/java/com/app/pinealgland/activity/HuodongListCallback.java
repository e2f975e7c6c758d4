/*
 * Turns the activity list response into HuodongItem objects for a DataCallback and reports any
 * parse failure as an error.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class HuodongListCallback extends ResponseHandler {
    final HuodongActivity.HuodongDataSource owner;
    final DataCallback listener;

    HuodongListCallback(HuodongActivity.HuodongDataSource owner, DataCallback dataCallback) {
        this.owner = owner;
        this.listener = dataCallback;
    }

    @Override
    protected void onSuccessResponse(JSONObject object) {
        // Logs the whole raw response at error level on every success.
        AppLogger.error(""+object);
        try {
            JSONObject data = object.getJSONObject("data");

            List<HuodongActivity.HuodongItem> listPayLog = new ArrayList<HuodongActivity.HuodongItem>();

            // count gates the loop: with a count of 0 or less, data.list is never read and
            // onSuccess gets an empty list, while a positive count requires data.list to exist.
            int count = data.getInt("count");
            if (count > 0) {
                for (int i = 0; i < data.getJSONArray("list").length(); i++) {
                    // HuodongItem is an inner class, so each instance is created through the
                    // owning data source's activity.
                    HuodongActivity.HuodongItem actualAddr = owner.activity.new HuodongItem();
                    actualAddr.parseJson(data.getJSONArray("list").getJSONObject(i));
                    listPayLog.add(actualAddr);
                }
            }

            listener.onSuccess(listPayLog);

        } catch (JSONException e) {
           // Any JSONException becomes onErrorResponse with a null throwable, so the listener sees
           // the fixed "没有更多数据" message instead of the parse error.
           onErrorResponse(null,"", "没有更多数据");
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable t, String errorNo, String strMsg) {
        listener.onError(strMsg);
    }
}
