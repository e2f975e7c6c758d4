/*
 * Holds one income row of the listener, filled by parse from a JSON object and then read through
 * getters. Time, income and service are kept as the server's text, and the client is handed to
 * CommentEntity.UserInfo.parse, so its layout follows that class.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An income of the listener (property/myGainList): when, how much, for which service and from whom.
 */
public class IncomeEntity2 {
    private String time;
    private String income;
    private String service;
    private CommentEntity.UserInfo user;

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parse(JSONObject object) throws JSONException {
        if (object.has("time")) {
            time = object.getString("time");
        }
        if (object.has("income")) {
            income = object.getString("income");
        }
        if (object.has("service")) {
            service = object.getString("service");
        }
        // optJSONObject yields null for a missing or non-object userInfo, so such a row keeps its
        // earlier user instead of throwing; each row that has one gets a new UserInfo.
        if (object.optJSONObject("userInfo") != null) {
            user = new CommentEntity.UserInfo();
            user.parse(object.getJSONObject("userInfo"));
        }
    }

    public String getTime() {
        return time;
    }

    public String getIncome() {
        return income;
    }

    public String getService() {
        return service;
    }

    /** The client the income came from. */
    public CommentEntity.UserInfo getUser() {
        return user;
    }
}
