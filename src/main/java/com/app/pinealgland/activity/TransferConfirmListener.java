/*
 * Confirms moving an order to a chosen listener. The dialog is dismissed and a loading dialog is
 * shown. The order id and the listener's uid, sent as sell_uid, are then posted asynchronously,
 * and TransferCallback handles the reply.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

import com.app.pinealgland.entity.ListenerEntity;
import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

class TransferConfirmListener implements DialogInterface.OnClickListener {
    TransferConfirmListener(RefundActivity activity, ListenerEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    final RefundActivity activity;
    final ListenerEntity entity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.showLoadingDialog("正在为您转单，请稍等！");
        Map<String, String> params = new HashMap<>();
        params.put("orderId", this.activity.orderId);
        params.put("sell_uid", this.entity.getUid());
        // The loading dialog opened above stays until TransferCallback cancels it on either
        // result.
        HttpClient.postAsync("http://www.app-server.example/app/newOrder/transOrder", HttpClient.getRequestParams(params), new TransferCallback(this));
    }
}
