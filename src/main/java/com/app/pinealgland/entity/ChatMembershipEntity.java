/*
 * Holds a member's profile summary as eleven strings, filled from a JSON object by parse and
 * passed around through Java serialization rather than Parcel. parse copies each key into the
 * field of the same name when the key is present and leaves absent ones at their previous value.
 * No value is converted to a number, so callers parse fields such as score or minPrice themselves.
 */
package com.app.pinealgland.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses default Java serialization; every field is a String, so the whole object can be serialized
 * as is.
 */
public class ChatMembershipEntity implements Serializable {

    /**
     * Every field stays null until parse sees its key or its setter is called.
     */
    private String tag;
    private String isV;
    private String videoTime;
    private String callTime;
    private String textTime;
    private String score;
    private String minPrice;
    private String commentUid;
    private String commentCount;
    private String commentContent;
    private String introduce;


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIsV() {
        return isV;
    }

    public void setIsV(String isV) {
        this.isV = isV;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getTextTime() {
        return textTime;
    }

    public void setTextTime(String textTime) {
        this.textTime = textTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getCommentUid() {
        return commentUid;
    }

    public void setCommentUid(String commentUid) {
        this.commentUid = commentUid;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * Keys must match the field names exactly. One try block covers all reads, so if getString
     * throws, every key after it is skipped. For example, a failure on score leaves minPrice
     * through introduce unset, while tag through textTime are already stored. The error is only
     * printed.
     */
    public void parse(JSONObject json){
        try {
            if (json.has("tag"))
                this.tag = json.getString("tag");
            if (json.has("isV"))
                this.isV = json.getString("isV");
            if (json.has("videoTime"))
                this.videoTime = json.getString("videoTime");
            if (json.has("callTime"))
                this.callTime = json.getString("callTime");
            if (json.has("textTime"))
                this.textTime = json.getString("textTime");
            if (json.has("score"))
                this.score = json.getString("score");
            // Despite its indentation, this assignment is still the body of the if above, because
            // an unbraced if takes exactly the next statement.
            if (json.has("minPrice"))
            this.minPrice = json.getString("minPrice");
            if (json.has("commentUid"))
                this.commentUid = json.getString("commentUid");
            if (json.has("commentCount"))
                this.commentCount = json.getString("commentCount");
            if (json.has("commentContent"))
                this.commentContent = json.getString("commentContent");
            if (json.has("introduce"))
                this.introduce = json.getString("introduce");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
