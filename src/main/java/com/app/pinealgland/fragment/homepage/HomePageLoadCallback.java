/*
 * Handles the newer home page response. It parses the data into the loader's existing page entity,
 * stores that entity in the file cache, rebuilds the global list of extended users when one is
 * present, then reports to the caller. Any JSONException, including one raised after the page was
 * already parsed and cached, ends in onParseError. A network failure ends in onError.
 */
package com.app.pinealgland.fragment.homepage;

import android.content.Context;
import android.util.Log;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.filecache.HomePageCache;
import com.app.pinealgland.entity.UserExtendEntity;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomePageLoadCallback extends ResponseHandler {

    final HomePageLoader owner;
    final Context context;
    final HomePageLoader.HomePageCallback callback;

    HomePageLoadCallback(HomePageLoader owner, Context context, HomePageLoader.HomePageCallback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject json) {
        try {
            JSONObject data = json.getJSONObject("data");
            Log.d("TAG", data.toString());
            // Requires the loader's init to have run, since this parses into the instance created
            // there rather than into a new one.
            owner.homePage.parse(data);
            HomePageCache.getInstance(context).setDatas(owner.homePage);

            List<UserExtendEntity> list;
            if (data.has("userExtend")) {
                JSONArray ja = data.getJSONArray("userExtend");
                list = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject j = ja.getJSONObject(i);
                    UserExtendEntity userExtendEntity = new UserExtendEntity();
                    userExtendEntity.setIsV(j.getString("isV"));
                    userExtendEntity.setUid(j.getString("uid"));
                    userExtendEntity.setUsername(j.getString("username"));

                    // The avatar path buckets users by uid modulo 255. For example, uid 1000 gives
                    // 1000 - 3 * 255 = 235, so the path ends 235/1000/normal.png. A non-numeric
                    // uid throws NumberFormatException, which the JSONException handler does not
                    // catch.
                    String url = "http://avatar.app.example/user/"
                            + (Long.parseLong(userExtendEntity.getUid()) % 255) + "/"
                            + userExtendEntity.getUid() + "/normal.png";
                    userExtendEntity.setAvatar(BitmapLoader.decodeBitmap(url));
                    list.add(userExtendEntity);
                }
                // The list is published only after every entry has parsed. When the key is absent,
                // the previous global value stays.
                AppApplication.userExtend = list;
            }
            callback.onLoaded(owner.homePage);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onParseError();
        }
    }

    @Override
    protected void onErrorResponse(Throwable e, String errorType, String errorMsg) {
        callback.onError();
    }
}
