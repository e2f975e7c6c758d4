/*
 * Holds one user from the white list search, filled from a JSON object by parse and read back
 * through getters; after parsing, only the white list state can still be changed, through its
 * setter. parse copies each key that is present, so calling it again with a partial object updates
 * just the keys that object carries and leaves the rest as they were.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user found by the white list search: level "1" to "5", whiteListState "1" when already on
 * the white list.
 */
public class SearchUser {
    private String uid;
    private String name;
    private String username;
    private String level;
    private String whiteListState;
    private Entity.Pic pic;

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parse(JSONObject object) throws JSONException {
        if (object.has("uid")) {
            uid = object.getString("uid");
        }
        if (object.has("name")) {
            name = object.getString("name");
        }
        if (object.has("username")) {
            username = object.getString("username");
        }
        if (object.has("level")) {
            level = object.getString("level");
        }
        if (object.has("whiteListState")) {
            whiteListState = object.getString("whiteListState");
        }
        // optJSONObject gives null when "pic" is missing or holds something other than an object,
        // so such values leave pic unchanged instead of making getJSONObject throw.
        if (object.optJSONObject("pic") != null) {
            pic = new Entity.Pic(object.getJSONObject("pic"));
        }
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getLevel() {
        return level;
    }

    public String getWhiteListState() {
        return whiteListState;
    }

    public void setWhiteListState(String whiteListState) {
        this.whiteListState = whiteListState;
    }

    public Entity.Pic getPic() {
        return pic;
    }
}
