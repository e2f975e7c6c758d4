/*
 * Turns one page of withdraw records from the server into GiftRecordEntity objects for the paged
 * adapter's DataCallback. Each kept record is also appended to the activity's static giftList. The
 * reported count decides whether the shared listView is shown or hidden. Failures, including
 * malformed replies, reach the callback through onError.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;
import android.text.TextUtils;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.GiftRecordEntity;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WithdrawRecordQueryCallback extends ResponseHandler {
    final WithdrawRecordActivity.GiftListLoader activityListener;
    final DataCallback listener;

    WithdrawRecordQueryCallback(WithdrawRecordActivity.GiftListLoader activityListener, DataCallback listener) {
        this.activityListener = activityListener;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // Holds only this page. It goes to listener.onSuccess, and it stays empty when count is 0
        // or less.
        ArrayList list = new ArrayList();

        try {
            AppLogger.verbose(response + "你大爷的数据有了就是不显示");
            JSONObject data = response.getJSONObject("data");
            // A count of zero or less hides the list. Otherwise the list is shown.
            if (data.getInt("count") > 0) {
                WithdrawRecordActivity.listView.setVisibility(View.VISIBLE);
                JSONArray items = data.getJSONArray("list");

                for (int i = 0; i < items.length(); ++i) {
                    GiftRecordEntity record = new GiftRecordEntity();
                    record.parseFromJson(items.getJSONObject(i));
                    // Items without a username are left out of both lists. For example, a page of
                    // 10 items with 2 blank names yields 8 records.
                    if (!TextUtils.isEmpty(record.getUsername())) {
                        list.add(record);
                        WithdrawRecordActivity.giftList.add(record);
                    }
                }

                WithdrawRecordActivity.listView.setVisibility(View.VISIBLE);
            } else {
                WithdrawRecordActivity.listView.setVisibility(View.GONE);
            }

            this.listener.onSuccess(list);
        } catch (JSONException e) {
            e.printStackTrace();
            // If reading an item throws mid-loop, the records already added to giftList stay
            // there, but the listener gets onError instead of onSuccess.
            this.onErrorResponse((Throwable) null, "", "没有更多的数据可更新！");
        }

    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        // With no connection, a fixed no-network text replaces whatever message came in.
        if (!AppApplication.isConnected) {
            this.listener.onError("貌似没网络哦~");
        } else {
            this.listener.onError(message);
        }
    }
}
