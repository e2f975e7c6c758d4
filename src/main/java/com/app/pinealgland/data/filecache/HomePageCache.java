/*
 * Provides a single shared cache of NewHomePageEntity data on top of BaseDataCacheManager, which
 * it gives a fixed cache key.
 */
package com.app.pinealgland.data.filecache;

import android.content.Context;

import com.app.pinealgland.entity.NewHomePageEntity;

public class HomePageCache extends BaseDataCacheManager<NewHomePageEntity> {
    private static HomePageCache instance;

    public HomePageCache(Context context) {
        super(context);
    }

    /**
     * Builds the instance on the first call from that call's context; later calls return the same
     * instance and ignore their context argument.
     */
    public static HomePageCache getInstance(Context context){
        if(instance == null){
            instance = new HomePageCache(context);
        }
        return instance;
    }

    @Override protected String getCacheKey() {
        return "dataCache";
    }
}
