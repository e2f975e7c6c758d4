/*
 * Holds one order rating as strings plus the rater's profile as a UserEntity, filled by parse or
 * its alias fromJson; there are no setters, so after parsing the object is only read. score is
 * kept as the text the server sent, so a caller wanting a number out of 10 must convert it.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A rating a client left on an order (score out of 10) with the listener's reply; the rater's
 * profile comes under "user".
 */
public class CommentEntity2 {
    private String oid;
    private String uid;
    private String username;
    private String serveUid;
    private String content;
    private String score;
    private String time;
    private String reply;
    private UserEntity user;

    /**
     * Keys that are absent leave the field as it was; serveUid comes from "serve_uid".
     */
    public void parse(JSONObject object) throws JSONException {
        if (object.has("oid")) {
            oid = object.getString("oid");
        }
        if (object.has("uid")) {
            uid = object.getString("uid");
        }
        if (object.has("username")) {
            username = object.getString("username");
        }
        // The only snake_case key here; the field is camelCase.
        if (object.has("serve_uid")) {
            serveUid = object.getString("serve_uid");
        }
        if (object.has("content")) {
            content = object.getString("content");
        }
        if (object.has("score")) {
            score = object.getString("score");
        }
        if (object.has("time")) {
            time = object.getString("time");
        }
        if (object.has("reply")) {
            reply = object.getString("reply");
        }
        // A new UserEntity is built on every parse that has the key, replacing any earlier one;
        // keys read before a failing nested object stay set.
        if (object.has("user")) {
            user = new UserEntity();
            user.parse(object.getJSONObject("user"));
        }
    }

    /**
     * Same as parse, for callers that use the fromJson name as AccountEntry and CommentItem do.
     */
    public void fromJson(JSONObject object) throws JSONException {
        parse(object);
    }

    public String getOid() {
        return oid;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getServeUid() {
        return serveUid;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }

    public String getReply() {
        return reply;
    }

    public UserEntity getUser() {
        return user;
    }
}
