/*
 * Handles the need-detail reply by parsing data into a Question, copying its fields onto the
 * activity and then calling initServices. An empty id means the need was deleted, so a toast is
 * shown and the activity finishes. A JSON error or an error reply only shows a toast.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;

import com.app.pinealgland.entity.Question;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class NeedDetailResponseHandler extends ResponseHandler {
    final NeedDetailActivity activity;

    NeedDetailResponseHandler(NeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            Question question = new Question();
            question.fromJson(data);
            activity.demandId = question.getId();
            activity.demandUid = question.getUid();
            activity.demandUsername = question.getUsername();
            activity.demandContent = question.getContent();
            activity.topicType = question.getTopic();
            activity.respondNum = question.getRespondNum();
            activity.demandPic = question.getPic();
            activity.isSolved = question.getIsSolve();
            activity.demandPrice = question.getPrice();
            activity.addTime = question.getAddTime();
            // finish does not return from this method, so initServices below still runs after a
            // deleted need is detected.
            if (TextUtils.isEmpty(activity.demandId)) {
                activity.showToast("该求助已被删除", false);
                activity.finish();
            }
            // Reached only when parsing succeeded; a JSONException skips it.
            activity.initServices();
        } catch (JSONException e) {
            activity.showToast("数据类型错误", false);
        }
    }

    @Override
    protected void onErrorResponse(Throwable err, String msgId, String msg) {
        activity.showToast(msg, false);
    }
}
