/*
 * Response handler that turns each element of data.list into a Map of strings, appends it to
 * commendList and also to inviteList when its type is "1". It then notifies the invite adapter.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Fills the recommended users; those the server marks with type "1" start selected.
 */
class YaoqingListLoadCallback extends ResponseHandler {
    final YaoqingDetailActivity activity;

    YaoqingListLoadCallback(YaoqingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONArray list = response.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject object = list.getJSONObject(i);
                Map<String, String> item = new HashMap<>();
                // All keys are copied as strings. getString converts a JSON number to text, so a
                // numeric type of 1 becomes "1" and passes the check below.
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    item.put(key, object.getString(key));
                }
                // Rows are appended to the existing commendList. The same map object goes into
                // inviteList, so a later toggle on a row changes what both lists hold.
                activity.commendList.add(item);
                if ("1".equals(item.get("type"))) {
                    activity.inviteList.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is notified even after a parse error, showing the rows added before it.
        activity.inviteAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String message) {
        activity.showToast(message, false);
    }
}
