/*
 * Loads the voice list for Voice_SignActivity. When data.count is positive, each item in data.list
 * is parsed into a VoiceEntity, appended to both a local list and the activity's voiceList, and
 * the list view is shown; otherwise the empty area is shown. The DataCallback then receives the
 * activity's whole voiceList. JSON errors and request failures reach the callback's onError, with
 * a fixed no-network message when AppApplication.isConnected is false.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.VoiceEntity;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VoiceListCallback extends ResponseHandler {
    final Voice_SignActivity.VoiceDataSource dataSource;
    final DataCallback callback;

    VoiceListCallback(Voice_SignActivity.VoiceDataSource dataSource, DataCallback callback) {
        this.dataSource = dataSource;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        List<VoiceEntity> tempList = new ArrayList<>();
        try {
            AppLogger.error(response + "你大爷的数据有了就是不显示");
            JSONObject data = response.getJSONObject("data");
            // Example: count 2 with two list items shows the list and grows voiceList by two.
            // Count 0 hides the list and leaves voiceList as it was.
            if (data.getInt("count") > 0) {
                dataSource.activity.voiceListView.setVisibility(View.VISIBLE);
                dataSource.activity.emptyVoiceArea.setVisibility(View.GONE);
                JSONArray array = data.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    VoiceEntity tempEntity = new VoiceEntity();
                    tempEntity.parse(object);
                    tempList.add(tempEntity);
                    // This callback appends and never clears voiceList, so each successful
                    // response adds to whatever the list already held.
                    dataSource.activity.voiceList.add(tempEntity);
                }
                dataSource.activity.emptyVoiceArea.setVisibility(View.GONE);
                dataSource.activity.voiceListView.setVisibility(View.VISIBLE);
            } else {
                dataSource.activity.voiceListView.setVisibility(View.GONE);
                dataSource.activity.emptyVoiceArea.setVisibility(View.VISIBLE);
            }
            // The activity's voiceList is passed on, not tempList, so the caller gets every entry
            // held so far and not just this response's.
            callback.onSuccess(dataSource.activity.voiceList);
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure is reported through onErrorResponse, so it also goes through the
            // connectivity check there.
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String subCode, String msg) {
        // The offline message takes precedence over the server's message.
        if(!AppApplication.isConnected){
            callback.onError("貌似没网络哦~");
        }else {
            callback.onError(msg);
            // 加载错误
        }
    }
}
