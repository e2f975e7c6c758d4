/*
 * Loads audio details for the record player. On success it parses "data" into a new AudioEntity,
 * closes the loading dialog, sets hasAudio, runs checkKeyboardHeight and shares the entity through
 * AppApplication.entity. On a request error it stops the refresh indicator and shows a
 * non-cancelable network alert whose button closes the screen.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.common.dialog.PGAlertDialog;
import com.app.pinealgland.entity.AudioEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class PlayRecordAudioHandler extends ResponseHandler {
    final PlayRecordListActivity activity;

    PlayRecordAudioHandler(PlayRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.audioEntity = new AudioEntity();
        try {
            activity.audioEntity.parse(response.getJSONObject("data"));
            activity.cancelLoadingDialog();
            activity.hasAudio = true;
            activity.checkKeyboardHeight();
            AppApplication.entity = activity.audioEntity;
        } catch (JSONException e) {
            // A parse failure is only logged, so the loading dialog stays open and hasAudio is not
            // set.
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable cause, String errorCode, String message) {
        activity.listView.onRefreshComplete();
        PGAlertDialog dialog = PGAlertDialog.buildAlert(activity, "网络出错", "确定",
                new PlayRecordDialogClickListener(this));
        dialog.setCancelable(false);
        dialog.show();
    }
}
