/*
 * Reports the result of posting a comment as a toast through the topic adapter. A reply whose code
 * field is 0 counts as success; a transport or server error shows a retry message.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class CommentPostCallback extends ResponseHandler {
    final HotFragment.HotTopicAdapter holder;

    CommentPostCallback(HotFragment.HotTopicAdapter hotTopicAdapter) {
        this.holder = hotTopicAdapter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            // Any other code, or a reply with no code field, shows no toast at all; the
            // JSONException is only printed.
            if (response.getInt("code") == 0) {
                holder.showToast4("评论成功！", false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String errMsg, String responseString) {
        AppLogger.verbose(responseString);
        holder.showToast4("评论失败，请重试！", false);
    }
}
