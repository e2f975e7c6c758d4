/*
 * Parses the top-up record response into GuoBiRecordEntity objects and hands them to a
 * DataCallback, which receives either a full list or an error message.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.GuoBiRecordEntity;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GuoBiTopUpRecordCallback extends ResponseHandler {
    final GuoBiTopUpRecordActivity.RecordLoader owner;
    final DataCallback listener;

    GuoBiTopUpRecordCallback(GuoBiTopUpRecordActivity.RecordLoader owner, DataCallback dataCallback) {
        this.owner = owner;
        this.listener = dataCallback;
    }

    @Override
    protected void onSuccessResponse(JSONObject object) {
        List<GuoBiRecordEntity> list = new ArrayList<GuoBiRecordEntity>();

        // The callback gets no list unless the whole list parses. If any entry is malformed, the
        // exception is logged and reported through onError.
        try {
            // Records must be nested as data.list; a missing "data" object or "list" array throws
            // JSONException, which goes to onError with the exception message.
            JSONObject data = object.getJSONObject("data");
            JSONArray jsonArray = data.getJSONArray("list");

            // An empty list array still reaches onSuccess, with an empty list.
            for (int i = 0; i < jsonArray.length(); i++) {
                //解析记录
                GuoBiRecordEntity item = new GuoBiRecordEntity();
                JSONObject json = jsonArray.getJSONObject(i);
                item.parseJson(json);

                list.add(item);
            }

            listener.onSuccess(list);

        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError(e.getMessage());
        }
    }

    @Override
    protected void onErrorResponse(Throwable t, String errorNo, String strMsg) {
        // Transport or server errors pass on only strMsg; the throwable and the error number are
        // dropped.
        listener.onError(strMsg);
    }
}
