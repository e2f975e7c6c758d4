/*
 * Handles the course info response: it fills the activity's liveInfo and rtmpUrl, then posts
 * LiveCourseInfoUiUpdater, which starts streaming and joins the chat room.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.entity.CourseInfo;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ui.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LiveCourseInfoCallback extends ResponseHandler {
    final ZhiboLiveActivity activity;

    LiveCourseInfoCallback(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // The loading dialog is closed before parsing, so it closes on every outcome, including a
        // parse failure.
        activity.cancelLoadingDialog();
        activity.liveInfo = new CourseInfo();

        try {
            activity.liveInfo.parseFromJson(response.getJSONObject("data"));
            activity.rtmpUrl = activity.liveInfo.getRtmpUrl();
            // The updater is posted only after parsing succeeds; on a JSONException streaming does
            // not start, and a toast reports the course info error.
            activity.runOnUiThread(new LiveCourseInfoUiUpdater(this));
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtil.showLongToast(activity.getApplicationContext(), "获取课程信息出错");
        }

    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        activity.cancelLoadingDialog();
    }
}
