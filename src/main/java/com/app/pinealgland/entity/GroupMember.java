/*
 * Group member record with uid, display name, group number and an owner flag, all held as strings
 * and parsed from JSON.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupMember {
    private String uid;
    private String username;
    private String groupNo;
    private String isOwner;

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

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(String isOwner) {
        this.isOwner = isOwner;
    }

    /**
     * All four keys are required. At the first missing key the exception is printed and swallowed.
     * Earlier fields keep their new values and later ones keep their old ones, with no error
     * passed to the caller.
     */
    public void fromJson(JSONObject j) {
        try {
            this.uid = j.getString("uid");
            this.username = j.getString("username");
            this.groupNo = j.getString("groupNo");
            this.isOwner = j.getString("isOwner");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
