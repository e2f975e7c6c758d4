/*
 * Starts asynchronous loads of a live session or a live album, each sending its id under the key
 * id to its own endpoint. Both call onStart before queuing the request, and LiveViewCallback or
 * LiveAlbumViewCallback later deliver the parsed LiveRoom or an error to the same LiveCallback.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.entity.LiveRoom;
import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class LiveModel {
    public void loadLive(final LiveCallback callback, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        callback.onStart();
        HttpClient.postAsync("http://www.app-server.example/app/live/liveView", HttpClient.getRequestParams(params), new LiveViewCallback(this,callback));
    }
    public void loadLiveAlbum(final LiveCallback callback, String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", groupId);
        callback.onStart();
        HttpClient.postAsync("http://www.app-server.example/app/live/liveAlbumView", HttpClient.getRequestParams(params), new LiveAlbumViewCallback(this, callback));
    }

    public interface LiveCallback {
        void onSuccess(LiveRoom liveRoom);
        void onError();
        void onStart();
        void onFinish();
    }
}
