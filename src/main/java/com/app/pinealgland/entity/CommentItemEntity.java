/*
 * Holds one comment read from a JSON object, with the comment it answers held as a nested
 * CommentItemEntity parsed the same way. Create an empty instance, call parseFromJson, then read
 * the getters; a field whose key was never sent stays null.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A comment on a special (live replay); the comment it answers, if any, comes under "reply" in
 * the same form.
 */
public class CommentItemEntity {
    private String id;
    private String uid;
    private String username;
    private String content;
    private String isV;
    private String time;
    private CommentItemEntity reply;

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parseFromJson(JSONObject object) throws JSONException {
        // getString turns a JSON number into its text, so an id sent as 12 is kept as "12".
        if (object.has("id")) {
            id = object.getString("id");
        }
        if (object.has("uid")) {
            uid = object.getString("uid");
        }
        if (object.has("username")) {
            username = object.getString("username");
        }
        if (object.has("content")) {
            content = object.getString("content");
        }
        if (object.has("isV")) {
            isV = object.getString("isV");
        }
        if (object.has("time")) {
            time = object.getString("time");
        }
        // The reply is followed only when its value is a JSON object. A JSON null or a string
        // makes optJSONObject return null, so reply keeps its old value and nothing throws. Each
        // level parses its own "reply", so a chain of answers is read as deep as the JSON goes.
        if (object.has("reply") && object.optJSONObject("reply") != null) {
            reply = new CommentItemEntity();
            reply.parseFromJson(object.getJSONObject("reply"));
        }
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public String getIsV() {
        return isV;
    }

    public String getTime() {
        return time;
    }

    /**
     * The comment this one answers, or null.
     */
    public CommentItemEntity getReply() {
        return reply;
    }
}
