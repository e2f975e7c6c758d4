/*
 * On success, stores the string "true" under IPsucess in SharePref; errors are ignored, and
 * nothing here ever resets the flag.
 */
package com.app.pinealgland.http;

import com.app.pinealgland.data.other.SharePref;

import org.json.JSONObject;

final class IpCheckHandler extends ResponseHandler {

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // 成功
        SharePref.getInstance().saveString("IPsucess", "true");
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String response) {
    }
}
