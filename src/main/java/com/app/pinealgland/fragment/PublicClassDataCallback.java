/*
 * Fills the public-class fragment's lists from a home-page response: the "focus", "commend" and
 * "foreshow" arrays become LiveRoom objects in featuredList, curriculumList and advanceList, and
 * the focus pictures also go to bannerUrls. After parsing it signals refreshHandler; a request
 * error shows the server's info as a toast.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.entity.LiveRoom;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PublicClassDataCallback extends ResponseHandler {
    final PublicClassFragment fragment;

    PublicClassDataCallback(PublicClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccessResponse(JSONObject data) {
        try {
            // All four lists are cleared before parsing, so if a key is missing they stay empty or
            // partly filled and no refresh message is sent.
            fragment.featuredList.clear();
            fragment.curriculumList.clear();
            fragment.advanceList.clear();
            fragment.bannerUrls.clear();
            data = data.getJSONObject("data");
            JSONArray featuredArray = data.getJSONArray("focus");
            JSONArray curriculumArray = data.getJSONArray("commend");
            JSONArray advanceArray = data.getJSONArray("foreshow");
            if (featuredArray.length() > 0) {

                for (int i = 0; i < featuredArray.length(); i++) {
                    LiveRoom model = new LiveRoom();
                    model.fromJson(featuredArray.getJSONObject(i));
                    // The picture URL and the room are appended together, keeping bannerUrls and
                    // featuredList index-aligned for banner clicks.
                    fragment.bannerUrls.add(model.getPic());
                    fragment.featuredList.add(model);
                }
            }

            if (curriculumArray.length() > 0) {
                for (int i = 0; i < curriculumArray.length(); i++) {
                    LiveRoom model = new LiveRoom();
                    model.fromJson(curriculumArray.getJSONObject(i));
                    fragment.curriculumList.add(model);
                }
            }
            if (advanceArray.length() > 0) {
                for (int i = 0; i < advanceArray.length(); i++) {
                    LiveRoom model = new LiveRoom();
                    model.fromJson(advanceArray.getJSONObject(i));
                    fragment.advanceList.add(model);
                }
            }

            // Message 0 is sent only after all three arrays parse, and the handler acts on it on
            // its own looper's thread.
            fragment.refreshHandler.sendEmptyMessage(0);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable ex, String feedback, String info) {
        fragment.showToast5(info, false);
    }
}
