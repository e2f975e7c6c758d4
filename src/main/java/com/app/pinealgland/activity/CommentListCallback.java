/*
 * Handles the comment-list reply for ApplyLiveActivity, closing the loading dialog first. When
 * data.count is above zero, it shows the reply section with the total in its link text. Each entry
 * of data.list is then parsed into a CommentEntity2 and added through addReplyView.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.entity.CommentEntity2;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentListCallback extends ResponseHandler {
    final ApplyLiveActivity activity;

    CommentListCallback(ApplyLiveActivity activity) {
        this.activity = activity;
    }

    @Override // com.app.pinealgland.http.ResponseHandler
    protected void onSuccessResponse(JSONObject jSONObject) {
        this.activity.cancelLoadingDialog();
        AppLogger.verbose(jSONObject.toString());
        try {
            // With a count of 0 nothing is shown or added.
            if (jSONObject.getJSONObject("data").getInt("count") > 0) {
                this.activity.zhiboReplyLayout.setVisibility(View.VISIBLE);
                // The link text uses the server's total, e.g. 12 gives 查看全部12评价>>>, while only the
                // entries actually present in list are added.
                this.activity.replyAllText.setText("查看全部" + jSONObject.getJSONObject("data").getInt("count") + "评价>>>");
                JSONArray jSONArray = jSONObject.getJSONObject("data").getJSONArray("list");
                for (int i = 0; i < jSONArray.length(); i++) {
                    CommentEntity2 commentEntity2 = new CommentEntity2();
                    // A bad entry throws out of the loop, so the entries before it stay added and
                    // the later ones are skipped.
                    commentEntity2.fromJson(jSONArray.getJSONObject(i));
                    this.activity.addReplyView(commentEntity2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.cancelLoadingDialog();
        }
    }

    @Override // com.app.pinealgland.http.ResponseHandler
    protected void onErrorResponse(Throwable th, String str, String str2) {
        this.activity.cancelLoadingDialog();
    }
}
