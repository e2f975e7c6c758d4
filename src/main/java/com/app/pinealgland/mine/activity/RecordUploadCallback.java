/*
 * Handles the reply to a recording upload. On code "0" it may store the returned id, reports
 * success and closes the screen with RESULT_OK. Any other code shows the server's message.
 */
package com.app.pinealgland.mine.activity;

import android.app.Activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class RecordUploadCallback extends ResponseHandler {

    final RecordingActivity activity;

    RecordUploadCallback(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        // Dismissed up front so every path, including a parse failure, closes the dialog.
        activity.cancelLoadingDialog();

        try {
            String code = jsonObject.getString( "code" );
            if( "0".equals( code ) ) {
                JSONObject data = jsonObject.getJSONObject( "data" );
                // The id goes into the app-wide recordId only when recordState is not 3 and data
                // has an id.
                if( activity.recordState != 3 && data.has( "id" ) ) {
                    AppApplication.recordId = data.getString( "id" );
                }
                activity.showToast( "录音已上传",false );
                activity.setResult( Activity.RESULT_OK );
                activity.finish();
            } else {
                String msg = jsonObject.getString( "msg" );
                activity.showToast( msg,false );
            }
        } catch( JSONException e ) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String msg) {
        // Request failures also close the dialog and show the message.
        activity.cancelLoadingDialog();
        activity.showToast( msg,false );
    }

}
