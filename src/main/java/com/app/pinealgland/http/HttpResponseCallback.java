/*
 * AsyncHttpResponseHandler that decodes the raw body as UTF-8 and reports every outcome through
 * called(code, message, body), so the subclass always receives the body text.
 */
package com.app.pinealgland.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Reports every reply through one method: called(code, message, body), with the server's "code"
 * and "msg" read from the JSON body ("000" is success on the servers that use it). A transport
 * error or a body that is not JSON gives the HTTP status (or "-1") as the code.
 */
public abstract class HttpResponseCallback extends AsyncHttpResponseHandler {

    public HttpResponseCallback() {
    }

    public abstract void called(String errorCode, String errorStr, String jsonStr);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String body = responseBody == null ? "" : new String(responseBody, java.nio.charset.StandardCharsets.UTF_8);
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (Exception e) {
            // A success reply that is not a JSON object reports its HTTP status as the code, for
            // example "200", with "bad reply" as the message.
            called(String.valueOf(statusCode), "bad reply", body);
            return;
        }
        // optString gives an empty result for an absent field, so a JSON body without "code"
        // reports an empty code rather than the HTTP status.
        called(json.optString("code"), json.optString("msg"), body);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        String body = responseBody == null ? "" : new String(responseBody, java.nio.charset.StandardCharsets.UTF_8);
        // A status of 0 is reported as "-1"; otherwise the status is used, so 500 gives "500". The
        // error's text becomes the message.
        called(statusCode == 0 ? "-1" : String.valueOf(statusCode), String.valueOf(error), body);
    }
}
