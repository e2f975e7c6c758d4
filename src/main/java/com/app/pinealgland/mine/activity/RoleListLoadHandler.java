/*
 * Parses a page of roles for RoleUserSource. Each entry of data.list becomes a UserEntity, and the
 * finished list goes to the DataCallback's onSuccess. A parse failure is rerouted to
 * onErrorResponse, so the callback gets onError instead of a partial list.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RoleListLoadHandler extends ResponseHandler {
    final RoleActivity.RoleUserSource owner;
    final DataCallback listener;

    RoleListLoadHandler(RoleActivity.RoleUserSource roleusersource, DataCallback datacallback) {
        owner = roleusersource;
        listener = datacallback;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonobject) {
        // The list is passed to the callback only after every entry has parsed.
        List list = new ArrayList();
        try {
            org.json.JSONArray jsonarray = jsonobject.getJSONObject("data").getJSONArray("list");
            // An empty list array yields an empty list, which is still reported as success.
            for (int i = 0; i < jsonarray.length();i++) {
                org.json.JSONObject jsonobject2 = jsonarray.getJSONObject(i);
                UserEntity userentity = new UserEntity();
                userentity.parse(jsonobject2);
                list.add(userentity);
            }

            listener.onSuccess(list);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            // With a null throwable and this message, onErrorResponse still sends the offline
            // message instead whenever AppApplication.isConnected is false.
            onErrorResponse(null, "", "\u6ca1\u6709\u66f4\u591a\u7684\u6570\u636e\u53ef\u66f4\u65b0~");
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String s1) {
        // When offline the listener gets a connectivity message; other errors pass on the given
        // message.
        if (!AppApplication.isConnected)
            listener.onError("\u8c8c\u4f3c\u6ca1\u7f51\u7edc\u54e6~");
        else
            listener.onError(s1);
    }
}
