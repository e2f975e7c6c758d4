/*
 * Turns one entry of a user's zone trend list into an object: parseJson copies each present key as
 * a string and the getters read the fields back, with no setters.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A trend of a user's zone (one of the user's topics); type "2" is a long story. The keys are
 * those of the server's topic object ("topic_id", "icon", "owerUsername", "ownUserType").
 */
public class TrendEntity {
    /**
     * Kept as a string such as "2", unlike the int topicType of TopicEntity2.
     */
    private String type;
    private String topicId;
    private String title;
    private String content;
    private String topicIcon;
    private String uid;
    private String userType;
    private String ownName;
    private String commentNum;
    private String viewNum;

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parseJson(JSONObject object) throws JSONException {
        // Keys are tested with has before getString, so a missing key keeps the field's previous
        // value instead of throwing.
        if (object.has("type")) {
            type = object.getString("type");
        }
        if (object.has("topic_id")) {
            topicId = object.getString("topic_id");
        }
        if (object.has("title")) {
            title = object.getString("title");
        }
        if (object.has("content")) {
            content = object.getString("content");
        }
        if (object.has("icon")) {
            topicIcon = object.getString("icon");
        }
        // Unlike TopicEntity2, which reads the owner uid from "ownUid", this class reads plain
        // "uid", while the owner name and type still come from the owner keys.
        if (object.has("uid")) {
            uid = object.getString("uid");
        }
        if (object.has("ownUserType")) {
            userType = object.getString("ownUserType");
        }
        if (object.has("owerUsername")) {
            ownName = object.getString("owerUsername");
        }
        // Counts are kept as the server's strings, such as "7", and are not checked to be numbers.
        if (object.has("commentNum")) {
            commentNum = object.getString("commentNum");
        }
        if (object.has("viewNum")) {
            viewNum = object.getString("viewNum");
        }
    }

    public String getType() {
        return type;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    public String getUid() {
        return uid;
    }

    public String getUserType() {
        return userType;
    }

    public String getOwnName() {
        return ownName;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getViewNum() {
        return viewNum;
    }
}
