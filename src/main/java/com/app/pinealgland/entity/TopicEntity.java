/*
 * Reads a topic search result from a server JSON object with parse and exposes each field through
 * a read-only getter; nothing else sets the fields, so an instance that was never parsed returns
 * null from every getter.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A topic found by the search: dbId is the topic's id.
 */
public class TopicEntity {
    /**
     * Filled from the key "dbId", not "topic_id" as in TopicItem and TopicEntity2, so those
     * classes' parsers would leave the topic id null for a search result.
     */
    private String dbId;
    private String title;
    private String content;
    private String icon;
    private String uid;
    private String username;
    private String isShowAuthIcon;
    private String commentNum;
    private String viewNum;

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parse(JSONObject object) throws JSONException {
        // Each key is tested with has first, so a response missing a field does not throw; a
        // present value is taken with getString and kept as text.
        if (object.has("dbId")) {
            dbId = object.getString("dbId");
        }
        if (object.has("title")) {
            title = object.getString("title");
        }
        if (object.has("content")) {
            content = object.getString("content");
        }
        if (object.has("icon")) {
            icon = object.getString("icon");
        }
        if (object.has("uid")) {
            uid = object.getString("uid");
        }
        if (object.has("username")) {
            username = object.getString("username");
        }
        // The auth icon flag and both counts stay strings as sent, while TopicEntity2 reads the
        // same "isShowAuthIcon" key as an int.
        if (object.has("isShowAuthIcon")) {
            isShowAuthIcon = object.getString("isShowAuthIcon");
        }
        if (object.has("commentNum")) {
            commentNum = object.getString("commentNum");
        }
        if (object.has("viewNum")) {
            viewNum = object.getString("viewNum");
        }
    }

    public String getDbId() {
        return dbId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getIsShowAuthIcon() {
        return isShowAuthIcon;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getViewNum() {
        return viewNum;
    }
}
