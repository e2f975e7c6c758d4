/*
 * Response handler for one page of gift list data, reporting to a DataCallback. Success parses
 * each entry of data.list into a GiftMessage and hands the whole list over. Errors report an
 * offline message when AppApplication says there is no connection, else the server's message. Both
 * paths end by calling createLoadingDialog on the page source's activity.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.GiftMessage;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ListLoadCallback extends ResponseHandler {
    final DiantaiGiftListActivity.GiftPageSource helper;
    final DataCallback callback;

    ListLoadCallback(DiantaiGiftListActivity.GiftPageSource helper, DataCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        List<GiftMessage> list = new ArrayList<>();
        try {
            JSONArray data = response.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < data.length(); i++) {
                GiftMessage message = new GiftMessage();
                message.fromJson(data.getJSONObject(i));
                list.add(message);
            }
            callback.onSuccess(list);
        } catch (JSONException e) {
            e.printStackTrace();
            // Because onSuccess sits inside the try, one bad entry drops the whole page and
            // reports this no-more-data message instead.
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
        helper.activity.createLoadingDialog();
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String message) {
        //网络不通时给出提示
        if (!AppApplication.isConnected) {
            callback.onError("貌似没网络哦~");
        } else {
            callback.onError(message);
        }
        helper.activity.createLoadingDialog();
    }
}
