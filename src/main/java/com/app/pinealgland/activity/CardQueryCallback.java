/*
 * Parses one page of the card list reply into FollowUserEntity objects and appends them to the
 * activity's cards. It then switches between the list and the empty-state areas and hands the page
 * to the DataCallback. Parse failures and transport errors both end in dataCallback.onError, which
 * gets a fixed message when AppApplication reports no connection.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.FollowUserEntity;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CardQueryCallback extends ResponseHandler {
    final CardActivity.CardDataSource owner;
    final DataCallback dataCallback;

    CardQueryCallback(CardActivity.CardDataSource owner, com.app.pinealgland.data.other.DataCallback dataCallback) {
        this.owner = owner;
        this.dataCallback = dataCallback;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        List list = new ArrayList();
        try {
            // Expects data.list. A missing key or a bad row throws JSONException, so cards is left
            // untouched and onSuccess is not called.
            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                FollowUserEntity entity = new FollowUserEntity();
                JSONObject object = jsonArray.getJSONObject(i);
                if (object.has("uid")) {
                    entity.setFuid(object.getString("uid"));
                }

                if (object.has("username")) {
                    entity.setFusername(object.getString("username"));
                }

                // A non-empty originalName overrides username as the display name: username "a"
                // with originalName "b" gives "b", while an empty originalName keeps "a".
                if (object.has("originalName") && !TextUtils.isEmpty(object.getString("originalName"))) {
                    entity.setFusername(object.getString("originalName"));
                }
                list.add(entity);
            }
            // Visibility is judged on all accumulated cards, not on this page, so an empty later
            // page keeps the list visible.
            owner.activity.cards.addAll(list);
            if (owner.activity.cards.size() > 0) {
                CardActivity.listView.setVisibility(View.VISIBLE);
                owner.activity.guanzhuArea.setVisibility(View.GONE);
                owner.activity.kehuArea.setVisibility(View.GONE);
            } else {
                CardActivity.listView.setVisibility(View.GONE);
                // With no cards at all, type 2002 shows guanzhuArea and type 2001 shows kehuArea;
                // any other type shows neither.
                if (owner.activity.type == 2002) {
                    owner.activity.guanzhuArea.setVisibility(View.VISIBLE);
                }
                if (owner.activity.type == 2001) {
                    owner.activity.kehuArea.setVisibility(View.VISIBLE);
                }
            }
            dataCallback.onSuccess(list);
        } catch (JSONException e) {
            e.printStackTrace();
            // Reuses the error path with a fixed message, which reaches the callback only when the
            // device is connected.
            onErrorResponse(null, "", "\u6ca1\u6709\u66f4\u591a\u7684\u6570\u636e\u53ef\u66f4\u65b0\uff01");
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String s2) {
        if (!AppApplication.isConnected) {
            dataCallback.onError("\u8c8c\u4f3c\u6ca1\u7f51\u7edc\u54e6~");
        } else {
            dataCallback.onError(s2);
        }
    }
}
