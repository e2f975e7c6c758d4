/*
 * Turns a listener list response into ListenerEntity objects and delivers them to a DataCallback.
 * On success each element of data.list is parsed in order and the full list is passed on in one
 * call. Any missing field fails the whole page rather than giving a partial list. Errors go to
 * onError, and a fixed offline message replaces the server message whenever the app's connectivity
 * flag is false.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.ListenerEntity;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ListenerListCallback extends ResponseHandler {
    ListenerListCallback(RefundActivity.ListenerDataSource dataSource, DataCallback callback) {
        this.holder = dataSource;
        this.callback = callback;
    }

    final DataCallback callback;
    final RefundActivity.ListenerDataSource holder;

    @Override
    protected void onErrorResponse(Throwable throwable, String response, String message) {
        // The global connectivity flag is checked first, so an offline error never shows the
        // server's message.
        if (!AppApplication.isConnected) {
            this.callback.onError("貌似没网络哦~");
            return;
        }
        this.callback.onError(message);
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // A parse failure is printed and reported through the callback's error path.
        try {
            List       list       = new ArrayList<>();
            // This throws when data or list is absent, which sends the exception message to
            // onError.
            JSONArray  jsonArray  = response.getJSONObject("data").getJSONArray("list");
            ListenerEntity listenerEntity;
            for (int i = 0; i < jsonArray.length(); i++) {
                listenerEntity = new ListenerEntity();
                listenerEntity.parse(jsonArray.getJSONObject(i));
                list.add(listenerEntity);
            }
            this.callback.onSuccess(list);

        } catch (JSONException e) {
            e.printStackTrace();
            this.callback.onError(e.getMessage());
        }
    }
}
