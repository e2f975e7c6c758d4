/*
 * Reads a client's uid and username from a JSON object into a plain holder; callers create it
 * empty, call fromJson, then read the getters.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A client of the listener (newOrder/myClient).
 */
public class AccountEntry {
    private String uid;
    private String username;

    /**
     * Keys that are absent leave the field as it was.
     */
    public void fromJson(JSONObject object) throws JSONException {
        if (object.has("uid")) {
            // getString coerces a numeric uid to its text, e.g. 1024 becomes "1024".
            uid = object.getString("uid");
        }
        if (object.has("username")) {
            username = object.getString("username");
        }
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}
