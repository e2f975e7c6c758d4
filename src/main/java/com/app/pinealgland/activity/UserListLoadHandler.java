/*
 * Parses a page of users for the role list and reports it through the DataCallback it was given.
 * Errors go to onError, with a fixed offline message replacing the server text when
 * AppApplication.isConnected is false.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserListLoadHandler extends ResponseHandler {
    final DataCallback callback;
    final NewAddTopicActivity.RoleDataSource holder;

    UserListLoadHandler(NewAddTopicActivity.RoleDataSource holder, DataCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String message) {
        if(!AppApplication.isConnected) {
            this.callback.onError("貌似没网络哦~");
        } else {
            this.callback.onError(message);
        }

    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        List users = new ArrayList();

        try {
            // An empty list still reaches onSuccess, with zero users.
            JSONArray listArray = response.getJSONObject("data").getJSONArray("list");

            for(int i = 0; i < listArray.length(); ++i) {
                UserEntity entity = new UserEntity();
                entity.parse(listArray.getJSONObject(i));
                users.add(entity);
            }

            // onSuccess runs only after every entry has parsed; a failure midway discards the
            // entries read so far.
            this.callback.onSuccess(users);
        } catch (JSONException e) {
            e.printStackTrace();
            // Because this goes through onErrorResponse, the "no more data" message shows only
            // when online.
            this.onErrorResponse(null, "", "没有更多的数据可更新~");
        }

    }
}
