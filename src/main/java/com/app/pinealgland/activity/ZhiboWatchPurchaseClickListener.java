/*
 * Builds and submits a pre-purchase order for the current live session when the dialog button is
 * pressed. The param field carries a JSON string holding liveId and status. The remaining values
 * are flat string parameters, passed to GuobiPayHelper.createOrder together with a
 * ZhiboWatchPurchaseCallback that reports the result back to the activity.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.utils.GuobiPayHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ZhiboWatchPurchaseClickListener implements DialogInterface.OnClickListener
{
	final ZhiboWatchActivity activity;

	ZhiboWatchPurchaseClickListener(ZhiboWatchActivity zhiboWatchActivity)
	{
		activity = zhiboWatchActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
    {
        final JSONObject obj = new JSONObject();
        try
        {
            obj.put("liveId", activity.liveId);
            obj.put("status", "1");
        }
        catch (JSONException e)
        {
            // A JSONException is only logged; the order is still sent with whatever keys were put
            // before the failure.
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put("param", obj.toString());
        params.put("type", "12");
        params.put("isSmart", "1");
        params.put("toUid", activity.liveInfo.getUid());
        // cost and balancePayMoney both take the price and thirdPayMoney is "0", so a price of
        // "30" yields 30, 30 and 0.
        params.put("cost", activity.liveInfo.getPrice());
        params.put("balancePayMoney", activity.liveInfo.getPrice());
        params.put("thirdPayMoney", "0");
        params.put("payType", "7");

        GuobiPayHelper.getInstance().createOrder(params, new ZhiboWatchPurchaseCallback(this));
        // The dialog closes as soon as the order is submitted, without waiting for the callback.
        dialog.dismiss();
    }
}
