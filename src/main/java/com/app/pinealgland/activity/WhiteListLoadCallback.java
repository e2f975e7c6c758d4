/*
 * Response handler that rebuilds WhiteListActivity.whiteList from the reply's data.list, parsing
 * each element into a UserItem. It then sends message 0 to the activity's handler, and it sends
 * that message after a failed request too.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.entity.UserItem;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the white list with the loaded entries.
 */
class WhiteListLoadCallback extends ResponseHandler {
    final WhiteListActivity activity;

    WhiteListLoadCallback(WhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // The list is cleared before parsing, so if the reply is malformed the list keeps only the
        // entries parsed before the error, which may be none.
        activity.whiteList.clear();
        try {
            JSONArray list = response.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                UserItem item = new UserItem();
                item.parse(list.getJSONObject(i));
                activity.whiteList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The refresh is sent even after a parse error, so the screen shows whatever was loaded.
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String message) {
        activity.showToast(message, false);
        // On a failed request the list is left as it was, and the screen is still refreshed.
        activity.handler.sendEmptyMessage(0);
    }
}
