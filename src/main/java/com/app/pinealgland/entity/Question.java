/*
 * Question record with author, content, topic, response count, picture, solved flag, price and add
 * time, parsed from JSON. flagged is a client-side marker that fromJson never touches.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class Question {
    private String id;
    private String uid;
    private String content;
    private String topic;
    private String respondNum;
    private String pic;
    private String isSolve;
    private String price;
    private String username;
    private String addTime;
    /**
     * Defaults to false and changes only through setFlagged.
     */
    private boolean flagged;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setRespondNum(String respondNum) {
        this.respondNum = respondNum;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setIsSolve(String isSolve) {
        this.isSolve = isSolve;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getRespondNum() {
        return respondNum;
    }

    public String getPic() {
        return pic;
    }

    public String getIsSolve() {
        return isSolve;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Every key is optional, so absent keys keep their earlier values and a fresh Question keeps
     * nulls. Values are read as strings, so a numeric respondNum of 3 is stored as "3". A
     * JSONException is not caught here and reaches the caller.
     */
    public void fromJson(JSONObject j) throws JSONException {
        if (j.has("id")) this.id = j.getString("id");
        if (j.has("uid")) this.uid = j.getString("uid");
        if (j.has("content")) this.content = j.getString("content");
        if (j.has("respondNum")) this.respondNum = j.getString("respondNum");
        if (j.has("pic")) this.pic = j.getString("pic");
        if (j.has("isSolve")) this.isSolve = j.getString("isSolve");
        if (j.has("price")) this.price = j.getString("price");
        if (j.has("username")) this.username = j.getString("username");
        if (j.has("topic")) this.topic = j.getString("topic");
        if (j.has("addTime")) this.addTime = j.getString("addTime");
    }

    /**
     * Delegates to Object.toString, so the result is the class name and hash code, not the field
     * values.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
