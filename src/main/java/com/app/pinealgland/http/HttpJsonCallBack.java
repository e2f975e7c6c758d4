/*
 * JsonHttpResponseHandler that folds the library's five JSON callbacks into two abstract ones.
 * Object replies are judged by their "code" field. Array replies and all transport failures become
 * onFailure with a status and a text.
 */
package com.app.pinealgland.http;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Splits a JSON reply into success and failure: a reply without "code", or with code 0, is a
 * success; any other code, or a transport error, is a failure with the server's "msg" (or the
 * error text). The handler does not see the request, so the params passed to onSuccess are null.
 */
public abstract class HttpJsonCallBack extends JsonHttpResponseHandler {

    public HttpJsonCallBack() {
    }

    public abstract void onSuccess(RequestParams param, JSONObject data);

    public abstract void onFailure(int statusCode, String errorMsg);

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // optInt falls back to 0, so a reply with no "code", or a non-numeric one, counts as
        // success. For example, {"code":3,"msg":"x"} calls onFailure(3, "x").
        int code = response.optInt("code", 0);
        if (code == 0) {
            onSuccess(null, response);
        } else {
            // Here the first argument is the server's code, while the other failure paths pass the
            // HTTP status.
            onFailure(code, response.optString("msg"));
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        onFailure(statusCode, "unexpected reply");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // With an error body, its "msg" is used; without one, the throwable's text is used, or
        // "null".
        onFailure(statusCode, errorResponse != null ? errorResponse.optString("msg") : String.valueOf(throwable));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        onFailure(statusCode, String.valueOf(throwable));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, responseString != null ? responseString : String.valueOf(throwable));
    }
}
