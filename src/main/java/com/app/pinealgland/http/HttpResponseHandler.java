/*
 * JsonHttpResponseHandler whose library callbacks forward to simpler overridable hooks, all with
 * empty or logging defaults. Object replies go to onSuccess(status, object), whose default unwraps
 * the envelope and calls one of the two three-argument hooks. Array replies go straight to
 * onSuccess(status, array), and every failure form reaches onFailure(error, body), which logs by
 * default. A subclass that overrides onSuccess(status, object) skips the envelope split.
 */
package com.app.pinealgland.http;

import com.app.pinealgland.AppLogger;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON handler with hooks at two levels; a subclass overrides the ones it needs.
 * A reply object goes to onSuccess(status, object); by default that splits the server's envelope
 * {"code", "msg", "data"} and passes code, message and data (object or array) on. A reply array
 * goes to onSuccess(status, array). Failures go to onFailure(error, body).
 */
public abstract class HttpResponseHandler extends JsonHttpResponseHandler {

    public HttpResponseHandler() {
    }

    public void onSuccess(int statusCode, JSONObject response) {
        // A missing "code" reads as 0 and a missing "msg" as empty. The HTTP status is not passed
        // on.
        int code = response.optInt("code", 0);
        String msg = response.optString("msg");
        Object data = response.opt("data");
        // The type of data picks the hook. {"code":0,"data":[1,2]} goes to the array hook and
        // {"data":{...}} to the object hook. Absent or plain-value data goes to the object hook as
        // a new empty object, so that hook never gets null.
        if (data instanceof JSONArray) {
            onSuccess(code, msg, (JSONArray) data);
        } else if (data instanceof JSONObject) {
            onSuccess(code, msg, (JSONObject) data);
        } else {
            onSuccess(code, msg, new JSONObject());
        }
    }

    public void onSuccess(int statusCode, JSONArray response) {
    }

    public void onSuccess(int messageCode, String messageMsg, JSONObject contentObj) {
    }

    public void onSuccess(int messageCode, String messageMsg, JSONArray contentArray) {
    }

    public void onFailure(Throwable error, String response) {
        AppLogger.error("request failed: " + response + " " + error);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        onSuccess(statusCode, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        onSuccess(statusCode, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The error body is passed on as its JSON text, or as null when none came.
        onFailure(throwable, errorResponse == null ? null : errorResponse.toString());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        onFailure(throwable, errorResponse == null ? null : errorResponse.toString());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(throwable, responseString);
    }
}
