/*
 * Turns a station page response into StationListEntity objects and reports the result through the
 * DataCallback. The "data" array is parsed in order into a new list, which is handed over only if
 * every element parses. Errors reach callback.onError, and the message is replaced with a
 * no-network notice while AppApplication.isConnected is false.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.StationListEntity;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StationListHandler extends ResponseHandler {
    private final Pgae_Station_Activity.StationListSource holder;
    private final DataCallback callback;

    StationListHandler(Pgae_Station_Activity.StationListSource holder, DataCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {

        List<StationListEntity> list = new ArrayList<>();
        try {
            JSONArray dataArray = response.getJSONArray("data");
            AppLogger.verbose("" + response);
            for (int i = 0; i < dataArray.length(); i++) {
                StationListEntity stationListEntity = new StationListEntity();
                stationListEntity.parse(dataArray.getJSONObject(i));
                list.add(stationListEntity);
            }
            callback.onSuccess(list);
        } catch (JSONException e) {
            e.printStackTrace();
            // One malformed element discards the whole page, which is then reported as having no
            // more data, so a partly parsed list is never delivered.
            onErrorResponse(null,"","没有更多的数据可更新！");
        }

    }

    @Override
    protected void onErrorResponse(Throwable cause, String errorCode, String message) {
        if (!AppApplication.isConnected){
            callback.onError("貌似没网络哦~");
        }else {
            callback.onError(message);
        }
    }
}
