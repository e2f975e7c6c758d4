/*
 * Shows the outcome of the respond-search post as a short toast, using the confirm listener's
 * context.
 */
package com.app.pinealgland.broadcast;

import android.widget.Toast;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class RespondSearchHandler extends ResponseHandler {

    final ConfirmClickListener parent;

    RespondSearchHandler(ConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    protected void onSuccessResponse(JSONObject data) {
        try {
            // getString throws JSONException when msg is absent. In that case no toast appears and
            // the exception is only printed.
            String msg = data.getString("msg");
            Toast.makeText(parent.context, msg, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String errorCode, String errorMessage) {
        Toast.makeText(parent.context, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
