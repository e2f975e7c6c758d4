/*
 * Parses the income list reply for one tab of the property list screen. The tab id picks which
 * section of data to read, and that section's list replaces the activity's records. The month
 * total and month keys are then stored on the activity before its header is redrawn.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PropertyListCallback extends ResponseHandler {

    final PropertyListActivity activity;
    /**
     * Radio button id that was checked when the request was made, so the reply is read for the tab
     * it was asked for.
     */
    final int tabId;

    PropertyListCallback(PropertyListActivity activity, int tabId) {
        this.activity = activity;
        this.tabId = tabId;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        AppLogger.error(jsonObject + "-----");
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject tmpObject;
            String key = "";
            // An id outside the five tabs leaves key empty. getJSONObject then throws
            // JSONException, which ends in the catch below with nothing changed.
            switch (tabId) {
                case R.id.rb_liwu:
                    key = "gift";
                    break;
                case R.id.rb_onetoone:
                    key = "c2c";
                    break;
                case R.id.rb_taocan:
                    key = "pack";
                    break;
                case R.id.rb_zhibo:
                    key = "live";
                    break;
                case R.id.rb_qunzu:
                    key = "group";
                    break;
            }

            tmpObject = data.getJSONObject(key);


            JSONArray array = tmpObject.getJSONArray("list");
            List<Map<String, String>> list = new ArrayList<>();

            // Every field of every entry is required: one missing field throws, and the whole
            // reply is discarded.
            for (int i = 0; i < array.length(); i++) {
                JSONObject tmp = array.getJSONObject(i);
                Map<String, String> item = new HashMap<>();
                item.put("uid", tmp.getString("uid"));
                item.put("username", tmp.getString("username"));
                item.put("money", tmp.getString("money"));
                item.put("time", tmp.getString("time"));
                item.put("title", tmp.getString("title"));
                item.put("id", tmp.getString("id"));
                list.add(item);
            }
            // Items are cleared only after the whole list parsed, so a malformed response keeps
            // the old list.
            activity.records.clear();
            activity.records.addAll(list);
            activity.syncChatState();
            if (activity.records.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
            }
            // These fields are read after records were replaced, so if one is missing the list
            // shows new data while the header keeps old values. currentTimeStamp is kept in
            // extraKey so that a tab switch reloads the same month.
            activity.monthIncome = data.getString("total");
            activity.currentTime = data.getString("current");
            activity.lastTime = data.getString("lastMonth");
            activity.nextTime = data.getString("nextMonth");
            activity.extraKey = data.getString("currentTimeStamp");
            AppLogger.error(data.toString());
            activity.updateHeader();
        } catch (JSONException e) {
            e.printStackTrace();
            AppLogger.error("出错了");
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String msg) {
        // Only a toast is shown; records and header keep their previous content.
        activity.showToast(msg, false);
    }

}
