/*
 * Handles one page of a user's zone data: it updates NewZoneActivity's follow state and user,
 * builds the topic thumbnail list once, parses the page's trends and hands them to the
 * DataCallback before refreshing the zone adapter. On success and on error it sets canVisitLoad
 * back to true, so the activity may request the next load after either outcome.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.TrendEntity;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TrendsLoadCallback extends ResponseHandler {
    final NewZoneActivity.ZoneDataSource zoneLoader;
    final DataCallback trendsListener;

    TrendsLoadCallback(NewZoneActivity.ZoneDataSource zonedatasource, DataCallback datacallback) {
        super();
        zoneLoader=zonedatasource;
        trendsListener=datacallback;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonobject) {
        try {
            // The loading dialog is dismissed before parsing, so a JSON failure below still leaves
            // it closed.
            zoneLoader.activity.cancelLoadingDialog();
            zoneLoader.activity.canVisitLoad=true;
            JSONObject jsonobject1 = jsonobject.getJSONObject("data");
            zoneLoader.activity.followState = jsonobject1.getString("isFocus");
            zoneLoader.activity.user.parse(jsonobject1);
            // postThumbs is filled only while null, so topics from the first successful response
            // are kept and later pages never replace them.
            if (zoneLoader.activity.postThumbs == null) {
                zoneLoader.activity.postThumbs = new ArrayList<NewZoneActivity.TopicEntry>();
                if (jsonobject1.has("topic")) {
                    JSONArray jsonarray1 = jsonobject1.getJSONArray("topic");
                        for(int k1=0;k1<jsonarray1.length();k1++){
                            NewZoneActivity.TopicEntry topicentry =zoneLoader.activity. new TopicEntry();
                            topicentry.parseJson(jsonarray1.getJSONObject(k1));
                            zoneLoader.activity.postThumbs.add(topicentry);
                    }
                }
            }
            List<TrendEntity> datalist = new ArrayList<TrendEntity>();
            // userTrends is read only when trendsNum is above zero; with 0 the callback still
            // receives an empty list.
            int i = Integer.parseInt(jsonobject1.getString("trendsNum"));
            if (jsonobject1.has("userTrends") && i > 0) {
                JSONArray jsonarray = jsonobject1.getJSONArray("userTrends");
                for(int j=0;j<jsonarray.length();j++){
                    TrendEntity trendentity = new TrendEntity();
                    trendentity.parseJson(jsonarray.getJSONObject(j));
                    datalist.add(trendentity);
                }
            }
            // On the first load two empty TrendEntity items are added to the adapter before the
            // listener receives the page, so the adapter's first two positions hold placeholders
            // rather than trends.
            if (zoneLoader.activity.isFirstLoad) {
                zoneLoader.activity.isFirstLoad = false;
                zoneLoader.activity.zoneAdapter.addItem(new TrendEntity());
                zoneLoader.activity.zoneAdapter.addItem(new TrendEntity());
            }
            trendsListener.onSuccess(datalist);
            zoneLoader.activity.zoneAdapter.notifyDataSetChanged();
        }catch (JSONException e) {
            onErrorResponse(null, "", "无更多数据");
        }
    }
    @Override
    protected void onErrorResponse(Throwable throwable, String s, String s1) {
        trendsListener.onError(s1);
        zoneLoader.activity.canVisitLoad=true;
    }
}
