/*
 * Compares the server's reported version with the installed version code for AboutUsActivity, and
 * runs LatestVersionRunnable on the UI thread when the app is current.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends ResponseHandler {

    final AboutUsActivity activity;

    VersionCheckCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONObject versionInfo = response.getJSONObject("data");
            int version = Integer.parseInt(versionInfo.getString("version"));
            // Example: with 12 installed, a server value of "12" or "11" runs it and "13" does
            // nothing here. A missing data or version key lands in the JSONException branch and
            // only prints a trace.
            if (AppApplication.VERSION_CODE >= version) {
                activity.runOnUiThread(new LatestVersionRunnable(this));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String errMsg, String errorResponse) {

    }
}
