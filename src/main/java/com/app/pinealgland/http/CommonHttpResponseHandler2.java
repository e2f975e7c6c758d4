/*
 * JsonHttpResponseHandler subclass that narrows the library's JSON callbacks to one abstract
 * onSuccess(int, JSONObject). An object reply is passed through untouched, with no check of its
 * fields. An array reply and all three failure forms only write an AppLogger line prefixed with
 * the tag, so the subclass is never told of them.
 */
package com.app.pinealgland.http;

import com.app.pinealgland.AppLogger;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hands the whole JSON object of a successful reply to onSuccess(int, JSONObject); the caller reads
 * the server's own error fields. Transport failures are only logged. The optional string is a tag
 * shown in those log lines.
 */
public abstract class CommonHttpResponseHandler2 extends JsonHttpResponseHandler {

    public CommonHttpResponseHandler2() {
    }

    public CommonHttpResponseHandler2(String tag) {
        // setTag belongs to the library handler. With the no-argument constructor no tag is set,
        // so getTag() may give null and the log lines then begin with "null".
        setTag(tag);
    }

    public abstract void onSuccess(int statusCode, JSONObject response);

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        onSuccess(statusCode, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        AppLogger.error(getTag() + " unexpected array reply: " + response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        AppLogger.error(getTag() + " request failed: " + statusCode + " " + errorResponse + " " + throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        AppLogger.error(getTag() + " request failed: " + statusCode + " " + errorResponse + " " + throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        AppLogger.error(getTag() + " request failed: " + statusCode + " " + responseString + " " + throwable);
    }
}
