/*
 * Holds one user entry with a focus flag, filled from a JSON object by parse. parse copies uid,
 * username, time and isFocus only when their keys exist. It always replaces icon and userPic with
 * new objects before filling them from nested objects. The focus flag is kept as a string, and
 * isFocus() and setIsFocus(boolean) convert it to and from a boolean using "1" and "0".
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusUserEntity {
    private String uid;
    private String username;
    private Avatar icon;
    /**
     * Raw flag string: only an exact "1" reads as true in isFocus(), and any other value, null
     * included, reads as false.
     */
    private String isFocus;
    private Entity.Pic userPic;
    private String time;

    public Entity.Pic getUserPic() {
        return userPic;
    }

    public void setUserPic(Entity.Pic userPic) {
        this.userPic = userPic;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public boolean isFocus() {
        return "1".equals(isFocus);
    }

    /**
     * Writes "1" or "0", so a value set here reads back unchanged through isFocus().
     */
    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus ? "1" : "0";
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Avatar getIcon() {
        return icon;
    }

    public void setIcon(Avatar icon) {
        this.icon = icon;
    }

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

    /**
     * Keys that are absent leave earlier values in place, so calling parse again only overwrites
     * what the new object carries. A JSONException from this method or from Avatar.parse
     * propagates, and fields assigned before it stay set.
     */
    public void parse(JSONObject object) throws JSONException {
        if (object.has("uid")) {
            uid = object.getString("uid");
        }
        if (object.has("username")) {
            username = object.getString("username");
        }

        // A new Avatar replaces the old one on every call even when "icon" is absent, so after
        // parse getIcon() is non-null but its three sizes may all be null.
        icon = new Avatar();
        if (object.has("icon")) {
            icon.parse(object.getJSONObject("icon"));
        }

        if (object.has("time")) {
            time = object.getString("time");
        }

        if (object.has("isFocus")) {
            isFocus = object.getString("isFocus");
        }

        // Like icon, a new Entity.Pic is created on every call, and it is filled only when
        // "userPic" is present.
        userPic = new Entity.Pic();

        if (object.has("userPic")) {
            userPic.parse(object.getJSONObject("userPic"));
        }
    }

    /**
     * Inner (non-static) class, so each Avatar is created with a FocusUserEntity as its enclosing
     * instance, as parse does.
     */
    public class Avatar {
        private String big;
        private String small;
        private String normal;

        public String getBig() {
            return big;
        }

        public void setBig(String big) {
            this.big = big;
        }

        public String getSmall() {
            return small;
        }

        public void setSmall(String small) {
            this.small = small;
        }

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        /**
         * Unlike the outer parse, this requires all three keys: getString throws JSONException on
         * the first one missing, leaving the earlier sizes set.
         */
        public void parse(JSONObject object) throws JSONException {
            big = object.getString("big");
            normal = object.getString("normal");
            small = object.getString("small");
        }
    }
}
