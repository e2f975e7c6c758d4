/*
 * Response handler that appends assistants from data.list to the fragment's items as string maps
 * and refreshes the adapter; if items is still empty afterwards and the fragment's type is "1", it
 * schedules ZhuliYaoqingLoadMoreTask after 500 ms.
 */
package com.app.pinealgland.fragment;

import android.os.Handler;

import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ZhuliYaoqingListCallback extends ResponseHandler {
    final ZhuliYaoqingFragment zhuliYaoqingFragment;

    ZhuliYaoqingListCallback(ZhuliYaoqingFragment fragment) {
        this.zhuliYaoqingFragment = fragment;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONObject jsonObject = response.getJSONObject("data");
            // Without a "list" key nothing is added, but the adapter is still notified.
            if (jsonObject.has("list")) {
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); ++i) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    JSONObject itemJson = jsonArray.getJSONObject(i);
                    if (itemJson.getString("uid") == null) {
                        return;
                    }
                    hashMap.put("uid", itemJson.getString("uid"));
                    hashMap.put("username", itemJson.getString("username"));
                    // "no" is a 1-based rank from the loop index, so the third entry gets "3"; it
                    // restarts at 1 for each response even though items are appended.
                    hashMap.put("no", "" + (i + 1));
                    hashMap.put("id", itemJson.getString("id"));
                    hashMap.put("isBusy", itemJson.getString("isBusy"));
                    hashMap.put("type", itemJson.getString("type"));
                    arrayList.add(hashMap);
                }
                // Entries are added to whatever items already held; nothing here clears the list
                // first.
                this.zhuliYaoqingFragment.items.addAll(arrayList);
                // The empty check covers the whole items list after appending, so it is true only
                // when nothing was loaded before or now.
                if ((this.zhuliYaoqingFragment.items.size() == 0) && this.zhuliYaoqingFragment.type.equals("1")) {
                    new Handler().postDelayed(new ZhuliYaoqingLoadMoreTask(this), 500L);
                }
            }
            this.zhuliYaoqingFragment.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable t, String errorCode, String message) {
        this.zhuliYaoqingFragment.showToast5(message, false);
    }
}
