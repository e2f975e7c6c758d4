/*
 * Handles the response to posting a comment. On success it copies the server-assigned "id" from
 * "data" onto the local CommentEntity; on failure it shows a comment-failed toast.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class PlayRecordCommentHandler extends ResponseHandler {
    final private PlayRecordListActivity activity;
    final private CommentEntity entity;

    PlayRecordCommentHandler(PlayRecordListActivity activity, CommentEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONObject dataObject = response.getJSONObject("data");
            final String newId = dataObject.getString("id");
            entity.setId(newId);
        } catch (JSONException e) {
            // A missing or malformed id is only logged: the entity keeps its previous id and no
            // toast appears.
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable cause, String errorCode, String message) {
        activity.showToast(String.valueOf("评论失败！"), false);
    }
}
