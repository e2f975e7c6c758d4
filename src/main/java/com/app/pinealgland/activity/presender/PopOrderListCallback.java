/*
 * Turns a paged order-list reply into a DataCallback result for PopOrderDataSource.loadPage. Codes
 * 0 and 200 count as success and deliver the parsed list. Any other code, or a JSON error, goes
 * through onErrorResponse with a no-more-data message.
 */
package com.app.pinealgland.activity.presender;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.entity.PopOrderEntity;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单处理回调
 */
class PopOrderListCallback extends ResponseHandler {
    final PopOrderPresenter.PopOrderDataSource dataSource;
    final DataCallback callback;

    PopOrderListCallback(PopOrderPresenter.PopOrderDataSource dataSource, DataCallback callback) {
        this.dataSource = dataSource;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            AppLogger.verbose(response + "");
            int code = response.getInt("code");
            if (code == 0 || code == 200) {
                PopOrderEntity orderEntity = PopOrderEntity.objectFromData(response.getString("data"));
                // When parsing yields null, neither callback method is called.
                if (orderEntity != null) {
                    callback.onSuccess(orderEntity.getList());
                }
            } else {
                onErrorResponse(null, "", "没有更多的数据可更新");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {
        // With no connection, the network message replaces whatever message was passed in.
        if (!AppApplication.isConnected)
            callback.onError("貌似没网络哦~");
        else {
            callback.onError(msg);
        }
    }
}
