/*
 * Reads a gift from one JSON object through parseFromJson. All values stay strings, and a key that
 * never arrives leaves its field null.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gift given during a live broadcast; avatar is the giver's uid, from which the avatar url is
 * built.
 */
public class GiftItem2 {
    private String username;
    private String money;
    private String time;
    private String avatar;

    /**
     * Keys that are absent leave the field as it was; avatar comes from "uid".
     */
    public void parseFromJson(JSONObject object) throws JSONException {
        if (object.has("username")) {
            username = object.getString("username");
        }
        if (object.has("money")) {
            money = object.getString("money");
        }
        if (object.has("time")) {
            time = object.getString("time");
        }
        // getAvatar therefore returns the uid text itself, for example "1024", not an image
        // address.
        if (object.has("uid")) {
            avatar = object.getString("uid");
        }
    }

    public String getUsername() {
        return username;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public String getAvatar() {
        return avatar;
    }
}
