/*
 * Handles the home page response by caching its data object, parsing that object into a fresh
 * entity that replaces the loader's page, and handing the entity to the caller's callback. JSON
 * errors are only logged, and the error path is empty, so in both cases the callback receives no
 * call.
 */
package com.app.pinealgland.fragment.homepage;

import android.util.Log;

import com.app.pinealgland.entity.NewHomePageEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class HomePageCacheCallback extends ResponseHandler {

    final HomePageLoader owner;
    final HomePageLoader.HomePageCallback callback;

    HomePageCacheCallback(HomePageLoader owner, HomePageLoader.HomePageCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject json) {
        try {
            Log.e("info", json + "sss");
            JSONObject data = json.getJSONObject("data");
            // 60 * 60 * 12 is 43200, the lifetime argument given to the cache. The key matches the
            // loader's private cacheKey constant.
            owner.cache.put("home_page_cache", data, 60 * 60 * 12);
            NewHomePageEntity entity = new NewHomePageEntity();
            entity.parse(data);
            owner.homePage = entity;
            callback.onLoaded(entity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable e, String errorType, String errorMsg) {

    }
}
