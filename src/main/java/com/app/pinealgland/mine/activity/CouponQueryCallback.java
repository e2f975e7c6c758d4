/*
 * Parses a coupon page response for CouponActivity's CouponLoader. Each named Coupon goes into
 * both the page list for the DataCallback and the static CouponActivity.couponList, and count
 * decides which of the list, empty and make-coupon areas show. Parse and request failures reach
 * onError, with the offline message first.
 */
package com.app.pinealgland.mine.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.Coupon;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CouponQueryCallback extends ResponseHandler {
    final CouponActivity.CouponLoader holder;
    final DataCallback listener;

    CouponQueryCallback(CouponActivity.CouponLoader holder, DataCallback listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // Holds only this page's items, while couponList gathers items across calls.
        List<Object> copolist = new ArrayList<>();
        try {
            JSONObject DataObject = response.getJSONObject("data");
            // count above zero shows the list and the make-coupon area; otherwise the empty area
            // shows and makeCouponArea keeps its previous visibility.
            if (DataObject.getInt("count") > 0) {
                CouponActivity.couponListView.setVisibility(View.VISIBLE);
                JSONArray topicArr = DataObject.getJSONArray("list");
                for (int i = 0; i < topicArr.length(); i++) {
                    Coupon item = new Coupon();
                    item.parseJson(topicArr.getJSONObject(i));
                    // Unnamed coupons go into neither list, so 6 entries with 2 unnamed add 4 to
                    // each.
                    if (!TextUtils.isEmpty(item.getName())) {
                        copolist.add(item);
                        CouponActivity.couponList.add(item);
                    }
                }
                CouponActivity.makeCouponArea.setVisibility(View.VISIBLE);
                CouponActivity.emptyCouponArea.setVisibility(View.GONE);
                CouponActivity.couponListView.setVisibility(View.VISIBLE);
            } else {
                CouponActivity.couponListView.setVisibility(View.GONE);
                CouponActivity.emptyCouponArea.setVisibility(View.VISIBLE);
            }

            // Called from both branches, so the adapter gets a result, possibly empty.
            listener.onSuccess(copolist);

        } catch (JSONException e) {
            e.printStackTrace();
            // A missing key is reported as an error with a null throwable and an empty code.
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
