/*
 * Base for loopj JSON handlers that reduces replies to two callbacks. A body whose code is 0, or
 * that has no code at all, goes to onSuccessResponse. Any other code, an unreadable code, or a
 * failed request goes to onErrorResponse, with code and msg passed as strings that default to
 * empty.
 */
package com.app.pinealgland.http;

import com.app.pinealgland.AppLogger;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseHandler extends JsonHttpResponseHandler {
    private static final String TAG = "PG_RESPONSE";

    public ResponseHandler() {
    }

    public ResponseHandler(final String url) {
        super(url);
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers,
                          final JSONObject response) {
        try {
            if (response.has("code")) {
                final int code = response
                        .getInt("code");
                AppLogger.verbose(TAG + response.toString());
                if (code == 0) {
                    onSuccessResponse(response);
                } else {
                    // Non-zero codes reuse the failure path with a null Throwable:
                    // {"code":3,"msg":"busy"} ends in onErrorResponse(null, "3", "busy").
                    onFailure(statusCode, headers, null, response);
                }
            } else {
                onSuccessResponse(response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached when code exists but is not an int; onFailure then reads it again as a
            // string.
            onFailure(statusCode, headers, null, response);
        }
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers,
                          final Throwable throwable, final JSONObject response) {
        try {
            String code = "";
            String message = "";
            if (response != null) {
                if (response.has("code")) {
                    code = response.getString("code");
                }
                if (response.has("msg")) {
                    message = response.getString("msg");
                }
            }
            // The third argument carries the msg text, not the whole body.
            onErrorResponse(throwable, code, message);
        } catch (JSONException e) {
            // Only printed, so onErrorResponse is not called.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers,
                          final String response, final Throwable throwable) {
        // Non-JSON failure bodies arrive as raw text with an empty code.
        onErrorResponse(throwable, "", response);
    }

    /**
     * 成功
     */
    protected abstract void onSuccessResponse(JSONObject response);
    /**
     * 返回请求失败的码
     */
    protected abstract void onErrorResponse(Throwable throwable, String code, String response);
}
