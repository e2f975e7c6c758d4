/*
 * Pairs one comment of a topic with an optional reply, each parsed by its own nested class from a
 * sub-object of the JSON. fromJson builds a Comment or Reply only when the matching key holds a
 * JSON object; getComment then creates an empty Comment on demand so callers never get null, while
 * getReply can return null and must be checked. All values inside are kept as strings.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A comment of a topic with the author's reply to it. Unlike CommentBundle, the reply is null
 * when the topic's author has not answered.
 */
public class CommentItem {
    private Comment comment;
    private Reply reply;

    /**
     * Never null: an item made empty (the header row) gets an empty comment.
     */
    public Comment getComment() {
        // Creating the empty Comment on first read means a header row built with new CommentItem()
        // can be bound like a real one, its getters all returning null.
        if (comment == null) comment = new Comment();
        return comment;
    }

    public Reply getReply() {
        return reply;
    }

    /**
     * Reads "comment" and "reply"; a part whose key is absent or null stays null.
     */
    public void fromJson(JSONObject object) throws JSONException {
        // optJSONObject also returns null for a value that is not an object, e.g. a string, so
        // that part is skipped rather than failing; a second fromJson leaves an earlier part in
        // place when its key is missing.
        if (object.optJSONObject("comment") != null) {
            comment = new Comment();
            // Fetched again with getJSONObject, which cannot throw here because optJSONObject just
            // found an object under this key.
            comment.fromJson(object.getJSONObject("comment"));
        }
        if (object.optJSONObject("reply") != null) {
            reply = new Reply();
            reply.fromJson(object.getJSONObject("reply"));
        }
    }

    /**
     * The comment itself; topic_id keeps the server's snake_case name in both field and getter.
     */
    public static class Comment {
        private String id;
        private String topic_id;
        private String uid;
        private String username;
        private String content;
        private String isV;
        private String time;
        private String praiseNum;

        /**
         * Keys that are absent leave the field as it was; praiseNum is the text the server sent,
         * e.g. "3", not a number.
         */
        public void fromJson(JSONObject object) throws JSONException {
            if (object.has("id")) {
                id = object.getString("id");
            }
            if (object.has("topic_id")) {
                topic_id = object.getString("topic_id");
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
            if (object.has("praiseNum")) {
                praiseNum = object.getString("praiseNum");
            }
        }

        public String getId() {
            return id;
        }

        public String getTopic_id() {
            return topic_id;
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

        public String getPraiseNum() {
            return praiseNum;
        }
    }

    /**
     * The topic author's answer; it has no topic_id or isV, only who replied, what and when.
     */
    public static class Reply {
        private String id;
        private String uid;
        private String username;
        private String content;
        private String time;

        public void fromJson(JSONObject object) throws JSONException {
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
            if (object.has("time")) {
                time = object.getString("time");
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

        public String getTime() {
            return time;
        }
    }
}
