/*
 * Holds an album's summary and item list and loads them by posting the album id to the album view
 * endpoint. loadAlbum notifies the caller's AlbumCallback, then AlbumViewCallback writes the
 * parsed response straight into this object's package-private fields and reports success or error.
 * Until a load succeeds every field, including the item list, stays null.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumModel {
    /**
     * Set once by the constructor and sent as the only request parameter.
     */
    String albumId;

    String count;
    String saleNum;
    String createTime;
    String money;
    String videoUrl;
    String isPayment;
    public String getCount() {
        return count;
    }

    public String getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(String isPayment) {
        this.isPayment = isPayment;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMoney() {
        return money;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Returns null before a successful load, or when the response had no list; the list is
     * replaced, not merged, on each load that has one.
     */
    public List<AlbumItem> getItems() {
        return items;
    }

    List<AlbumItem> items;
    public AlbumModel(String id) {
        this.albumId = id;

    }

    /**
     * onStart fires before the request is queued; the response arrives asynchronously, so the
     * fields are filled only once AlbumViewCallback runs.
     */
    public void loadAlbum(AlbumCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", albumId);
        callback.onStart();
        HttpClient.postAsync("http://www.app-server.example/app/live/albumView", HttpClient.getRequestParams(params), new AlbumViewCallback(this, callback));

    }
/**
 * Lifecycle hooks driven by loadAlbum and AlbumViewCallback: a success gives onStart, onFinish,
 * onSuccess; a bad payload gives onStart, onFinish, onError; an error response gives onStart,
 * onError, onFinish.
 */
public   interface AlbumCallback {
        public void onSuccess();
        public void onError();
        public void onStart();
        public void onFinish();
    }

    /**
     * Inner class, so each item is created through an AlbumModel instance, as AlbumViewCallback
     * does with model.new AlbumItem().
     */
    public class AlbumItem {
        public String getAipaiUrl() {
            return aipaiUrl;
        }

        String id;
        String title;
        String description;
        String pic;
       String aipaiUrl;
        String popularity;
        String groupId;
        String liveId;
        String isFree;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPic() {
            return pic;
        }

        public String getPopularity() {
            return popularity;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getLiveId() {
            return liveId;
        }

        public String getIsFree() {
            return isFree;
        }

        /**
         * Every key is optional: a missing key leaves that field as it was, which is null on a
         * fresh item.
         */
        public void parseFromJson(JSONObject jsonObject) throws JSONException {
            if (jsonObject.has("id")) {
                id = jsonObject.getString("id");
            }
            if (jsonObject.has("title")) {
                title = jsonObject.getString("title");
            }
            if (jsonObject.has("description")) {
                description = jsonObject.getString("description");
            }
            if (jsonObject.has("pic")) {
                pic = jsonObject.getString("pic");
            }
            if (jsonObject.has("popularity")) {
                popularity = jsonObject.getString("popularity");
            }
            if (jsonObject.has("groupId")) {
                groupId = jsonObject.getString("groupId");
            }
            if (jsonObject.has("liveId")) {
                liveId = jsonObject.getString("liveId");
            }
            if (jsonObject.has("isFree")) {
                isFree = jsonObject.getString("isFree");
            }if (jsonObject.has("aipaiUrl")) {
                aipaiUrl = jsonObject.getString("aipaiUrl");
            }
        }

    }
}
