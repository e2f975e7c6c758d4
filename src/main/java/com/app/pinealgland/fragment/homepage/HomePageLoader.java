/*
 * Holds the home page entity and the cache that its response callbacks share, and starts the two
 * page requests. init must run first, because it creates both the cache that HomePageCacheCallback
 * writes to and the entity that HomePageLoadCallback parses into. Each load posts an empty
 * parameter map asynchronously, and the result reaches the caller only through the
 * HomePageCallback it passed.
 */
package com.app.pinealgland.fragment.homepage;

import android.content.Context;
import android.util.Log;

import com.app.pinealgland.data.other.ACache;
import com.app.pinealgland.entity.NewHomePageEntity;
import com.app.pinealgland.http.HttpClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class HomePageLoader {

    private static final String cacheKey = "home_page_cache";

    public NewHomePageEntity getHomePage() {
        return homePage;
    }

    /**
     * Package-private so the callbacks can replace or fill it. It is null until init runs.
     */
    NewHomePageEntity homePage;

    public interface HomePageCallback {
        void onLoaded(NewHomePageEntity entity);
        void onError();
        void onParseError();

    }

    ACache cache;

    public void init(Context context) {
        cache = ACache.get(context);
        homePage = new NewHomePageEntity();
    }

    /**
     * A result from this request replaces homePage with a new entity rather than updating the
     * current one.
     */
    public void loadHomePage(HomePageCallback callback) {
        Map<String, String> params = new HashMap<>();
        HttpClient.postAsync("http://www.app.example/app/homePage/getPage", HttpClient.getRequestParams(params), new HomePageCacheCallback(this, callback));
    }

    public void loadHomePageV16(HomePageCallback callback, Context context) {
        // The cached page is not read, so this branch never runs.
        JSONObject cacheEntity = null;

        if (cacheEntity != null) {
            homePage = null;
            Log.i("info", cacheEntity + "");
            callback.onLoaded(homePage);
        }
        Map<String, String> params = new HashMap<>();
        HttpClient.postAsync("http://www.app.example/app/homePage/getPageV16", HttpClient.getRequestParams(params), new HomePageLoadCallback(this, context, callback));
    }
}
