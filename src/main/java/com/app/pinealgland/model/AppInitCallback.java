/*
 * Caches a successful config response and then applies it to the app-wide settings. Failed
 * requests are ignored, so earlier cached and applied values stay in place.
 */
package com.app.pinealgland.model;

import com.app.pinealgland.data.other.ConstCacheFile;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class AppInitCallback extends ResponseHandler {
    final AppInitializer model;

    AppInitCallback(AppInitializer target) {
        this.model = target;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // The lifetime is 24 * 60 * 60 = 86400, which is one day counted in seconds.
        model.cache.put(
                ConstCacheFile.ACACHE_APPLICATION_INIT_DATA,
                response,
                24 * 60 * 60
        );
        model.applyInitData(response);
    }

    @Override
    protected void onErrorResponse(Throwable e, String url, String response) {
    }
}
