/*
 * Turns the server's reply for a page of gifts into GiftItem objects and passes either the list or
 * an error text to the DataCallback given at construction. Parse failures take the same error path
 * as failed requests, so the callback only ever sees onSuccess or onError.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.GiftItem;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one page of gifts ({"data": {"count": n, "list": [...]}}) and hands it to the data
 * callback; a count of 0 hands over an empty page.
 */
class GainMyGiftListCallback extends ResponseHandler {
    final GainMyGiftActivity.GiftLoader loader;
    final DataCallback<List<GiftItem>> callback;

    GainMyGiftListCallback(GainMyGiftActivity.GiftLoader loader, DataCallback<List<GiftItem>> callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        List<GiftItem> list = new ArrayList<>();
        try {
            JSONObject data = response.getJSONObject("data");
            // The list is read only when count is positive; a reply with count 3 and three entries
            // yields three GiftItems in reply order, and count 0 skips list entirely.
            if (data.getInt("count") > 0) {
                JSONArray items = data.getJSONArray("list");
                for (int i = 0; i < items.length(); i++) {
                    GiftItem gift = new GiftItem();
                    gift.parse(items.getJSONObject(i));
                    list.add(gift);
                }
            }
            callback.onSuccess(list);
        } catch (JSONException e) {
            e.printStackTrace();
            // Any missing key or wrong type in the reply ends up here and becomes an ordinary
            // error.
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        // While offline, the network text replaces whatever message arrived.
        if (!AppApplication.isConnected) {
            callback.onError("貌似没网络哦~");
        } else {
            callback.onError(message);
        }
    }
}
