/*
 * Response handler that copies the voiceIntro URL from the response data into
 * NewZoneActivity.voiceUrl; errors and JSON failures change nothing.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ZoneInfoCallback extends ResponseHandler {
    final NewZoneActivity activity;

    ZoneInfoCallback(NewZoneActivity newzoneactivity) {
        super();
        activity = newzoneactivity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonobject) {
        try {
            JSONObject jsonobject1 = jsonobject.getJSONObject("data");
            // Without a voiceIntro key voiceUrl keeps its earlier value, and the voice play click
            // does nothing while it is null.
            if (jsonobject1.has("voiceIntro"))
                activity.voiceUrl = jsonobject1.getString("voiceIntro");
        }
        catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String s1) {
    }
}
