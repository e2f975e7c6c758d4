package com.app.pinealgland.fragment.presenter;

import android.content.Context;

import com.app.pinealgland.data.other.ACache;
import com.app.pinealgland.entity.ListenerEntity;
import com.app.pinealgland.model.ListenerSetting;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter responsible for caching and retrieving listener lists
 */
public class ListenerCachePresenter {
    private Context context;
    private ACache cache;
    private ListenerSetting model;

    // State
    private boolean hasCachedData = false;

    public ListenerCachePresenter(Context context) {
        this.context = context;
        model = new ListenerSetting();
    }

    /** Initialize cache */
    public void initCache() {
        cache = ACache.get(context);
    }

    /**
     * Get cached listeners
     * @return List of cached listeners or null if no cache
     */
    public ArrayList<ListenerEntity> getCachedListeners() {
        JSONArray cachedData = cache.getAsJSONArray(getCacheKey());
        if (cachedData != null && cachedData.length() > 0) {
            hasCachedData = true;
            return parseListeners(cachedData);
        }
        hasCachedData = false;
        return null;
    }

    /**
     * Parse JSONArray to list of ListenerEntity
     * @param jsonArray JSON array to parse
     * @return List of ListenerEntity
     */
    public ArrayList<ListenerEntity> parseListeners(JSONArray jsonArray) {
        ArrayList<ListenerEntity> listeners = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jo = jsonArray.getJSONObject(i);
                ListenerEntity entity = new ListenerEntity();
                entity.parse(jo);
                listeners.add(entity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return listeners;
    }

    /**
     * Check if cache has data
     * @return true if cache has data
     */
    public boolean isLoaded() {
        return hasCachedData;
    }

    /** Mark cache as stale */
    public void markStale() {
        hasCachedData = false;
    }

    /**
     * Save listeners to cache for one hour
     * @param array JSONArray to cache
     */
    public void saveListeners(JSONArray array) {
        cache.put(getCacheKey(), array, 3600);
    }

    /**
     * Get stored listener type index
     * @return The index stored in model
     */
    public int getStoredIndex() {
        return model.getListenerType();
    }

    /**
     * Set stored listener type index
     * @param index The index to store
     */
    public void setStoredIndex(int index) {
        model.setListenerType(index);
    }

    /**
     * Get cache key from model
     * @return Cache key string
     */
    public String getCacheKey() {
        return model.getListenerTypeString();
    }

    /**
     * Set cache key in model
     * @param key Cache key string
     */
    public void setCacheKey(String key) {
        model.setListenerType(key);
    }

    /**
     * Check the model's listener type flag
     * @return the flag reported by the model
     */
    public boolean hasUserSettings() {
        return model.isListenerTypeOne();
    }
}
