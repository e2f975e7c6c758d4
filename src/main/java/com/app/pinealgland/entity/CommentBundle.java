/*
 * Holds one comment, its optional reply and a selection flag, parsed from a JSON object with
 * "comment" and "reply" keys. The bundle's fromJson builds fresh Comment and Reply objects and
 * hands each its sub-object. Their own fromJson methods copy only the keys that are present. The
 * getters create empty parts on demand, so callers never get null from them. All three types are
 * Serializable, so a whole bundle can be passed as one object.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class CommentBundle implements Serializable {

    private Comment comment;
    private Reply reply;
    /**
     * Selection state exists only on the client; fromJson never reads or writes it.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Creates an empty Comment on first access. A bundle parsed without a "comment" key still
     * yields a non-null object whose fields are all null. getReply works the same way.
     */
    public Comment getComment() {
        if (null == comment) comment = new Comment();
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public Reply getReply() {
        if (null == reply) reply = new Reply();
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    /**
     * A missing key leaves the existing part as it was. A present key replaces that part with a
     * new object instead of merging into the old one. A non-object value under either key makes
     * getJSONObject throw, and the exception reaches the caller.
     */
    public void fromJson(JSONObject j) throws JSONException {
        if (j.has("comment")) {
            comment = new Comment();
            comment.fromJson(j.getJSONObject("comment"));
        }
        if (j.has("reply")) {
            reply = new Reply();
            reply.fromJson(j.getJSONObject("reply"));
        }
    }

    /**
     * Declared as an inner (non-static) class, so each Comment keeps a reference to its enclosing
     * bundle and can only be created through one. Serializing a Comment therefore serializes that
     * bundle as well.
     */
    public class Comment implements Serializable {
        private String username;
        private String id;
        private String uid;
        private String content;
        private String isV;
        private String time;
        //语音评论
        private String subType;
        private String voiceUrl;
        private String voiceTotal;
        private String price;
        private String sex;

        public void setIsV(String isV) {
            this.isV = isV;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        public void setVoiceTotal(String voiceTotal) {
            this.voiceTotal = voiceTotal;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSex() {
            return sex;
        }

        public String getSubType() {
            return subType;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public String getVoiceTotal() {
            return voiceTotal;
        }

        public String getPrice() {
            return price;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Writes the same isV field as setIsV, so the two setters are interchangeable.
         */
        public void setIsVerified(String isV) {
            this.isV = isV;
        }

        public void setTime(String time) {
            this.time = time;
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

        /**
         * Returns the same sex field as getSex.
         */
        public String getSexValue() {
            return sex;
        }

        public String getTime() {
            return time;
        }

        /**
         * Each key is optional and an absent key keeps the prior value, which is null on the fresh
         * Comment the bundle builds. Android's getString coerces values, so a numeric voiceTotal
         * of 12 is stored as "12".
         */
        public void fromJson(JSONObject j) throws JSONException {
            if (j.has("id")) this.id = j.getString("id");
            if (j.has("uid")) this.uid = j.getString("uid");
            if (j.has("content")) this.content = j.getString("content");
            if (j.has("isV")) this.isV = j.getString("isV");
            if (j.has("time")) this.time = j.getString("time");
            if (j.has("username")) this.username = j.getString("username");
            if (j.has("subType")) this.subType = j.getString("subType");
            if (j.has("voiceUrl")) this.voiceUrl = j.getString("voiceUrl");
            if (j.has("voiceTotal")) this.voiceTotal = j.getString("voiceTotal");
            if (j.has("price")) this.price = j.getString("price");
            if (j.has("sex")) this.sex = j.getString("sex");
        }
    }


    /**
     * Static nested, unlike Comment, so a Reply can be created and serialized without a bundle.
     */
    public static class Reply implements Serializable {
        private String id;
        private String uid;
        private String content;
        private String grade;
        private String time;
        private String username;

        public void setId(String id) {
            this.id = id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setTime(String time) {
            this.time = time;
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

        public String getGrade() {
            return grade;
        }

        public String getTime() {
            return time;
        }

        /**
         * Follows the same optional-key rule as Comment.fromJson for the six reply fields.
         */
        public void fromJson(JSONObject j) throws JSONException {
            if (j.has("id")) this.id = j.getString("id");
            if (j.has("uid")) this.uid = j.getString("uid");
            if (j.has("content")) this.content = j.getString("content");
            if (j.has("grade")) this.grade = j.getString("grade");
            if (j.has("time")) this.time = j.getString("time");
            if (j.has("username")) this.username = j.getString("username");
        }
    }
}
