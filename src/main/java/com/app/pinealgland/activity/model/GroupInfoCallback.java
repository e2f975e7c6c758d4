/*
 * Parses the data object of a group info reply into a new GroupInfoEntity stored on the owning
 * GroupModel, then signals the listener with an empty message. Callers read the result through
 * GroupModel.getGroupInfo.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.activity.ResultCallbacks;
import com.app.pinealgland.entity.GroupInfoEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class GroupInfoCallback extends ResponseHandler {
    final GroupModel model;
    final ResultCallbacks.GroupInfoListener callback;

    GroupInfoCallback(GroupModel model, ResultCallbacks.GroupInfoListener callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONObject jsonObject = response.getJSONObject("data");
            // The old entity is replaced before parse runs, so it is gone even if parsing throws.
            this.model.groupInfo = new GroupInfoEntity();
            this.model.groupInfo.parse(jsonObject);
            if (this.callback != null) {
                // No data travels with this signal; the listener must read getGroupInfo on the
                // model.
                this.callback.onSuccess("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String msg) {

    }
}
