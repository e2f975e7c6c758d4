/*
 * Handles the course-info HTTP response, and both paths dismiss the loading dialog. On success it
 * replaces liveInfo with a CourseInfo parsed from the "data" object and refreshes the screen
 * through CourseInfoUpdater on the UI thread. On error it only logs the error body.
 */
package com.app.pinealgland.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.entity.CourseInfo;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ui.AppUtil;

class CourseInfoCallback2 extends ResponseHandler {
    final ZhiboWatchActivity activity;

    CourseInfoCallback2(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.cancelLoadingDialog();
        activity.liveInfo = new CourseInfo();
        try {
            activity.liveInfo.parseFromJson(response.getJSONObject("data"));
            activity.runOnUiThread(new CourseInfoUpdater(this));
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtil.showLongToast(activity.getApplicationContext(), "获取课程信息出错");
        }
    }


    @Override
    protected void onErrorResponse(Throwable error, String msg, String errorResponse) {
        AppLogger.verbose("---------------------" + errorResponse);
        activity.cancelLoadingDialog();
    }
}
