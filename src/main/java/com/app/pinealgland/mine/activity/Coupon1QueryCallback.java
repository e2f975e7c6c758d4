/*
 * Parses a coupon page response for Coupon1Activity's CouponDataSource, builds Coupon items,
 * switches the static list view and empty area, and passes the items to a DataCallback. JSON
 * errors and request failures both go to onError, and the offline message takes priority when the
 * app has no connection.
 */
package com.app.pinealgland.mine.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.Coupon;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Coupon1QueryCallback extends ResponseHandler {
    final Coupon1Activity.CouponDataSource holder;
    final DataCallback listener;

    Coupon1QueryCallback(Coupon1Activity.CouponDataSource holder, DataCallback listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // Created before parsing so a count of zero still gives onSuccess an empty list.
        List<Object> copon1List = new ArrayList<>();
        try {
            AppLogger.verbose(response + "你大爷的数据有了就是不显示");
            JSONObject DataObject = response.getJSONObject("data");
            // count above zero shows the list; zero or less hides it and shows the empty coupon
            // area.
            if (DataObject.getInt("count") > 0) {
                Coupon1Activity.couponListView.setVisibility(View.VISIBLE);
                JSONArray topicArr = DataObject.getJSONArray("list");
                for (int i = 0; i < topicArr.length(); i++) {
                    Coupon item = new Coupon();
                    item.parseJson(topicArr.getJSONObject(i));
                    // Coupons with an empty or null name are skipped, so a list of 5 with 1
                    // unnamed passes 4 on.
                    if (!TextUtils.isEmpty(item.getName())) {
                        copon1List.add(item);
                    }
                }

                // These views are static fields on Coupon1Activity, shared by every instance of
                // it.
                Coupon1Activity.emptyCouponArea.setVisibility(View.GONE);
                Coupon1Activity.couponListView.setVisibility(View.VISIBLE);
            } else {
                Coupon1Activity.couponListView.setVisibility(View.GONE);
                Coupon1Activity.emptyCouponArea.setVisibility(View.VISIBLE);
            }

            // Reached from both branches of the count check.
            listener.onSuccess(copon1List);

        } catch (JSONException e) {
            e.printStackTrace();
            // A missing data, count or list key ends here, reported as an error with a null
            // throwable and an empty code.
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String errorCode, String errorMessage) {
        if (!AppApplication.isConnected) {
            listener.onError("貌似没网络哦~");
        } else {
            listener.onError(errorMessage);
        }
    }
}
