/*
 * Turns the album view response into AlbumModel state and relays the outcome to the caller's
 * AlbumCallback. On success it reads the data object, rebuilds the item list from list when
 * present, copies the optional summary keys and then calls onSuccess; an error response instead
 * gives onError, onFinish and a short toast with the server message.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AlbumViewCallback extends ResponseHandler {
    final AlbumModel model;
    final AlbumModel.AlbumCallback callback;

    AlbumViewCallback(AlbumModel albumModel, AlbumModel.AlbumCallback callback) {
        super();
        this.model = albumModel;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // onFinish is sent before parsing, so a later parse failure reports onError after onFinish
        // has already fired.
        callback.onFinish();
        // Fields assigned before a JSONException keep their new values; the exception only
        // switches the reported result to onError.
        try {
            JSONObject data = response.getJSONObject("data");
            AppLogger.error(data.toString());
            if (data.has("list")) {
                // A fresh list is built only when list is present, so a response without it keeps
                // the items from an earlier load.
                model.items = new ArrayList<>();
                JSONArray array = data.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    AlbumModel.AlbumItem albumItem = model.new AlbumItem();
                    albumItem.parseFromJson(item);
                    model.items.add(albumItem);
                }
            }
            if (data.has("count")) {
                model.count = data.getString("count");
            }
            if (data.has("saleNum")) {
                model.saleNum = data.getString("saleNum");
            }
            if (data.has("createTime")) {
                model.createTime = data.getString("createTime");
            }
            if (data.has("money")) {
                model.money = data.getString("money");
            }
            if (data.has("videoUrl")) {
                model.videoUrl = data.getString("videoUrl");
            }
            if(data.has("isPayment")){
                model.isPayment = data.getString("isPayment");
            }
            callback.onSuccess();
        } catch (JSONException e) {
            callback.onError();
            e.printStackTrace();

        }
    }

    @Override
    protected void onErrorResponse(Throwable arg0, String code, String message) {
        callback.onError();
        callback.onFinish();
        ToastUtils.showShortToast(AppApplication.getApp().getApplicationContext(), message);
    }
}
