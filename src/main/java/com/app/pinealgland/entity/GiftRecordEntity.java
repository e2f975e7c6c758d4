/*
 * Fills one cash-in request from a JSON object through parseFromJson and exposes it through
 * getters. Counts and money stay the server's strings. The nested icon object is reduced to its
 * url in a small Icon holder.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to cash gifts in (withdraw/giftApplyList): the number of each of the three gifts,
 * the total and the state of the request, with the requester's icon.
 */
public class GiftRecordEntity {
    private String created;
    private String statusName;
    private String username;
    private String gift1Num;
    private String gift2Num;
    private String gift3Num;
    private String totalMoney;
    private Icon icon;

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parseFromJson(JSONObject object) throws JSONException {
        if (object.has("created")) {
            created = object.getString("created");
        }
        if (object.has("statusName")) {
            statusName = object.getString("statusName");
        }
        if (object.has("username")) {
            username = object.getString("username");
        }
        if (object.has("gift1Num")) {
            gift1Num = object.getString("gift1Num");
        }
        if (object.has("gift2Num")) {
            gift2Num = object.getString("gift2Num");
        }
        if (object.has("gift3Num")) {
            gift3Num = object.getString("gift3Num");
        }
        if (object.has("totalMoney")) {
            totalMoney = object.getString("totalMoney");
        }
        // Unlike the other keys, icon is tested with optJSONObject instead of has. A missing, null
        // or non-object value therefore leaves icon as it was instead of throwing. When the object
        // has no "url", optString stores an empty string.
        if (object.optJSONObject("icon") != null) {
            icon = new Icon();
            icon.url = object.getJSONObject("icon").optString("url");
        }
    }

    public String getCreated() {
        return created;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getUsername() {
        return username;
    }

    public String getGift1Num() {
        return gift1Num;
    }

    public String getGift2Num() {
        return gift2Num;
    }

    public String getGift3Num() {
        return gift3Num;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public Icon getIcon() {
        return icon;
    }

    /**
     * Icon has no setters. Its url is assigned only by parseFromJson, which can reach the private
     * field because Icon is nested in this class.
     */
    public static class Icon {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
