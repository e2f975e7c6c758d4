/*
 * Parses a gift list response into GiftItem2 objects, stores them in the owning activity's
 * giftItems and hands that list to the DataCallback. JSON parse errors and HTTP errors both end at
 * listener.onError.
 */
package com.app.pinealgland.activity;

import java.util.ArrayList;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.GiftItem2;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class LiveCommentPageCallback extends ResponseHandler {
    final ZhiboLiveActivity.GiftDataSource owner;

    final DataCallback listener;

    LiveCommentPageCallback(ZhiboLiveActivity.GiftDataSource owner, DataCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            // Each response replaces the list rather than appending to it, so earlier contents are
            // dropped.
            owner.activity.giftItems = new ArrayList<>();
            // With a count of 0 the list key is never read, and the listener still receives the
            // empty list.
            if (data.getInt("count") > 0) {
                for (int i = 0; i < data.getJSONArray("list").length(); ++i) {
                    GiftItem2 item = new GiftItem2();
                    item.parseFromJson(data.getJSONArray("list").getJSONObject(i));
                    owner.activity.giftItems.add(item);
                }
            }

            listener.onSuccess(owner.activity.giftItems);
        } catch (JSONException e) {
            // A parse failure goes through onErrorResponse so the listener has a single error
            // path; the message means no more data.
            onErrorResponse(null, "", "没有更多数据");
            e.printStackTrace();
        }

    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        listener.onError(message);
    }
}
