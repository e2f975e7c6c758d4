/*
 * Money record with a user id, user name, creation time and an amount string, parsed from JSON or
 * set directly.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyRecord {
    private String uid;
    private String username;
    private String createTime;
    /**
     * Held as received; no numeric conversion happens in this class.
     */
    private String parMoney;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getParMoney() {
        return parMoney;
    }

    public void setParMoney(String parMoney) {
        this.parMoney = parMoney;
    }

    /**
     * Every key is optional and absent keys keep their prior values. A JSONException is printed
     * and swallowed, so the caller gets no error.
     */
    public void fromJson(JSONObject j) {
        try {
            if (j.has("uid")) {
                this.uid = j.getString("uid");
            }
            if (j.has("username")) {
                this.username = j.getString("username");
            }
            if (j.has("createTime")) {
                this.createTime = j.getString("createTime");
            }
            if (j.has("parMoney")) {
                this.parMoney = j.getString("parMoney");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
