/*
 * Copies the monthly income summary from the server's "data" object into the property screen's
 * fields and then calls syncChatState on that screen; a server error is only shown as a toast.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class PropertyDataCallback extends ResponseHandler {

    final MyPropertyActivity activity;

    PropertyDataCallback(MyPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject res) {
        AppLogger.error(res + "-----");
        try {
            // Fields are filled one by one, so a missing key stops at the JSONException: fields
            // set before it keep the new values, later ones keep the old ones, and syncChatState
            // is not called.
            JSONObject data = res.getJSONObject("data");
            activity.nextMonth = data.getString("nextMonth");
            activity.lastMonth = data.getString("lastMonth");
            // The "current" key feeds both displayTime and current.
            activity.displayTime = data.getString("current");
            activity.currentMonth = data.getString("currentTimeStamp");
            activity.current = data.getString("current");
            activity.listenerIncome = data.getString("c2c");
            activity.bookIncome = data.getString("gift");
            activity.songguoIncome = data.getString("live");
            activity.otherIncome = data.getString("group");
            activity.giftSegment = data.getString("pack");
            activity.totalIncome = data.getString("total");
            activity.balance = data.getString("balance");
            activity.goldNum = data.getString("goldNum");
            // "status" is optional; without it the previous title stays.
            if (data.has("status")) {
                activity.title = data.getString("status");
            }
            AppLogger.error(data.toString());
            activity.syncChatState();
        } catch (JSONException e) {
            e.printStackTrace();
            AppLogger.error("出错了");
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String errno, String errmsg) {
        activity.showToast(errmsg, false);
    }
}
