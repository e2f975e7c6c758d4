/*
 * Response handler for the my-list data source: on success it rebuilds the fragment's items from
 * data.list, passes them to the listener, then posts a count to the fragment's handler; on error
 * it reports the message and posts 0.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.LiveVideoEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ZhiboMyListLoadCallback extends ResponseHandler {
    final ZhiboMyListFragment.MyZhiboAdapter.MyZhiboDataSource itemLoader;
    final DataCallback listener;

    ZhiboMyListLoadCallback(ZhiboMyListFragment.MyZhiboAdapter.MyZhiboDataSource dataSource, DataCallback listener) {
        this.itemLoader = dataSource;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONObject jsonObject = response.getJSONObject("data");
            // Items are cleared before parsing, so each response replaces the list; if a parse
            // fails partway, only the entries parsed so far remain.
            this.itemLoader.adapter.fragment.items.clear();
            for (int i = 0; i < jsonObject.getJSONArray("list").length(); ++i) {
                LiveVideoEntity liveVideoEntity = new LiveVideoEntity();
                liveVideoEntity.parseFromJson(jsonObject.getJSONArray("list").getJSONObject(i));
                this.itemLoader.adapter.fragment.items.add(liveVideoEntity);
            }

            this.listener.onSuccess(this.itemLoader.adapter.fragment.items);
        } catch (JSONException e) {
            // A JSONException goes to onErrorResponse with a fixed message, which also posts 0 to
            // the handler.
            this.onErrorResponse(null, "", "没有更多数据");
            e.printStackTrace();
        }

        // This runs after the try on both paths, so after a parse failure the handler gets 0 and
        // then this size; the count is taken from the adapter's list, not from items.
        this.itemLoader.adapter.fragment.handler.sendEmptyMessage(this.itemLoader.adapter.fragment.adapter.getList().size());
    }

    @Override
    protected void onErrorResponse(Throwable t, String errorCode, String errorMess) {
        this.listener.onError(errorMess);
        this.itemLoader.adapter.fragment.handler.sendEmptyMessage(0);
    }
}
