/*
 * Loads startup configuration. Cached data is applied at once if it exists, and a fresh copy is
 * always requested from the server. AppInitializer reads the cache and triggers the request.
 * AppInitCallback stores the reply in the same cache and feeds it back through applyInitData. That
 * method spreads the data's "data" object over static fields of AppApplication and registers
 * topics with TopicStore. The cache must be set by reset before any request is made, because the
 * callback writes through model.cache.
 */
package com.app.pinealgland.model;

import android.content.Context;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.callback.Toggleable;
import com.app.pinealgland.data.other.ACache;
import com.app.pinealgland.data.other.ConstCacheFile;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.topic.TopicStore;
import com.app.pinealgland.utils.ElapsedTimer;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInitializer implements Toggleable {
    /**
     * Package-private so AppInitCallback can write the response into the cache. It is assigned
     * only in reset, before requestConfig can run.
     */
    ACache cache;
    private Context context;

    public AppInitializer() {
    }

    public AppInitializer(Context context) {
        this.context = context;
    }

    @Override
    public void reset() {
        ElapsedTimer.getInstance().start();
        // Requires a Context. With the no-argument constructor, context stays null when this call
        // is made.
        cache = ACache.get(context);

        JSONObject json;
        // A cache read that throws is treated like a miss. The config is requested and reset
        // returns before the timer is stopped.
        try {
            json = cache.getAsJSONObject(ConstCacheFile.ACACHE_APPLICATION_INIT_DATA);
        } catch (Exception e) {
            requestConfig();
            return;
        }
        // A null result means nothing is cached or the entry has expired, so there is nothing to
        // apply until the server replies.
        if (json == null) {
            requestConfig();
        } else {
            applyInitData(json);
        }

        // 无论缓存是否命中都重新拉取配置
        requestConfig();
        ElapsedTimer.getInstance().stop("getbug");
    }

    @Override
    public boolean isReady() {
        // Returns true only when "isFirstEnter" has never been stored. A stored "false", or any
        // other value, gives false.
        boolean flag = false;
        if (SharePref.getInstance().getString("isFirstEnter") == null)
            flag = true;
        else if (SharePref.getInstance().getString("isFirstEnter").equals("false"))
            flag = false;
        return flag;
    }

    private void requestConfig() {
        // The request runs asynchronously, and its reply is handled by AppInitCallback, which
        // caches and applies it.
        HttpClient.getAsync("http://www.appserver.example/html/config/list.html", new RequestParams(), new AppInitCallback(this));
    }

    /**
     * Used for both cached and fresh data, so the same JSON shape must come from either source.
     * Every key read with getString is required. A missing key throws, and all fields after it
     * keep their old values.
     */
    final void applyInitData(JSONObject jsonObject) {
        try {
            jsonObject = jsonObject.getJSONObject("data");

            AppApplication.isIMAudit = jsonObject.getString("isImAudit");
            AppApplication.isGuideBuyNormalOpen = jsonObject.getString("isGuideBuyNormalOpen");
            AppApplication.isGuideBuyOpen = jsonObject.getString("isGuideBuyOpen");
            AppApplication.guideBuyLimit = jsonObject.getString("guideBuyLimit");
            AppApplication.guideBuyText = jsonObject.getString("guideBuyText");

            AppApplication.randomFindLimitCount = jsonObject.getString("randomFindLimitCount");
            AppApplication.randomFindLimitMoney = jsonObject.getString("randomFindLimitMoney");
            AppApplication.randomFindReceiveStayTime = jsonObject.getString("randomFindReceiveStayTime");
            String listnerTopicRequest = jsonObject.getString("listnerTopicRequest");
            String listnerTopicUnrequest = jsonObject.getString("listnerTopicUnrequest");
            // Lists arrive as underscore-joined strings. For example, "a_b_c" splits into ["a",
            // "b", "c"].
            AppApplication.listnerTopicFilter = jsonObject.getString("listnerTopicFilter").split("_");

            AppApplication.listnerTopicUnrequest = listnerTopicUnrequest.split("_");
            AppApplication.listnerTopicRequest = listnerTopicRequest.split("_");

            AppApplication.listnerTopicRequest_value = jsonObject.getString("listnerTopicRequest_value").split("_");
            AppApplication.listnerTopicUnrequest_value = jsonObject.getString("listnerTopicUnrequest_value").split("_");
            AppApplication.listnerTopicRequest_value = jsonObject.getString("listnerTopicRequest_value").split("_");
            AppApplication.listnerTopicRequest_variate = jsonObject.getString("listnerTopicRequest_variate").split("_");

            // 首页分类 && 图片
            AppApplication.homePageTheme = jsonObject.getString("HomePageTheme").split("_");
            AppApplication.homePageTheme_picture = jsonObject.getString("HomePageTheme_picture").split("_");
            AppApplication.homePageTheme_value = jsonObject.getString("HomePageTheme_value").split("_");

            // 把话题加入到话题选择里边
            TopicStore topic = new TopicStore();

            // Stops at the shortest of the three parallel arrays. With lengths 3, 2 and 4 only two
            // topics are added, so extra entries are ignored.
            for (int i = 0; i < Math.min(AppApplication.listnerTopicRequest.length, Math.min(AppApplication.listnerTopicRequest_variate.length, AppApplication.listnerTopicRequest_value.length)); i++) {
                // The flag is true only when the matching variate entry is exactly "0".
                boolean sign = "0".equals(AppApplication.listnerTopicRequest_variate[i]);
                topic.addTopic(AppApplication.listnerTopicRequest_value[i], AppApplication.listnerTopicRequest[i], "1", sign);
            }

            for (int i = 0; i < Math.min(AppApplication.homePageTheme.length, AppApplication.homePageTheme_value.length); i++) {
                // Home-page themes are added with "0" in the third argument and a fixed true flag,
                // unlike the request topics above, which use "1".
                topic.addTopic(AppApplication.homePageTheme_value[i], AppApplication.homePageTheme[i], "0", true);
            }

            AppApplication.live_min_price = jsonObject.getString("live_min_price");
            AppApplication.live_reward_min_price = jsonObject.getString("live_reward_min_price");
            AppApplication.live_advance_time = jsonObject.getString("live_advance_time");
            AppApplication.demand_min_price = jsonObject.getString("demand_min_price");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
